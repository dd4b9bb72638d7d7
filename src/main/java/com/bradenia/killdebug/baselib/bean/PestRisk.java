package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pest-risk evaluation of new tasks: whether it is on, and the options to choose from.
 */
public class PestRisk {
    @Expose
    @SerializedName("options")
    private List<PestRiskOption> options;
    @Expose
    @SerializedName("evaEnabled")
    private int evaEnabled;

    public List<PestRiskOption> getOptions() {
        return options;
    }

    public int getEvaEnabled() {
        return evaEnabled;
    }
}
