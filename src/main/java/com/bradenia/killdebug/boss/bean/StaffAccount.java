/*
 * Carries one staff member both ways: Gson fills it for a screen, the setters change it, and the
 * same object can be serialized to save it. departmentName and ruleName have only getters. They
 * keep the server's text and are not updated when departmentId or ruleId is set.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A staff member, as the staff screens load and save it.
 */
public class StaffAccount {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Exposed like every other field, so it goes out with the rest whenever this object is
     * serialized.
     */
    @Expose
    @SerializedName("pwd")
    private String pwd;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("workNum")
    private String workNum;
    /**
     * An int code; an absent key reads as 0, and the setter accepts any int.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * setDepartmentId stores the caller's list itself, not a copy, so later changes to that list
     * show in this object.
     */
    @Expose
    @SerializedName("departmentId")
    private List<String> departmentId;
    /**
     * job is an int here, while StaffInfo reads "job" as a string, so values cannot be passed
     * between the two without conversion.
     */
    @Expose
    @SerializedName("job")
    private int job;
    @Expose
    @SerializedName("identity")
    private String identity;
    @Expose
    @SerializedName("ruleId")
    private String ruleId;
    @Expose
    @SerializedName("departmentName")
    private String departmentName;
    @Expose
    @SerializedName("ruleName")
    private String ruleName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(List<String> departmentId) {
        this.departmentId = departmentId;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getRuleName() {
        return ruleName;
    }
}
