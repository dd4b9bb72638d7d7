package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer's planned, actual and finished service counts in the range asked.
 */
public class MemberStats {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("planTimes")
    private int planTimes;
    @Expose
    @SerializedName("trueTimes")
    private int trueTimes;
    @Expose
    @SerializedName("doneTimes")
    private int doneTimes;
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

    public int getPlanTimes() {
        return planTimes;
    }

    public int getTrueTimes() {
        return trueTimes;
    }

    public int getDoneTimes() {
        return doneTimes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
