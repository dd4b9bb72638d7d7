/*
 * One pest risk entry: Gson fills name and checked from JSON, and getLevels builds four fixed
 * RiskLevel choices on first use.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RiskItem {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("checked")
    private String checked;

    /**
     * transient keeps Gson from reading or writing levels; it starts as an empty list through the
     * field initializer.
     */
    private transient List<RiskLevel> levels = new ArrayList<>();

    private void initLevels() {
        RiskLevel level1 = new RiskLevel();
        level1.setName("高");
        RiskLevel level2 = new RiskLevel();
        level2.setName("中");
        RiskLevel level3 = new RiskLevel();
        level3.setName("低");
        RiskLevel level4 = new RiskLevel();
        level4.setName("无");
        levels.add(level1);
        levels.add(level2);
        levels.add(level3);
        levels.add(level4);
    }

    public String getName() {
        return name;
    }

    public String getChecked() {
        return checked;
    }

    /**
     * Fills levels only while it is empty, then returns the same list on each call, so checked
     * flags set on its RiskLevel objects persist between calls.
     */
    public List<RiskLevel> getLevels() {
        if (levels.size() == 0) {
            initLevels();
        }
        return levels;
    }
}
