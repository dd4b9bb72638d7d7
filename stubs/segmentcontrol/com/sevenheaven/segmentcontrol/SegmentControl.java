/*
 * Stand-in for SegmentControl (com.sevenheaven.segmentcontrol), which is not served here. The
 * segment texts come from the layout's app:texts attribute, split at '|' (the app declares the
 * attribute itself, as no library resources come with this stand-in). The segments sit side by
 * side in an outlined box, the selected one filled; a touch released on a segment selects it and
 * tells the listener. The style is fixed.
 */
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControl extends View {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int COLOR = Color.parseColor("#008ffe");

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private final String[] mTexts;
    private int mSelectedIndex;
    private OnSegmentControlClickListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The raw attribute text is read, so a string resource reference given for texts is not
        // looked up here. The library reads texts through its own styleable attributes, which
        // gives the resolved string.
        String texts = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "texts");
        mTexts = texts == null ? new String[0] : texts.split("\\|");
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float padding = dp(12);
        float width = 0f;
        for (String text : mTexts) {
            width = Math.max(width, mPaint.measureText(text) + 2 * padding);
        }
        int wantedWidth = (int) (width * mTexts.length) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (mPaint.getFontSpacing() + dp(12)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTexts.length == 0) {
            return;
        }
        float stroke = dp(1);
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float segmentWidth = (right - left) / mTexts.length;
        float textY = (top + bottom) / 2 - (mPaint.descent() + mPaint.ascent()) / 2;

        mPaint.setStrokeWidth(stroke);
        for (int i = 0; i < mTexts.length; i++) {
            mRect.set(left + i * segmentWidth, top, left + (i + 1) * segmentWidth, bottom);
            mPaint.setColor(COLOR);
            mPaint.setStyle(i == mSelectedIndex ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawRect(mRect, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(i == mSelectedIndex ? Color.WHITE : COLOR);
            canvas.drawText(mTexts[i], mRect.centerX(), textY, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTexts.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / mTexts.length));
            if (event.getX() >= getPaddingLeft() && index < mTexts.length) {
                mSelectedIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.onSegmentControlClick(index);
                }
            }
        }
        return true;
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
