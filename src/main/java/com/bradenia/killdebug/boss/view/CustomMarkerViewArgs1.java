/*
 * Marker popup drawn above a highlighted chart entry. refreshContent takes the ChartEntryData
 * carried by the entry and writes a heading plus one coloured value line. getOffset then places
 * the popup centred horizontally above the touched point.
 */
package com.bradenia.killdebug.boss.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.ChartEntryData;

import me.jamesxu.androidspan.AndroidSpan;

public class CustomMarkerViewArgs1 extends MarkerView {

    TextView timeText;
    TextView timeText1;

    public CustomMarkerViewArgs1(Context context) {
        super(context, R.layout.custom_marker_view_layout_arg1);

        timeText = findViewById(R.id.tv_time);
        timeText1 = findViewById(R.id.tv_time_1);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Entries without ChartEntryData return before super.refreshContent, so the views keep
        // whatever the previous entry wrote.
        Object object = e.getData();
        if (object == null || !(object instanceof ChartEntryData)) {
            return;
        }

        ChartEntryData entryData = (ChartEntryData) object;
        timeText.setText(entryData.label);
        // The cast to int drops the fraction: 12.9 shows as "12" and -3.7 as "-3". A colon is
        // added after firstLabel.
        setLabel(timeText1, entryData.firstLabel + ":", String.valueOf((int) entryData.firstValue), entryData.firstColor);
        super.refreshContent(e, highlight);
    }

    /**
     * Builds one span: the label in the default style followed by the value in the given colour,
     * e.g. "Sales:" then a coloured "12".
     */
    private void setLabel(TextView view, String label, String value, int color) {
        view.setText(new AndroidSpan()
                .drawCommonSpan(label)
                .drawForegroundColor(value, color)
                .getSpanText());
    }

    @Override
    public MPPointF getOffset() {

        // Offsets are relative to the highlighted point. A 200x80 px marker with 10 dp equal to 20
        // px gives (-100, -100), leaving a 20 px gap above the point. Odd widths round down, so
        // 201 also gives -100.
        MPPointF offset = new MPPointF();
        // center the marker horizontally
        offset.x = -(getWidth() / 2);
        // top
        offset.y = -getHeight() - DensityUtils.dp2px(getContext(),10);

        return offset;
    }
}
