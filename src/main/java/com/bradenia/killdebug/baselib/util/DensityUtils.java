package com.bradenia.killdebug.baselib.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
