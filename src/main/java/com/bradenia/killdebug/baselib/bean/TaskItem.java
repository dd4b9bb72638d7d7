/*
 * Task list entry parsed by Gson and read only through getters; strings stay null and ints zero
 * when their JSON keys are missing. Several values overlap with PestRiskTask under other types, so
 * code moving data between the two must convert them.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskItem {
    @Expose
    @SerializedName("taskId")
    private String taskId;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("statusName")
    private String statusName;
    /**
     * type here is a String, while taskType further down is an int; both come from separate JSON
     * keys and are not linked.
     */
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
    /**
     * The fields below are given for a customer's tasks (task/getMembers), to fill a new task
     * from one of them; deviceItems is a comma list of device keys.
     */
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("rangeId")
    private String rangeId;
    @Expose
    @SerializedName("labelId")
    private String labelId;
    @Expose
    @SerializedName("taskType")
    private int taskType;
    /**
     * serviceBrief, materialUse, riskFollow, scenePhoto and deviceCheck are int switches with the
     * same getter names as in PestRiskTask, which reads them from differently named keys such as
     * briefingSwitch and materielSwitch.
     */
    @Expose
    @SerializedName("serviceBrief")
    private int serviceBrief;
    @Expose
    @SerializedName("materialUse")
    private int materialUse;
    @Expose
    @SerializedName("riskFollow")
    private int riskFollow;
    @Expose
    @SerializedName("scenePhoto")
    private int scenePhoto;
    @Expose
    @SerializedName("deviceCheck")
    private int deviceCheck;
    /**
     * deviceItems is one string, whereas PestRiskTask holds chosen devices as a list, so the
     * string must be split on commas to match; for example a,b gives two keys.
     */
    @Expose
    @SerializedName("deviceItems")
    private String deviceItems;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    /**
     * needTime is a string here, while PestRiskTask keeps workHour as a float and returns it as a
     * truncated int; parsing this string is left to the caller.
     */
    @Expose
    @SerializedName("needTime")
    private String needTime;
    @Expose
    @SerializedName("serviceContent")
    private String serviceContent;

    /**
     * Getters read through this, which behaves the same as the bare field access used in the other
     * beans.
     */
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

    public String getNumber() {
        return this.number;
    }

    public String getRangeId() {
        return this.rangeId;
    }

    public String getLabelId() {
        return this.labelId;
    }

    public int getTaskType() {
        return this.taskType;
    }

    public int getServiceBrief() {
        return this.serviceBrief;
    }

    public int getMaterialUse() {
        return this.materialUse;
    }

    public int getRiskFollow() {
        return this.riskFollow;
    }

    public int getScenePhoto() {
        return this.scenePhoto;
    }

    public int getDeviceCheck() {
        return this.deviceCheck;
    }

    public String getDeviceItems() {
        return this.deviceItems;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getNeedTime() {
        return this.needTime;
    }

    public String getServiceContent() {
        return this.serviceContent;
    }
}
