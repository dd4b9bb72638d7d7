/*
 * Gson-filled comment record holding staff fields, comment fields and company contact fields, all
 * read-only through getters.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaffComment {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("staffName")
    private String staffName;
    @Expose
    @SerializedName("staffHead")
    private String staffHead;
    @Expose
    @SerializedName("commentTime")
    private String commentTime;
    /**
     * commentCompany is typed Object, so its runtime type follows the JSON: Gson yields a map for
     * an object, a list for an array, a Double for a number, a String, a Boolean or null; callers
     * must check with instanceof before casting.
     */
    @Expose
    @SerializedName("commentCompany")
    private Object commentCompany;
    @Expose
    @SerializedName("commentContent")
    private String commentContent;
    @Expose
    @SerializedName("commentLabel")
    private String commentLabel;
    /**
     * companyName, companyPhone and companyAddress are separate string keys and are not derived
     * from commentCompany.
     */
    @Expose
    @SerializedName("companyName")
    private String companyName;
    @Expose
    @SerializedName("companyPhone")
    private String companyPhone;
    @Expose
    @SerializedName("companyAddress")
    private String companyAddress;

    public String getTitle() {
        return title;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffHead() {
        return staffHead;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public Object getCommentCompany() {
        return commentCompany;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentLabel() {
        return commentLabel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }
}
