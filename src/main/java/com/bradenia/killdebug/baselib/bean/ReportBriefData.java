package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The brief tab of a service report: what was done and the advice that follows.
 */
public class ReportBriefData {
    @Expose
    @SerializedName("serviceContent")
    private String serviceContent;
    @Expose
    @SerializedName("followAdvice")
    private String followAdvice;

    public String getServiceContent() {
        return serviceContent;
    }

    public String getFollowAdvice() {
        return followAdvice;
    }
}
