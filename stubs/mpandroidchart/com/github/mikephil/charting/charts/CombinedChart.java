/*
 * Stand-in for MPAndroidChart's CombinedChart (v3.0.x), which is not served here. It keeps the
 * CombinedData it is given (getData()) and draws its line sets plainly: left axis labels and grid,
 * x axis labels from the axis formatter, each set as a line in its colour with its circles, and the
 * no-data text when there is nothing to draw. Only a window of setVisibleXRangeMaximum x units is
 * shown; moveViewToX and dragging move it. A tap highlights the nearest entry and shows the marker
 * there. The right axis, legend and description are kept but not drawn; there are no bars and no
 * pinch zoom.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class CombinedChart extends View {

    public static final String LOG_TAG = "MPAndroidChart";

    public enum DrawOrder {
        BAR, LINE
    }

    protected CombinedData mData;
    protected String mNoDataText = "No chart data available.";
    protected boolean mLogEnabled;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected Description mDescription;
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer;
    protected BarLineChartTouchListener mChartTouchListener;

    /** Widest x window shown, in x units; 0 shows the whole range. */
    private float mVisibleXRangeMaximum;
    /** Width of the x window shown, set by calcMinMax. */
    private float mVisibleXRange;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;
    private float mDensity;
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mViewPortHandler = new ViewPortHandler();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mChartTouchListener = new BarLineChartTouchListener(this);
    }

    public Legend getLegend() {
        return mLegend;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Every set is plotted against the left axis, so there is one transformer.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    // The settings below are for bars, zoom gestures, borders and the grid background, which this
    // stand-in does not draw or handle; the app turns the drawing ones off.

    public void setDrawOrder(DrawOrder[] order) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /**
     * Replaces the data and drops the highlight.
     */
    public void setData(CombinedData data) {
        mData = data;
        mHighlight = null;
        if (mLogEnabled && data != null && data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                Log.i(LOG_TAG, "Data set " + set.getLabel() + ": " + set.getEntryCount() + " entries");
            }
        }
        invalidate();
    }

    public CombinedData getData() {
        return mData;
    }

    /**
     * Drops the data and the highlight; the no-data text is drawn.
     */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /**
     * Resets zoom and scrolling, so the window starts at the lowest x.
     */
    public void fitScreen() {
        mViewPortHandler.setScaleX(1f);
        mViewPortHandler.setLowestVisibleX(-Float.MAX_VALUE);
        invalidate();
    }

    /**
     * This stand-in has no zoom gestures, so only the maximum counts.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        setVisibleXRangeMaximum(maxXRange);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /**
     * Puts xValue at the left edge, as far as the data allows.
     */
    public void moveViewToX(float xValue) {
        MoveViewJob.getInstance(mViewPortHandler, xValue, 0f, mLeftAxisTransformer, this).run();
    }

    /**
     * Lines grow from left to right over durationMillisX and up from the bottom over
     * durationMillisY.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (mAnimatorX != null) {
            mAnimatorX.cancel();
        }
        if (mAnimatorY != null) {
            mAnimatorY.cancel();
        }
        mAnimatorX = ValueAnimator.ofFloat(0f, 1f);
        mAnimatorX.setDuration(durationMillisX);
        mAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimatorY = ValueAnimator.ofFloat(0f, 1f);
        mAnimatorY.setDuration(durationMillisY);
        mAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimatorX.start();
        mAnimatorY.start();
    }

    /**
     * The x zoom: the whole x range over the width of the window shown (1 when all is shown).
     */
    @Override
    public float getScaleX() {
        // View's constructor may ask before init() has run.
        if (mViewPortHandler == null || !calcMinMax()) {
            return 1f;
        }
        return mXAxis.mAxisRange / mVisibleXRange;
    }

    public void highlightValue(Highlight high) {
        mHighlight = high;
        invalidate();
    }

    /**
     * The entry of a highlight-enabled set nearest to the touch in x, then in y; null without
     * data.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!calcMinMax()) {
            return null;
        }
        Highlight closest = null;
        float closestDx = Float.MAX_VALUE;
        float closestDy = Float.MAX_VALUE;
        float[] pts = new float[2];
        List<LineDataSet> sets = mData.getLineData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                pts[0] = e.getX();
                pts[1] = e.getY();
                mLeftAxisTransformer.pointValuesToPixel(pts);
                float dx = Math.abs(pts[0] - x);
                float dy = Math.abs(pts[1] - y);
                if (dx < closestDx || (dx == closestDx && dy < closestDy)) {
                    closestDx = dx;
                    closestDy = dy;
                    closest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return closest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    /**
     * Sets the axis ranges from the data, keeps the x window inside the x range and maps that
     * window onto the content; false when there are no entries.
     */
    private boolean calcMinMax() {
        LineData lineData = mData == null ? null : mData.getLineData();
        if (lineData == null || lineData.getEntryCount() == 0) {
            return false;
        }
        mXAxis.calculate(lineData.getXMin(), lineData.getXMax());
        mAxisLeft.calculate(lineData.getYMin(), lineData.getYMax());

        mVisibleXRange = mXAxis.mAxisRange / mViewPortHandler.getScaleX();
        if (mVisibleXRangeMaximum > 0f && mVisibleXRange > mVisibleXRangeMaximum) {
            mVisibleXRange = mVisibleXRangeMaximum;
        }
        float lowest = Math.min(mViewPortHandler.getLowestVisibleX(), mXAxis.mAxisMaximum - mVisibleXRange);
        mViewPortHandler.setLowestVisibleX(Math.max(lowest, mXAxis.mAxisMinimum));
        mLeftAxisTransformer.prepareMatrix(mViewPortHandler.getLowestVisibleX(), mVisibleXRange,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!calcMinMax()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12f * mDensity);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }

        // The y labels come first: the widest one sets the left edge of the content.
        int yLabelCount = Math.max(2, mAxisLeft.getLabelCount());
        float[] yValues = new float[yLabelCount];
        String[] yLabels = new String[yLabelCount];
        mTextPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        float yLabelWidth = 0f;
        for (int i = 0; i < yLabelCount; i++) {
            yValues[i] = mAxisLeft.mAxisMinimum + i * mAxisLeft.mAxisRange / (yLabelCount - 1);
            yLabels[i] = mAxisLeft.getValueFormatter().getFormattedValue(yValues[i], mAxisLeft);
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(yLabels[i]));
        }

        float gap = 5f * mDensity;
        float xLabelSpace = mXAxis.isEnabled() ? mXAxis.getTextSize() * mDensity + 2 * gap : gap;
        boolean xLabelsAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        // The top y label is centred on the top edge, so half of it sticks out above.
        float yLabelOverhang = mAxisLeft.isEnabled() ? mTextPaint.getTextSize() / 2f : 0f;
        RectF content = mViewPortHandler.getContentRect();
        content.set(getPaddingLeft() + (mAxisLeft.isEnabled() ? yLabelWidth + 2 * gap : gap),
                getPaddingTop() + (xLabelsAtBottom ? gap + yLabelOverhang : Math.max(xLabelSpace, yLabelOverhang)),
                getWidth() - getPaddingRight() - gap,
                getHeight() - getPaddingBottom() - (xLabelsAtBottom ? xLabelSpace : gap));
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }

        drawYAxis(canvas, yValues, yLabels, gap);
        drawXAxis(canvas, xLabelsAtBottom, gap);

        // Lines are cut at the left and right edges of the content only, so values and circles
        // near the top stay whole.
        int saveId = canvas.save();
        canvas.clipRect(content.left, 0f, content.right, getHeight());
        List<LineDataSet> sets = mData.getLineData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i), i);
        }
        canvas.restoreToCount(saveId);

        drawHighlight(canvas);
    }

    private void drawYAxis(Canvas canvas, float[] yValues, String[] yLabels, float gap) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float[] pts = new float[2];
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yValues.length; i++) {
            pts[1] = yValues[i];
            mLeftAxisTransformer.pointValuesToPixel(pts);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mRenderPaint.setColor(mAxisLeft.getGridColor());
                mRenderPaint.setStrokeWidth(mAxisLeft.getGridLineWidth() * mDensity);
                canvas.drawLine(content.left, pts[1], content.right, pts[1], mRenderPaint);
            }
            canvas.drawText(yLabels[i], content.left - gap, pts[1] + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mAxisLeft.mAxisMinimum < 0f && mAxisLeft.mAxisMaximum > 0f) {
            pts[1] = 0f;
            mLeftAxisTransformer.pointValuesToPixel(pts);
            mRenderPaint.setColor(mAxisLeft.getGridColor());
            mRenderPaint.setStrokeWidth(mAxisLeft.getGridLineWidth() * mDensity);
            canvas.drawLine(content.left, pts[1], content.right, pts[1], mRenderPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(mAxisLeft.getAxisLineColor());
            mRenderPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth() * mDensity);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mRenderPaint);
        }
    }

    /**
     * Labels sit at whole multiples of a step, the granularity or the smallest multiple of it that
     * keeps them within the label count.
     */
    private void drawXAxis(Canvas canvas, boolean atBottom, float gap) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float lineY = atBottom ? content.bottom : content.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(mXAxis.getAxisLineColor());
            mRenderPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * mDensity);
            canvas.drawLine(content.left, lineY, content.right, lineY, mRenderPaint);
        }

        float low = mViewPortHandler.getLowestVisibleX();
        float high = low + mVisibleXRange;
        float granularity = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        int maxLabels = Math.max(1, mXAxis.getLabelCount());
        float step = granularity;
        while (Math.floor(high / step) - Math.ceil(low / step) + 1 > maxLabels) {
            step += granularity;
        }

        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float textY = atBottom ? content.bottom + gap + mTextPaint.getTextSize() : content.top - gap;
        float[] pts = new float[2];
        for (long i = (long) Math.ceil(low / step), last = (long) Math.floor(high / step); i <= last; i++) {
            float value = i * step;
            pts[0] = value;
            mLeftAxisTransformer.pointValuesToPixel(pts);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(mXAxis.getGridColor());
                mRenderPaint.setStrokeWidth(mXAxis.getGridLineWidth() * mDensity);
                canvas.drawLine(pts[0], content.top, pts[0], content.bottom, mRenderPaint);
            }
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(value, mXAxis), pts[0], textY, mTextPaint);
        }
    }

    /**
     * While animating, the first share mPhaseX of the entries is drawn, with y scaled by mPhaseY.
     */
    private void drawDataSet(Canvas canvas, LineDataSet set, int dataSetIndex) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        float[] pts = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            pts[j * 2] = e.getX();
            pts[j * 2 + 1] = e.getY() * mPhaseY;
        }
        mLeftAxisTransformer.pointValuesToPixel(pts);

        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int j = 1; j < count; j++) {
            float x = pts[j * 2];
            float y = pts[j * 2 + 1];
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (pts[j * 2 - 2] + x) / 2f;
                path.cubicTo(midX, pts[j * 2 - 1], midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(path, mRenderPaint);

        mRenderPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int j = 0; j < count; j++) {
            float x = pts[j * 2];
            float y = pts[j * 2 + 1];
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleHoleRadius() * mDensity, mRenderPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                Entry e = set.getEntryForIndex(j);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
                float above = (set.isDrawCirclesEnabled() ? set.getCircleRadius() * mDensity : 0f) + 2f * mDensity;
                canvas.drawText(text, x, y - above, mTextPaint);
            }
        }
    }

    /**
     * Lines through the highlighted entry in its set's highlight colour, then the marker at it.
     */
    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        List<LineDataSet> sets = mData.getLineData().getDataSets();
        if (mHighlight.getDataSetIndex() >= sets.size()) {
            return;
        }
        LineDataSet set = sets.get(mHighlight.getDataSetIndex());
        Entry entry = null;
        for (int j = 0; j < set.getEntryCount() && entry == null; j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                entry = e;
            }
        }
        if (entry == null) {
            return;
        }
        float[] pts = {entry.getX(), entry.getY() * mPhaseY};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        RectF content = mViewPortHandler.getContentRect();
        if (pts[0] < content.left || pts[0] > content.right) {
            return;
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setStrokeWidth(set.getHighlightLineWidth() * mDensity);
        canvas.drawLine(pts[0], content.top, pts[0], content.bottom, mRenderPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, pts[1], content.right, pts[1], mRenderPaint);
        }
        if (mMarker != null) {
            mMarker.refreshContent(entry, mHighlight);
            mMarker.draw(canvas, pts[0], pts[1]);
        }
    }
}
