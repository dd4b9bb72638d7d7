/*
 * Holds one day's figures as Gson reads them from the server: expected and actual time, planned,
 * actual and finished counts, and satisfaction counts. There are only getters, so an instance is
 * filled by deserialization and then only read. A key the answer leaves out keeps the Java
 * default: 0 for numbers and null for strings.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of a statistics answer.
 */
public class DailyStats {
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("expectTime")
    private float expectTime;
    @Expose
    @SerializedName("factTime")
    private float factTime;
    @Expose
    @SerializedName("planTimes")
    private int planTimes;
    @Expose
    @SerializedName("trueTimes")
    private int trueTimes;
    @Expose
    @SerializedName("doneTimes")
    private int doneTimes;
    @Expose
    @SerializedName("allTimes")
    private int allTimes;
    @Expose
    @SerializedName("satisfiedTimes")
    private int satisfiedTimes;
    /**
     * Kept as the server's text; nothing here derives it from satisfiedTimes and allTimes.
     */
    @Expose
    @SerializedName("satisfaction")
    private String satisfaction;

    public String getDate() {
        return date;
    }

    public float getExpectTime() {
        return expectTime;
    }

    public float getFactTime() {
        return factTime;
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

    public int getAllTimes() {
        return allTimes;
    }

    public int getSatisfiedTimes() {
        return satisfiedTimes;
    }

    public String getSatisfaction() {
        return satisfaction;
    }
}
