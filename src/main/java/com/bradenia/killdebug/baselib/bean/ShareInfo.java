/*
 * Share link, title and description from JSON; shareUrl is private while the other two fields are
 * package-private, yet all three are read through getters.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareInfo {
    @Expose
    @SerializedName("shareUrl")
    private String shareUrl;
    @Expose
    @SerializedName("shareTitle")
    String shareTitle;
    @Expose
    @SerializedName("shareDesc")
    String shareDesc;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
