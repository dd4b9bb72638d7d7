/*
 * Holds three lists of SelectItem that Gson fills from one answer; they are read through getters
 * only.
 */
package com.bradenia.killdebug.boss.bean;

import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a server call: the customer types, grades and regions to choose from.
 */
public class FilterOptions {
    /**
     * Each list is null, not empty, when the server omits its key, so readers must check before
     * iterating.
     */
    @Expose
    @SerializedName("types")
    private List<SelectItem> types;
    @Expose
    @SerializedName("grades")
    private List<SelectItem> grades;
    @Expose
    @SerializedName("regions")
    private List<SelectItem> regions;

    public List<SelectItem> getTypes() {
        return types;
    }

    public List<SelectItem> getGrades() {
        return grades;
    }

    public List<SelectItem> getRegions() {
        return regions;
    }
}
