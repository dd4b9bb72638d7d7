package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call.
 * One page of lessons (list) and how many there are in all (total).
 */
public class PageListBean {
    @Expose
    @SerializedName("list")
    private List<LessonItemBean> list;
    @Expose
    @SerializedName("total")
    private int total;

    public List<LessonItemBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
