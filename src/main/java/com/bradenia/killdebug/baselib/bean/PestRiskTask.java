/*
 * Gson model of a task whose getters use names other than its JSON keys: getTaskNumber reads
 * taskCode, getCustomerId and getCustomerName read memberId and memberName, getRangeId reads
 * serverType and getNeedTime reads workHour. Switch fields arrive as ints, devices as a list of
 * chosen keys plus a full ServiceTag list, and combined staff as both a name string and an id
 * list.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PestRiskTask {
    @Expose
    @SerializedName("pestRiskId")
    private String pestRiskId;
    @Expose
    @SerializedName("memberId")
    private String memberId;
    @Expose
    @SerializedName("taskName")
    private String taskName; // 名称
    @Expose
    @SerializedName("taskCode")
    private String taskCode;  //任务号
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("memberName")
    private String memberName;
    @Expose
    @SerializedName("serverType")
    private String serverType; // 服务类型
    @Expose
    @SerializedName("serverTypeName")
    private String serverTypeName; // 服务类型
    @Expose
    @SerializedName("label")
    private String label; // 标签
    @Expose
    @SerializedName("labelName")
    private String labelName; // 标签
    @Expose
    @SerializedName("materielSwitch")
    private int materielSwitch; // 使用耗材
    @Expose
    @SerializedName("riskSwitch")
    private int riskSwitch; // 有害生物风险
    @Expose
    @SerializedName("briefingSwitch")
    private int briefingSwitch;
    /**
     * The field is pictureSwitch but the JSON key is pcitureSwitch as written; Gson matches on the
     * key, so renaming the field is harmless while changing the key stops this value from being
     * parsed.
     */
    @Expose
    @SerializedName("pcitureSwitch")
    private int pictureSwitch; // 现场图片
    @Expose
    @SerializedName("deviceSwitch")
    private int deviceSwitch; // 使用器械
    /**
     * pestRiskSwitch is read through getPestEva, while pestRiskId is read through getPestCategory.
     */
    @Expose
    @SerializedName("pestRiskSwitch")
    private int pestRiskSwitch;
    @Expose
    @SerializedName("staffId")
    private String staffId; // 员工id
    @Expose
    @SerializedName("staffName")
    private String staffName;
    /**
     * teamworkName holds combined staff as one string, while teamwork below holds their ids as a
     * list; the two are parsed independently and not checked against each other.
     */
    @Expose
    @SerializedName("teamworkName")
    private String teamworkName;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    /**
     * Stored as a float; the form takes whole hours, so getNeedTime gives it as an int.
     */
    @Expose
    @SerializedName("workHour")
    private float workHour;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    /**
     * deviceType is the list of chosen device keys and allDevice the full ServiceTag list;
     * getCheckedDeviceItems and getDeviceItems return these lists themselves, not copies.
     */
    @Expose
    @SerializedName("deviceType")
    private List<String> deviceType;
    @Expose
    @SerializedName("allDevice")
    private List<ServiceTag> allDevice;
    @Expose
    @SerializedName("teamwork")
    private List<String> teamwork;

    public String getTaskNumber() {
        return taskCode;
    }

    public int getPestEva() {
        return pestRiskSwitch;
    }

    public String getPestCategory() {
        return pestRiskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskType() {
        return type;
    }

    public String getCustomerId() {
        return memberId;
    }

    public String getCustomerName() {
        return memberName;
    }

    public String getRangeId() {
        return serverType;
    }

    public String getRangeName() {
        return serverTypeName;
    }

    public String getLabelId() {
        return label;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getMaterialUse() {
        return materielSwitch;
    }

    public int getRiskFollow() {
        return riskSwitch;
    }

    public int getServiceBrief() {
        return briefingSwitch;
    }

    public int getScenePhoto() {
        return pictureSwitch;
    }

    public int getDeviceCheck() {
        return deviceSwitch;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getCombineStaffNames() {
        return teamworkName;
    }

    public String getServiceDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The cast truncates toward zero: a workHour of 2.75 yields 2, and 0.5 yields 0.
     */
    public int getNeedTime() {
        return (int) workHour;
    }

    /**
     * getServiceContent returns remarks; there is no separate service content field.
     */
    public String getServiceContent() {
        return remarks;
    }

    public List<String> getCheckedDeviceItems() {
        return deviceType;
    }

    public List<ServiceTag> getDeviceItems() {
        return allDevice;
    }

    public List<String> getCombineStaffIds() {
        return teamwork;
    }
}
