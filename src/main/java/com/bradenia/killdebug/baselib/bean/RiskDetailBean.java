/*
 * The answer of the risk detail call, read by Gson with no setters. The first six fields use the
 * same keys and types as a ReportRiskItem row, and position, description and suggest follow them.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The detail of one risk found in a service.
 */
public class RiskDetailBean {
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
    @Expose
    @SerializedName("followCount")
    private int followCount;
    /**
     * Absent keys leave these strings null, and leave followCount at 0.
     */
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("suggest")
    private String suggest;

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

    public String getPosition() {
        return position;
    }

    public String getDescription() {
        return description;
    }

    public String getSuggest() {
        return suggest;
    }
}
