package com.bradenia.killdebug.boss.bean;

/**
 * Reply of UserApi.login. It holds only the token string.
 */
public class LoginBean {
    @com.a.a.a.a_2
    @com.a.a.a.c(a = "token")
    private String token;

    public String getToken() {
        return token;
    }
}
