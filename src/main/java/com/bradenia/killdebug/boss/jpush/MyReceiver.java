/*
 * Handles JPush broadcasts by action. It logs every broadcast's extras and hands a registration id
 * to the MApplication as a stored value and a posted PushEvent. A tapped notification opens
 * BossTaskInfoActivity using type and taskId read from the JSON extra. That launch is skipped
 * while AppConstants.token is null. It goes through the app's top activity when a running
 * HomeActivity is found, and otherwise through the receiver's context in a new task.
 */
package com.bradenia.killdebug.boss.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.baselib.f.PushEvent;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.boss.HomeActivity;
import com.bradenia.killdebug.boss.task.BossTaskInfoActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Boss";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is caught and logged, including one from a broadcast without extras. A
        // bad broadcast therefore ends with a log line only.
        try {
            Bundle bundle = intent.getExtras();
            JLog.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                JLog.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // The id can only be stored and posted through an MApplication. Under any other
                // application context it is just logged.
                if (context.getApplicationContext() instanceof MApplication) {
                    ((MApplication) context.getApplicationContext()).setRegistrationId(regId);
                    ((MApplication) context.getApplicationContext()).postEvent(new PushEvent(regId));
                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                JLog.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                JLog.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification id is only logged.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                JLog.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                JLog.d(TAG, "[MyReceiver] 用户点击打开了通知");
                openTaskActivity(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                JLog.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Unlike the other cases, this value comes from the intent itself and defaults to
                // false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                JLog.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                JLog.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            JLog.e(TAG, "[MyReceiver] onReceive failed: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JLog.i(TAG, "This message has no Extra data");
                    // An empty EXTRA is logged and skipped rather than parsed.
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    JLog.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void openTaskActivity(Context context, Bundle bundle) {
        // msgType stays 1 unless the extra has a non-empty "type" that parses as an int. "3" sets
        // 3, while "abc" leaves 1. taskId stays null without a non-empty "taskId".
        int msgType = 1;
        String taskId = null;
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JLog.i(TAG, "This message has no Extra data");
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        JLog.d(TAG, "myKey===" + myKey);
                        JLog.d(TAG, "json.optString(myKey)===" + json.optString(myKey));

                        if (myKey.equals("type") && !TextUtils.isEmpty(json.optString(myKey))) {
                            try {
                                msgType = Integer.parseInt(json.optString(myKey));
                            } catch (Exception e) {

                            }
                        }
                        if (myKey.equals("taskId") && !TextUtils.isEmpty(json.optString("taskId"))) {
                            taskId = json.optString("taskId");
                        }
                    }
                } catch (JSONException e) {
                    JLog.e(TAG, "Get message extra JSON error!");
                }
            }
        }

        JLog.d(TAG, "context=====" + context);
        JLog.d(TAG, "msgType=====" + msgType);
        JLog.d(TAG, "taskId=====" + taskId);
        Intent intent = new Intent(context, BossTaskInfoActivity.class);
        intent.putExtra("msgType", msgType);
        intent.putExtra("taskId", taskId);
        // The original push extras are copied into the intent as well.
        intent.putExtras(bundle);
        BaseActivityPre homeActivity = null;
        if (context.getApplicationContext() instanceof MApplication) {
            homeActivity = ((MApplication) context.getApplicationContext()).findActivity(HomeActivity.class);
        }

        JLog.d(TAG, "HomeActivity=====" + homeActivity);
        BaseActivityPre topActivity = null;
        if(homeActivity == null){
            JLog.d(TAG, "App not open=====");
        } else {
            topActivity = ((MApplication) context.getApplicationContext()).getTopActivity();
            JLog.d(TAG, "topActivity=====" + topActivity);
        }

        // Only whether a token exists is logged, never its value.
        JLog.d(TAG, "ConstUtils.TOKEN=====" + (AppConstants.token == null ? null : "***"));
        // 未登录时不执行后面的代码
        if(AppConstants.token == null){
            return;
        }

        JLog.d(TAG, "topActivity=====" + topActivity);
        if (topActivity != null) {
            JLog.d(TAG, "topActivity.startActivity=====");
            // From the top activity the launch stays in the existing task with only CLEAR_TOP. A
            // receiver context is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to start
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            topActivity.startActivity(intent);
        } else {
            JLog.d(TAG, "context.startActivity=====");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }

    private void handleCustomMessage(Context context, Bundle bundle) {
    }

}
