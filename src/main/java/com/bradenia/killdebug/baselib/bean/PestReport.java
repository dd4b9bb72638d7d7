/*
 * Gson-filled report that groups RiskItem entries under pests with a url, a list of image strings
 * and remarks text; each getter hands back the parsed field itself, so the lists are null when
 * their keys are absent.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PestReport {
    @Expose
    @SerializedName("pests")
    private List<RiskItem> pests;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("imgs")
    private List<String> imgs;
    @Expose
    @SerializedName("remarks")
    private String remarks;

    public List<RiskItem> getPests() {
        return pests;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getRemarks() {
        return remarks;
    }
}
