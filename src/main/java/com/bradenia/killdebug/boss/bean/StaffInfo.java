/*
 * Holds one staff list row as Gson reads it; getters only, so a row does not change after parsing.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the staff list.
 */
public class StaffInfo {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("department")
    private String department;
    /**
     * department and job are plain strings here, unlike StaffAccount, where job is an int and
     * departments are a list of ids.
     */
    @Expose
    @SerializedName("job")
    private String job;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartment() {
        return department;
    }

    public String getJob() {
        return job;
    }
}
