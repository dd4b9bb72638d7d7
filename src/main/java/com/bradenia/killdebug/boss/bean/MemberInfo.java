/*
 * Holds one customer row as Gson reads it from the list answer; there are only getters, so a row
 * does not change after parsing. Here the key is "memberId", while MemberDetail reads its id from
 * "id".
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer row of the customer list.
 */
public class MemberInfo {
    @Expose
    @SerializedName("memberId")
    private String memberId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * planNum and serviceNum are separate counts from the server; nothing here compares them or
     * derives one from the other.
     */
    @Expose
    @SerializedName("planNum")
    private int planNum;
    @Expose
    @SerializedName("serviceNum")
    private int serviceNum;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public int getPlanNum() {
        return planNum;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }
}
