/*
 * Carries one id string that Gson reads from the JSON key id; it stays null if the key is absent.
 */
package com.bradenia.killdebug.baselib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdResult {
    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
