/*
 * Shows a short text in a popup dropped below a tapped view. The window is built on first use and
 * reused, with new text, on later calls.
 */
package com.bradenia.killdebug.baselib.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.util.DensityUtils;

/**
 * Explains a setting: its text in a small popup under the "?" icon that was tapped. A tap outside
 * closes it.
 */
public class TipPopup {
    private final Activity activity;
    private PopupWindow popupWindow;
    private TextView textView;

    public TipPopup(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor, String text) {
        if (popupWindow == null) {
            int padding = DensityUtils.dp2px(activity, 10);
            textView = new TextView(activity);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(0xCC333333);
            // The width is fixed at 240dp, for example 720px at density 3 (240*3+0.5, truncated).
            // The final true makes the window focusable.
            popupWindow = new PopupWindow(textView, DensityUtils.dp2px(activity, 240), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that outside touches dismiss the window, which
            // setting outside-touchable alone may not do on older Android versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        textView.setText(text);
        popupWindow.showAsDropDown(anchor);
    }
}
