/*
 * Entry of ItemPage's list: Gson fills id, mode, number, checked and modeName, while two transient
 * flags hold state kept only in memory.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModeItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("mode")
    private int mode;
    @Expose
    @SerializedName("number")
    private String number;
    /**
     * checked is an int from the server and has its own setter; it is separate from the transient
     * selected flag.
     */
    @Expose
    @SerializedName("checked")
    private int checked;
    @Expose
    @SerializedName("modeName")
    private String modeName;
    /**
     * Gson skips transient fields by default, so selected and visible start false after parsing
     * and are never written back to JSON.
     */
    private transient boolean selected;
    private transient boolean visible;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public String getNumber() {
        return number;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getModeName() {
        return modeName;
    }
}
