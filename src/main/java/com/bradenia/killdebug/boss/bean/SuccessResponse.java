/*
 * Reply body parsed by Gson with a success flag, a time string and a name; a missing success key
 * leaves the flag false.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("name")
    private String name;

    public boolean isSuccess() {
        return success;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }
}
