/*
 * Marker popup for a highlighted chart entry with a heading and three coloured value lines, all
 * filled from the entry's ChartEntryData in refreshContent. Only the first line can show
 * preformatted percentText instead of a number. getOffset places the popup horizontally centred
 * and 10 dp above the point.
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

public class CustomMarkerViewArgs3 extends MarkerView {

    TextView timeText;
    TextView timeText1;
    TextView timeText2;
    TextView timeText3;

    public CustomMarkerViewArgs3(Context context) {
        super(context, R.layout.custom_marker_view_layout_arg3);

        timeText = findViewById(R.id.tv_time);
        timeText1 = findViewById(R.id.tv_time_1);
        timeText2 = findViewById(R.id.tv_time_2);
        timeText3 = findViewById(R.id.tv_time_3);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Object object = e.getData();
        // If the data is absent or not a ChartEntryData, the method returns before
        // super.refreshContent, so all four views keep the text of the last valid entry.
        if (object == null || !(object instanceof ChartEntryData)) {
            return;
        }

        ChartEntryData entryData = (ChartEntryData) object;
        timeText.setText(entryData.label);
        // A non-null percentText is shown as is and replaces the number. Otherwise firstValue is cast
        // to int, so 12.9 shows as "12".
        setLabel(timeText1, entryData.firstLabel + ":", entryData.percentText != null ? entryData.percentText : String.valueOf((int) entryData.firstValue), entryData.firstColor);
        // The second and third lines have no percentText alternative: they always show the value
        // truncated by the int cast, e.g. 7.99 as "7".
        setLabel(timeText2, entryData.secondLabel + ":", String.valueOf((int) entryData.secondValue), entryData.secondColor);
        setLabel(timeText3, entryData.thirdLabel + ":", String.valueOf((int) entryData.thirdValue), entryData.thirdColor);

        super.refreshContent(e, highlight);
    }

    /**
     * Produces the label in the default style directly followed by the value in the given colour.
     */
    private void setLabel(TextView view, String label, String value, int color) {
        view.setText(new AndroidSpan()
                .drawCommonSpan(label)
                .drawForegroundColor(value, color)
                .getSpanText());
    }

    @Override
    public MPPointF getOffset() {

        // With a 240x120 px marker and 10 dp equal to 20 px, the offset is (-120, -140). The popup
        // sits centred over the point with a 20 px gap.
        MPPointF offset = new MPPointF();
        // center the marker horizontally
        offset.x = -(getWidth() / 2);
        // top
        offset.y = -getHeight() - DensityUtils.dp2px(getContext(),10);

        return offset;
    }
}
