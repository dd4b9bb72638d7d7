/*
 * Checks what CombinedChartHelper puts on a CombinedChartInViewPager and what the marker views
 * then show for a chosen point. showTwoLineChart turns two value lists over the same x labels into
 * two line data sets whose entries carry ChartEntryData. showThreeLineChart draws only the
 * percentage line, yet its marker still shows both counts for the same point. Each marker's
 * refreshContent reads the point, fills its TextViews and lays itself out.
 */
package com.bradenia.killdebug.boss.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.bean.ChartEntryData;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs1;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs2;
import com.bradenia.killdebug.boss.view.CustomMarkerViewArgs3;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CombinedChartHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CombinedChartInViewPager chart = new CombinedChartInViewPager(context);
    private final CombinedChartHelper helper = new CombinedChartHelper(chart, 7);

    @Test
    public void workHoursBecomeTwoLinesWhosePointsCarryBothValuesForTheMarker() {
        helper.showTwoLineChart(Arrays.asList("2026-09-03", "2026-09-10"), Arrays.asList(5f, 2f), Arrays.asList(5.5f, 2f),
                "预计工时", "实际工时", Color.RED, Color.BLUE);

        List<LineDataSet> sets = chart.getData().getLineData().getDataSets();
        assertEquals(2, sets.size());
        // The second set belongs to the second label, and its first entry's y is the second list's
        // first value, 5.5.
        assertEquals("实际工时", sets.get(1).getLabel());
        Entry point = sets.get(1).getEntryForIndex(0);
        assertEquals(5.5f, point.getY(), 0f);
        // The entry's data records lineIndex 1, the position of the set it sits in.
        assertEquals(1, ((ChartEntryData) point.getData()).lineIndex);
        // The x axis prints index 1 as the second x label.
        assertEquals("2026-09-10", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));

        CustomMarkerViewArgs2 marker = new CustomMarkerViewArgs2(context);
        marker.refreshContent(point, null);
        // The time row shows the x label at the point's index 0, and tv_time_2 colours its value
        // with the second line's colour, BLUE.
        assertEquals("2026-09-03", text(marker, R.id.tv_time));
        assertEquals("预计工时:5", text(marker, R.id.tv_time_1));
        assertEquals("实际工时:5", text(marker, R.id.tv_time_2));
        assertEquals(Color.BLUE, valueColor(marker, R.id.tv_time_2));
        // refreshContent lays the marker out for its new text
        assertTrue(marker.getWidth() > 0 && marker.getOffset().x == -(marker.getWidth() / 2));
        CustomMarkerViewArgs1 marker1 = new CustomMarkerViewArgs1(context);
        marker1.refreshContent(point, null);
        assertTrue(marker1.getWidth() > 0);
    }

    @Test
    public void satisfactionBecomesOnePercentLineAndTheMarkerShowsTheRatioAsSentWithBothCounts() {
        helper.showThreeLineChart(Arrays.asList("2026-09-03", "2026-09-10"), Arrays.asList("100%", "0%"),
                Arrays.asList(1f, 1f), Arrays.asList(1f, 0f), "满意度", "点评次数", "满意次数", Color.BLUE, Color.RED, Color.YELLOW, true);

        List<LineDataSet> sets = chart.getData().getLineData().getDataSets();
        // Only the percentage line is drawn, as a single data set.
        assertEquals(1, sets.size());
        Entry point = sets.get(0).getEntryForIndex(1);
        // The y at index 1 is 0, from the sent "0%".
        assertEquals(0f, point.getY(), 0f);
        // The left axis prints its values as percentages, so 60 becomes "60%".
        assertEquals("60%", chart.getAxisLeft().getValueFormatter().getFormattedValue(60f, chart.getAxisLeft()));

        CustomMarkerViewArgs3 marker = new CustomMarkerViewArgs3(context);
        marker.refreshContent(point, null);
        assertEquals("2026-09-10", text(marker, R.id.tv_time));
        // The ratio row shows the string as sent, "0%", beside the two counts at index 1, which
        // are 1 and 0; the last row uses the third colour, YELLOW.
        assertEquals("满意度:0%", text(marker, R.id.tv_time_1));
        assertEquals("点评次数:1", text(marker, R.id.tv_time_2));
        assertEquals("满意次数:0", text(marker, R.id.tv_time_3));
        assertEquals(Color.YELLOW, valueColor(marker, R.id.tv_time_3));
        assertTrue(marker.getWidth() > 0);
    }

    private static String text(View marker, int id) {
        return ((TextView) marker.findViewById(id)).getText().toString();
    }

    private static int valueColor(View marker, int id) {
        Spanned text = (Spanned) ((TextView) marker.findViewById(id)).getText();
        // Takes the first ForegroundColorSpan in the text, the one that colours the value part.
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }
}
