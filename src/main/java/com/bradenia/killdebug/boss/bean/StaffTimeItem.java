package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff member's expected and actual work hours in the range asked (row of the work hours page).
 */
public class StaffTimeItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("expectTime")
    private float expectTime;
    @Expose
    @SerializedName("factTime")
    private float factTime;
    /**
     * Whether the row is highlighted on the page; not sent by the server.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getExpectTime() {
        return expectTime;
    }

    public float getFactTime() {
        return factTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
