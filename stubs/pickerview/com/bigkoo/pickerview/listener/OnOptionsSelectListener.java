/*
 * Stand-in for PickerView 4.1.x's com.bigkoo.pickerview.listener.OnOptionsSelectListener (the
 * library is not served here): told the chosen option indexes when OptionsPickerView.returnData()
 * runs.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
