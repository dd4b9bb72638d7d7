package com.bradenia.killdebug.boss.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bradenia.killdebug.baselib.utils.DensityUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.ChartEntryData;

import me.jamesxu.androidspan.a_2;

/**
 * Marker with a time line and three name/value rows, read from the ChartEntryData attached to the
 * highlighted entry.
 */
public class CustomMarkerViewArgs3 extends MarkerView {

    TextView timeText;
    TextView timeText1;
    TextView timeText2;
    TextView timeText3;

    public CustomMarkerViewArgs3(Context context) {
        super(context, R.layout.custom_marker_view_layout_arg3);

        timeText = (TextView) findViewById(R.id.tv_time);
        timeText1 = (TextView) findViewById(R.id.tv_time_1);
        timeText2 = (TextView) findViewById(R.id.tv_time_2);
        timeText3 = (TextView) findViewById(R.id.tv_time_3);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Object object = e.getData();
        // An entry without ChartEntryData returns before any setText, so all four lines keep the
        // text from the previous highlight.
        if (object == null || !(object instanceof ChartEntryData)) {
            return;
        }

        ChartEntryData entryData = (ChartEntryData) object;
        timeText.setText(entryData.time);
        // A non-null valueText1 is shown as is and replaces the number. Otherwise value1 is cast
        // to int, so 12.9 shows as "12".
        setLabel(timeText1, entryData.name1 + ":", entryData.valueText1 != null ? entryData.valueText1 : String.valueOf((int) entryData.value1), entryData.color1);
        // Rows two and three have no text override and are always truncated to int.
        setLabel(timeText2, entryData.name2 + ":", String.valueOf((int) entryData.value2), entryData.color2);
        setLabel(timeText3, entryData.name3 + ":", String.valueOf((int) entryData.value3), entryData.color3);

    }

    private void setLabel(TextView view, String label, String value, int color) {
        view.setText(new a_2()
                .a(label)
                .a(value, color)
                .a());
    }

    @Override
    public MPPointF getOffset() {

        // Integer division centres the marker: a width of 101 gives x = -50. y places it above the
        // point by its height plus a 10dp gap.
        MPPointF offset = new MPPointF();
        // center the marker horizontally
        offset.x = -(getWidth() / 2);
        // top
        offset.y = -getHeight() - DensityUtils.dpToPx(getContext(),10);

        return offset;
    }
}
