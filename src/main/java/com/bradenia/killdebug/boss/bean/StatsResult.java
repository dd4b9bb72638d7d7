/*
 * Bundles one page of customer statistics rows with its pager and the per-day figures. Gson fills
 * all three, and the getters hand them out unchanged.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call.
 */
public class StatsResult {
    @Expose
    @SerializedName("pageInfo")
    private Pager pageInfo;
    /**
     * The field names differ from the JSON keys memberList and dayList; only the SerializedName
     * values have to match the server.
     */
    @Expose
    @SerializedName("memberList")
    private List<MemberStats> memberStats;
    @Expose
    @SerializedName("dayList")
    private List<DailyStats> dailyStats;

    public Pager getPageInfo() {
        return pageInfo;
    }

    public List<MemberStats> getMemberStats() {
        return memberStats;
    }

    public List<DailyStats> getDailyStats() {
        return dailyStats;
    }

    /**
     * The page given and the number of customers in all.
     */
    public static class Pager {
        @Expose
        @SerializedName("page")
        private int page;
        @Expose
        @SerializedName("total")
        private int total;

        public int getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }
    }
}
