/*
 * Holds one material row as Gson reads it from a report's material tab answer. Every field is a
 * String mapped by @SerializedName to the JSON key of the same name, and only getters are offered,
 * so values come from deserialization alone. A key absent from the answer leaves its field null,
 * and each getter passes that null on unchanged.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One material used in a service, as the report's material tab lists it.
 */
public class ReportMaterialItem {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("registrationNo")
    private String registrationNo;
    @Expose
    @SerializedName("component")
    private String component;
    @Expose
    @SerializedName("mixRatio")
    private String mixRatio;
    @Expose
    @SerializedName("target")
    private String target;
    @Expose
    @SerializedName("useWay")
    private String useWay;
    @Expose
    @SerializedName("handleArea")
    private String handleArea;
    /**
     * The amount is text and its unit is a separate field, so a screen shows them side by side;
     * nothing here parses or checks the number.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("useAddress")
    private String useAddress;
    @Expose
    @SerializedName("remarks")
    private String remarks;

    public String getName() {
        return name;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public String getComponent() {
        return component;
    }

    public String getMixRatio() {
        return mixRatio;
    }

    public String getTarget() {
        return target;
    }

    public String getUseWay() {
        return useWay;
    }

    public String getHandleArea() {
        return handleArea;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getUseAddress() {
        return useAddress;
    }

    public String getRemarks() {
        return remarks;
    }
}
