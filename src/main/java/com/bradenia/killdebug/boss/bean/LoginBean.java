/*
 * Payload of UserApi.login, holding only the token string.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginBean {
    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
