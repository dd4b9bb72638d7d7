package com.bradenia.killdebug.baselib.util;

/**
 * The logged-in account and its token, which every request carries.
 */
public class AppConstants {
    /**
     * The key under which SessionUtils keeps the token.
     */
    public static final String TOKEN_KEY = "token";

    public static String ACCOUNT;
    public static String token;
}
