/*
 * Stand-in for PickerView 4.1.x's com.bigkoo.pickerview.listener.CustomListener (the library is not
 * served here): given the root of the picker's custom layout once it is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
