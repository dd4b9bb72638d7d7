/*
 * Puts a small floating view on the window of the running HomeActivity for as long as this service
 * exists. onCreate builds the window parameters, inflates the view with its tap handlers and adds
 * it to the window, in that order. Each step looks up HomeActivity again and does nothing when it
 * is not found, which leaves the fields null. onDestroy removes the view and posts the removal
 * event only if a view was created.
 */
package com.bradenia.killdebug.boss.home;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.util.ScreenUtils;
import com.bradenia.killdebug.boss.HomeActivity;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.model.FloatEvent;

/**
 * Shows a small floating view over HomeActivity. Its two taps and its removal each post a distinct
 * FloatEvent value through the application.
 */
public class FloatService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private View floatView;
    private TextView recommendText;
    private ImageView clearIcon;

    @Override
    public void onCreate() {
        super.onCreate();
        initLayoutParams();
        createFloatView();
        showFloatView();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (floatView != null) {
                // The removal event is posted only when the view was created; any exception is
                // printed and the event is skipped.
                windowManager.removeViewImmediate(floatView);
                recommendText = null;
                clearIcon = null;
                floatView = null;
                ((MApplication) getApplication()).postEvent(new FloatEvent(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayoutParams() {
        // Returns early when HomeActivity is absent, leaving windowManager and layoutParams null
        // for the later steps.
        BaseActivityPre context = ((MApplication) getApplication()).findActivity(HomeActivity.class);
        if (context == null) {
            return;
        }

        // The window manager comes from the activity, not from the service, as the
        // application-level window type needs.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input keeps going to the activity behind the view.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // x is 82dp from the right edge, and with an 80dp width this leaves a 2dp margin; e.g. at
        // density 2 on a 1080px wide screen, x = 1080 - 164 = 916 and the view ends at 1076.
        layoutParams.x = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 82);
        // Subtracting half of the 120dp height centers the view vertically on the screen.
        layoutParams.y = ScreenUtils.getScreenHeight(context) / 2 - DensityUtils.dp2px(context, 60);

        layoutParams.width = DensityUtils.dp2px(context, 80);
        layoutParams.height = DensityUtils.dp2px(context, 120);
    }

    private void createFloatView() {
        BaseActivityPre context = ((MApplication) getApplication()).findActivity(HomeActivity.class);
        if (context == null) {
            return;
        }

        // Inflated without a parent, so the size comes only from layoutParams when the view is
        // added.
        floatView = LayoutInflater.from(context).inflate(R.layout.layout_float_window, null);
        recommendText = floatView.findViewById(R.id.tv_recommend);
        clearIcon = floatView.findViewById(R.id.iv_clear);

        recommendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MApplication) getApplication()).postEvent(new FloatEvent(0));
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MApplication) getApplication()).postEvent(new FloatEvent(1));
            }
        });
    }

    private void showFloatView() {
        BaseActivityPre context = ((MApplication) getApplication()).findActivity(HomeActivity.class);
        // A finishing activity is skipped, and a failure while adding the view is only printed.
        if (context == null || context.isFinishing()) {
            return;
        }

        try {
            windowManager.addView(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
