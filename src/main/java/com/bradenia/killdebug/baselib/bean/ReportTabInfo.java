package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tabs of a task's service report. Each tab names its kind (brief, device, material, risk)
 * and the request that gives its content.
 */
public class ReportTabInfo {
    @Expose
    @SerializedName("tabs")
    private List<Tab> tabs;

    public List<Tab> getTabs() {
        return tabs;
    }

    public static class Tab {
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("requestName")
        private String requestName;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getRequestName() {
            return requestName;
        }
    }
}
