/*
 * One page of TaskItem entries from the JSON key task together with its PageInfo from the key
 * pager; both are null if missing.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskPage {
    @Expose
    @SerializedName("task")
    private List<TaskItem> task;
    @Expose
    @SerializedName("pager")
    private PageInfo pager;

    public List<TaskItem> getTask() {
        return task;
    }

    public PageInfo getPager() {
        return pager;
    }
}
