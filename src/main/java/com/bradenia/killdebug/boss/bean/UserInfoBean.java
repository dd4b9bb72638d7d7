/*
 * Profile returned by UserApi.getUserInfo, read through getters whose names differ from the JSON
 * fields they return.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("department")
    private String department;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("introduceUrl")
    private String introduceUrl;
    /**
     * showVideo is an int; if the key is missing, Gson leaves it at 0.
     */
    @Expose
    @SerializedName("showVideo")
    private int showVideo;

    /**
     * getAvatar and setAvatar use logo; getName returns username, getJob returns department,
     * getAddress returns company, and getVideoCourseFlag returns showVideo.
     */
    public String getAvatar() {
        return logo;
    }

    public void setAvatar(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return username;
    }

    public String getJob() {
        return department;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return company;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public int getVideoCourseFlag() {
        return showVideo;
    }
}
