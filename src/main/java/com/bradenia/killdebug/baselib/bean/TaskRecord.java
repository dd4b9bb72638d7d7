/*
 * Gson model of a task record with name, status, time, staff, label, device, remarks and contact
 * fields plus two image lists. Only status and statusName can be changed after parsing, through
 * setters that each touch just their own field.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskRecord {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Keep status and statusName in step when updating: setStatus leaves statusName as it was, and
     * the reverse holds too.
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
    /**
     * workteam is one string, not a list of members.
     */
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
    /**
     * sceneImg and planeImg are string lists that stay null when their keys are missing, so check
     * before iterating.
     */
    @Expose
    @SerializedName("sceneImg")
    private List<String> sceneImg;
    @Expose
    @SerializedName("planeImg")
    private List<String> planeImg;

    /**
     * Returns the held list rather than a copy, so a caller that edits it edits this record.
     */
    public List<String> getSceneImg() {
        return sceneImg;
    }

    public List<String> getPlaneImg() {
        return planeImg;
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
}
