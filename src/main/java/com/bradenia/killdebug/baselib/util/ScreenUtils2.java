package com.bradenia.killdebug.baselib.util;

import android.content.Context;

public class ScreenUtils2 {

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
