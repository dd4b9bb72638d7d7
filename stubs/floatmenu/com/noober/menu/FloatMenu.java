/*
 * Stand-in for FloatMenu (com.noober.menu), which is not served here. show(Point) opens a popup
 * with one row per item at that point of the screen, moved left or up when it would run off the
 * screen; clicking a row closes the popup and tells the listener the row's position.
 */
package com.noober.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FloatMenu {

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private String[] items = new String[0];
    private OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    public FloatMenu(Activity activity) {
        this.activity = activity;
    }

    public void items(String... items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void show(Point point) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int paddingH = (int) (16 * metrics.density);
        int paddingV = (int) (10 * metrics.density);

        LinearLayout menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(items[i]);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setPadding(paddingH, paddingV, paddingH, paddingV);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            menuLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        popupWindow = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        menuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = point.x + menuLayout.getMeasuredWidth() > metrics.widthPixels ? point.x - menuLayout.getMeasuredWidth() : point.x;
        int y = point.y + menuLayout.getMeasuredHeight() > metrics.heightPixels ? point.y - menuLayout.getMeasuredHeight() : point.y;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
