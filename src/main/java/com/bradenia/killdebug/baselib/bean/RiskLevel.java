/*
 * A named choice whose name may come from JSON or from setName, with a transient checked flag that
 * Gson skips and that starts false.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskLevel {
    @Expose
    @SerializedName("name")
    private String name;
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
