/*
 * Carries one customer both ways: Gson fills it from an answer, and the setters let a screen
 * change it before it is serialized again. The id fields typeId, gradeId, regionId and staffIds
 * have setters. type, grade, region and staffs have only getters, so they keep what the server
 * sent. Absent keys leave the ints at 0, and leave the strings and the list at null.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customer, as the customer screens load and save it.
 */
public class MemberDetail {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Exposed like every other field, so it is written out with the rest whenever this object is
     * serialized.
     */
    @Expose
    @SerializedName("pwd")
    private String pwd;
    /**
     * An int code that is read and written as is; nothing here limits its range.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("contact")
    private String contact;
    /**
     * Its sibling field type has no setter, so changing typeId does not change type in this
     * object.
     */
    @Expose
    @SerializedName("typeId")
    private String typeId;
    @Expose
    @SerializedName("gradeId")
    private String gradeId;
    @Expose
    @SerializedName("regionId")
    private String regionId;
    /**
     * The five int flags from here through comment are plain ints with setters. Nothing here
     * restricts them, and an absent key reads as 0.
     */
    @Expose
    @SerializedName("reportCheck")
    private int reportCheck;
    @Expose
    @SerializedName("openCustomer")
    private int openCustomer;
    @Expose
    @SerializedName("customerSign")
    private int customerSign;
    @Expose
    @SerializedName("staffSign")
    private int staffSign;
    @Expose
    @SerializedName("comment")
    private int comment;
    /**
     * setStaffIds stores the caller's list itself, not a copy, so later changes to that list show
     * here.
     */
    @Expose
    @SerializedName("staffIds")
    private List<String> staffIds;
    /**
     * These four getter-only strings are read from the answer and are not kept in step when
     * typeId, gradeId, regionId or staffIds are set.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("grade")
    private String grade;
    @Expose
    @SerializedName("region")
    private String region;
    @Expose
    @SerializedName("staffs")
    private String staffs;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public int getReportCheck() {
        return reportCheck;
    }

    public void setReportCheck(int reportCheck) {
        this.reportCheck = reportCheck;
    }

    public int getOpenCustomer() {
        return openCustomer;
    }

    public void setOpenCustomer(int openCustomer) {
        this.openCustomer = openCustomer;
    }

    public int getCustomerSign() {
        return customerSign;
    }

    public void setCustomerSign(int customerSign) {
        this.customerSign = customerSign;
    }

    public int getStaffSign() {
        return staffSign;
    }

    public void setStaffSign(int staffSign) {
        this.staffSign = staffSign;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public List<String> getStaffIds() {
        return staffIds;
    }

    public void setStaffIds(List<String> staffIds) {
        this.staffIds = staffIds;
    }

    public String getType() {
        return type;
    }

    public String getGrade() {
        return grade;
    }

    public String getRegion() {
        return region;
    }

    public String getStaffs() {
        return staffs;
    }
}
