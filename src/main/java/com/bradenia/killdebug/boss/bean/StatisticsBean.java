/*
 * Payload of StatisticsApi.getSatisfaction, holding a list of DailyStats under dayList and a list
 * of SatisfactionItem under staffList; either list is null if its key is absent.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticsBean {
    @SerializedName("dayList")
    @Expose
    private List<DailyStats> dayList;

    @SerializedName("staffList")
    @Expose
    private List<SatisfactionItem> staffList;

    public List<DailyStats> getDayList() {
        return dayList;
    }

    public List<SatisfactionItem> getStaffList() {
        return staffList;
    }
}
