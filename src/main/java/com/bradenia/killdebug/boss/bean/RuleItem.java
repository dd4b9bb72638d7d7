/*
 * Gson fills id, name and selected. setSelected is the one setter, so a screen can flip the choice
 * on the parsed item.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A role rule (permission) a staff member may hold.
 */
public class RuleItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Unlike the page-only flags of the statistics rows, this one is read from the server; an
     * absent key reads as false.
     */
    @Expose
    @SerializedName("selected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
