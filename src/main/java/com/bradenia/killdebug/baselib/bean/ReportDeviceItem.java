package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One device group of a report's device tab: its checks as a table (headers, one row per device; checkType 1 gives yes/no values).
 */
public class ReportDeviceItem {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("subName")
    private String subName;
    @Expose
    @SerializedName("results")
    private List<List<String>> results;
    @Expose
    @SerializedName("checkType")
    private int checkType;
    @Expose
    @SerializedName("headers")
    private List<String> headers;

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public List<List<String>> getResults() {
        return results;
    }

    public int getCheckType() {
        return checkType;
    }

    public List<String> getHeaders() {
        return headers;
    }
}
