package com.bradenia.killdebug.boss.bean;

import java.util.List;

/**
 * Reply of getSatisfaction: per-day figures and per-staff satisfaction items, with no setters.
 */
public class StatisticsBean {
    @com.a.a.a.c(a = "dayList")
    @com.a.a.a.a_2
    private List<DailyStats> dayList;

    @com.a.a.a.c(a = "staffList")
    @com.a.a.a.a_2
    private List<SatisfactionItem> staffList;

    public List<DailyStats> getDayList() {
        return dayList;
    }

    public List<SatisfactionItem> getStaffList() {
        return staffList;
    }
}
