/*
 * Stand-in for MPAndroidChart's IValueFormatter (v3.0.x), which is not served here: turns an
 * entry's value into the text drawn next to its point.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
