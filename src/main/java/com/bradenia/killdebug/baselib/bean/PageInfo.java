package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pager of a list answer: the page given and the number of rows in all.
 */
public class PageInfo {
    @Expose
    @SerializedName("currentPage")
    private int currentPage;
    @Expose
    @SerializedName("total")
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotal() {
        return total;
    }
}
