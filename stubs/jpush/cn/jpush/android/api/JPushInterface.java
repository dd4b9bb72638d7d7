/*
 * Stand-in for the JPush Android SDK's JPushInterface (the push service is not served here).
 * It only keeps the settings the app gives it; no push connection is made.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
