/*
 * Gson fills the option list and the choice type, and there are only getters. An absent "type" key
 * reads as 0, which falls back to the single-choice case.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The staff identities to choose from; type 0 allows one.
 */
public class IdentityGroup {
    @Expose
    @SerializedName("values")
    private List<StaffItemBean> values;
    @Expose
    @SerializedName("type")
    private int type;

    public List<StaffItemBean> getValues() {
        return values;
    }

    public int getType() {
        return type;
    }
}
