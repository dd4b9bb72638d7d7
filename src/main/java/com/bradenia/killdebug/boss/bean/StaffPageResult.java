package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call: a page of the staff list and its pager.
 */
public class StaffPageResult {
    @Expose
    @SerializedName("pager")
    private Pager pager;
    @Expose
    @SerializedName("staff")
    private List<StaffInfo> staff;

    public Pager getPager() {
        return pager;
    }

    public List<StaffInfo> getStaff() {
        return staff;
    }

    /**
     * The page given and the number of staff in all.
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
