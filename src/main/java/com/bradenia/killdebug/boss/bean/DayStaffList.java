/*
 * Pairs the per-staff work hours with the per-day figures of the same answer. Gson fills both
 * lists, and a list is null when its key is absent.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call.
 */
public class DayStaffList {
    @Expose
    @SerializedName("staffList")
    private List<StaffTimeItem> staffList;
    @Expose
    @SerializedName("dayList")
    private List<DailyStats> dayList;

    public List<StaffTimeItem> getStaffList() {
        return staffList;
    }

    public List<DailyStats> getDayList() {
        return dayList;
    }
}
