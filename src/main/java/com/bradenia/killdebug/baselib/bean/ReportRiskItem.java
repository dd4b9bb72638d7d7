/*
 * One risk row that Gson reads from a report's risk tab answer, with JSON keys matching the field
 * names; only getters are offered, so values come from deserialization alone.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One risk found in a service, a row of the report's risk tab.
 */
public class ReportRiskItem {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("findTime")
    private String findTime;
    @Expose
    @SerializedName("riskVermin")
    private String riskVermin;
    @Expose
    @SerializedName("riskType")
    private String riskType;
    @Expose
    @SerializedName("riskLevel")
    private String riskLevel;
    /**
     * An int, so a missing followCount key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("followCount")
    private int followCount;

    public String getId() {
        return id;
    }

    public String getFindTime() {
        return findTime;
    }

    public String getRiskVermin() {
        return riskVermin;
    }

    public String getRiskType() {
        return riskType;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public int getFollowCount() {
        return followCount;
    }
}
