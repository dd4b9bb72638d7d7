package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Row of a task list page. taskId is a string, while status is an int with its display text in
 * statusName. No field has a setter.
 */
public class TaskItem {
    @Expose
    @SerializedName("taskId")
    private String taskId;
    /**
     * A missing key also reads as 0, so 0 cannot be told apart from an absent status.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("statusName")
    private String statusName;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("serverType")
    private String serverType;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("staff")
    private String staff;

    public String getTaskId() {
        return this.taskId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getType() {
        return this.type;
    }

    public String getServerType() {
        return this.serverType;
    }

    public String getTime() {
        return this.time;
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getStaff() {
        return this.staff;
    }
}
