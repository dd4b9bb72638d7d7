package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call: one page of the customer list and its pager.
 */
public class MemberListResult {
    @Expose
    @SerializedName("pager")
    private Pager pager;
    @Expose
    @SerializedName("members")
    private List<MemberInfo> members;

    public Pager getPager() {
        return pager;
    }

    public List<MemberInfo> getMembers() {
        return members;
    }

    /**
     * The page given and the number of customers in all.
     */
    public static class Pager {
        @Expose
        @SerializedName("pageNo")
        private int pageNo;
        @Expose
        @SerializedName("totalCount")
        private int totalCount;

        public int getPageNo() {
            return pageNo;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
