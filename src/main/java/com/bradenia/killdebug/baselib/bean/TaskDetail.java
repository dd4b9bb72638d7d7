/*
 * Detail of one task parsed by Gson, with status flags as ints, contact fields, two counts and a
 * list of TaskStep entries in JSON order. The flag fields drop the is prefix of their JSON keys,
 * so getStop reads isStop, getOut reads isOut and getMine reads isMine.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskDetail {
    @Expose
    @SerializedName("isStop")
    private int stop; // 是否已终止
    /**
     * Only stop and out have setters, so these two flags can be changed in place after parsing;
     * mine stays as parsed.
     */
    @Expose
    @SerializedName("isOut")
    private int out;
    @Expose
    @SerializedName("isMine")
    private int mine; // 是否我的任务
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("memberId")
    private String memberId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * allTimes and historyTimes are separate counts from the server; the class does not compute
     * one from the other.
     */
    @Expose
    @SerializedName("allTimes")
    private int allTimes;
    @Expose
    @SerializedName("historyTimes")
    private int historyTimes;
    @Expose
    @SerializedName("staffs")
    private String staffs;
    @Expose
    @SerializedName("steps")
    private List<TaskStep> steps;

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public int getOut() {
        return out;
    }

    public void setOut(int out) {
        this.out = out;
    }

    public int getMine() {
        return mine;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getAllTimes() {
        return allTimes;
    }

    public int getHistoryTimes() {
        return historyTimes;
    }

    public String getStaffs() {
        return staffs;
    }

    public List<TaskStep> getSteps() {
        return steps;
    }
}
