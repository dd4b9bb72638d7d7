/*
 * Read-only record that Gson fills from JSON, one field per key, with setters only for status and
 * statusName so a record's state can be changed in place. Flag-like values such as isMine,
 * isComment and isSign arrive as ints, and time is kept twice, as the string time and the long
 * taskTime.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectionRecord {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * status and statusName are set separately, so a caller that changes one must set the other
     * itself; neither setter touches the other field.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("statusName")
    private String statusName;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("serverType")
    private String serverType;
    @Expose
    @SerializedName("staff")
    private String staff;
    @Expose
    @SerializedName("workteam")
    private String workteam;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("device")
    private String device;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("isMine")
    private int isMine;
    /**
     * taskTime is a long, apart from the string time, and nothing here converts one into the
     * other.
     */
    @Expose
    @SerializedName("taskTime")
    private long taskTime;
    @Expose
    @SerializedName("isComment")
    private int isComment;
    /**
     * Both image lists come straight from JSON and stay null when their key is missing.
     */
    @Expose
    @SerializedName("sceneImg")
    private List<String> sceneImg;
    @Expose
    @SerializedName("planeImg")
    private List<String> planeImg;
    @Expose
    @SerializedName("memberId")
    private String memberId;
    @Expose
    @SerializedName("isSign")
    private int isSign;

    public String getMemberId() {
        return memberId;
    }

    /**
     * Returns the list held by the record, not a copy, so changes made through it alter this
     * record.
     */
    public List<String> getSceneImg() {
        return sceneImg;
    }

    public List<String> getPlaneImg() {
        return planeImg;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTime() {
        return time;
    }

    public String getServerType() {
        return serverType;
    }

    public String getStaff() {
        return staff;
    }

    public String getWorkteam() {
        return workteam;
    }

    public String getLabel() {
        return label;
    }

    public String getDevice() {
        return device;
    }

    public String getRemarks() {
        return remarks;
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

    public int getIsMine() {
        return isMine;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public int getIsSign() {
        return isSign;
    }
}
