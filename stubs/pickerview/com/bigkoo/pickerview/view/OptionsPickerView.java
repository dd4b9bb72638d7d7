/*
 * Stand-in for PickerView 4.1.x's com.bigkoo.pickerview.view.OptionsPickerView (the library is not
 * served here), one column only. Contract: the layout given to OptionsPickerBuilder.setLayoutRes
 * is inflated (its root must be a ViewGroup, e.g. a vertical LinearLayout), CustomListener
 * .customLayout(root) is called with it, and then the wheel, an android.widget.NumberPicker showing
 * the items' toString() (plus the first label), is added as the last child of that root. Unless
 * isDialog(true), show() adds a full-size dimmed FrameLayout holding the layout at its bottom to
 * the decor view given by setDecorView (default: the activity's content view) and dismiss()
 * removes it; with isDialog(true) the layout is shown in a Dialog. returnData() calls
 * onOptionsSelect(wheel value, 0, 0, null), so a test picks an option by setting the wheel's value
 * and clicking the layout's finish view.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private OnOptionsSelectListener optionsSelectListener;
    private String label1;
    private int option1;
    private boolean cyclic1;
    private ViewGroup decorView;
    private FrameLayout rootView;
    private Dialog dialog;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, int textSizeContent, int textColorCenter,
                             String label1, boolean cyclic1, int option1, boolean outSideCancelable,
                             boolean isDialog, ViewGroup decorView) {
        this.optionsSelectListener = listener;
        this.label1 = label1;
        this.cyclic1 = cyclic1;
        this.option1 = option1;

        rootView = new FrameLayout(context);
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        customListener.customLayout(layout);

        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeContent,
                    context.getResources().getDisplayMetrics()));
            wheel.setTextColor(textColorCenter);
        }
        layout.addView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout swallows clicks, so only clicks beside it reach the dimmed root.
        layout.setClickable(true);

        if (isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            rootView.addView(layout, params);
            rootView.setBackgroundColor(0x60000000);
            rootView.setClickable(true);
            if (outSideCancelable) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            this.decorView = decorView != null ? decorView
                    : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
    }

    public void setPicker(List<T> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = items.get(i) + (label1 == null ? "" : label1);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(cyclic1);
        wheel.setValue(option1);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (isShowing()) {
            decorView.removeView(rootView);
        }
    }

    public void returnData() {
        optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }
}
