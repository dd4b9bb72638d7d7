/*
 * Holds one staff member's satisfaction row as Gson reads it. It also has a selected flag that the
 * page sets through setSelected.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff member's satisfaction figures.
 */
public class SatisfactionItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("allTimes")
    private int allTimes;
    @Expose
    @SerializedName("satisfiedTimes")
    private int satisfiedTimes;
    /**
     * The server's text, kept as is; it is not recomputed from satisfiedTimes and allTimes.
     */
    @Expose
    @SerializedName("satisfaction")
    private String satisfaction;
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

    public int getAllTimes() {
        return allTimes;
    }

    public int getSatisfiedTimes() {
        return satisfiedTimes;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
