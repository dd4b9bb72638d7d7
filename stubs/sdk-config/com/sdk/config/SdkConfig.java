/*
 * Stand-in for com.sdk.config.SdkConfig, an SDK switch that is not served here. It only keeps the
 * two flags the app sets.
 */
package com.sdk.config;

public class SdkConfig {

    private static boolean debugMode;
    private static boolean enabled;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
