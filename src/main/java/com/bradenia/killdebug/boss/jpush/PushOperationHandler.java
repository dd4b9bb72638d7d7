package com.bradenia.killdebug.boss.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's tag, alias and mobile number operations. The app sets
 * none of them, so each result is only logged.
 */
public class PushOperationHandler {
    private static final String TAG = "JIGUANG-Boss";
    private static final PushOperationHandler INSTANCE = new PushOperationHandler();

    public static PushOperationHandler getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JLog.i(TAG, "tag operation result: " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JLog.i(TAG, "tag check result: " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JLog.i(TAG, "alias operation result: " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JLog.i(TAG, "mobile number operation result: " + jPushMessage);
    }
}
