package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pest risk task settings from JSON. Every Switch field is an int flag that stays 0 if its key is
 * missing. Codes and display names arrive as separate keys, such as serverType and serverTypeName.
 */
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
     * The JSON key is "pcitureSwitch" while the field is pictureSwitch. The key must stay spelled
     * exactly as the payload sends it, or this value stays 0.
     */
    @Expose
    @SerializedName("pcitureSwitch")
    private int pictureSwitch; // 现场图片
    @Expose
    @SerializedName("deviceSwitch")
    private int deviceSwitch; // 使用器械
    @Expose
    @SerializedName("pestRiskSwitch")
    private int pestRiskSwitch;
    @Expose
    @SerializedName("staffId")
    private String staffId; // 员工id
    @Expose
    @SerializedName("staffName")
    private String staffName;
    @Expose
    @SerializedName("teamworkName")
    private String teamworkName;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * date, startTime and endTime are plain strings. Nothing here parses them or checks that start
     * comes before end.
     */
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    /**
     * Stored as a float, so fractional values such as 1.5 are kept.
     */
    @Expose
    @SerializedName("workHour")
    private float workHour;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    /**
     * deviceType, allDevice and teamwork are null rather than empty when their keys are absent.
     */
    @Expose
    @SerializedName("deviceType")
    private List<String> deviceType;
    @Expose
    @SerializedName("allDevice")
    private List<DeviceInfo> allDevice;
    @Expose
    @SerializedName("teamwork")
    private List<String> teamwork;

    public String getTaskCode() {
        return taskCode;
    }

    public int getPestRiskSwitch() {
        return pestRiskSwitch;
    }

    public String getPestRiskId() {
        return pestRiskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getType() {
        return type;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getServerType() {
        return serverType;
    }

    public String getServerTypeName() {
        return serverTypeName;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getMaterielSwitch() {
        return materielSwitch;
    }

    public int getRiskSwitch() {
        return riskSwitch;
    }

    public int getBriefingSwitch() {
        return briefingSwitch;
    }

    public int getPictureSwitch() {
        return pictureSwitch;
    }

    public int getDeviceSwitch() {
        return deviceSwitch;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTeamworkName() {
        return teamworkName;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public float getWorkHour() {
        return workHour;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<String> getDeviceType() {
        return deviceType;
    }

    public List<DeviceInfo> getAllDevice() {
        return allDevice;
    }

    public List<String> getTeamwork() {
        return teamwork;
    }
}
