/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (the library is not served here). It holds one content
 * view that fills it, with no header, footer or animation. A refresh starts on a downward drag of at
 * least 60dp while the content is at its top, or from autoRefresh. A load-more starts when a
 * RecyclerView content is scrolled down to its end, or on an upward drag of at least 60dp at the
 * bottom. Neither starts while the other is running, when disabled, or (load-more) after
 * finishLoadMoreWithNoMoreData until finishRefresh or setEnableLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected OnRefreshLoadMoreListener mRefreshListener;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mRefreshing = false;
    protected boolean mLoading = false;

    /** Drag distance that starts a refresh or load-more on release. */
    protected int mDragThreshold;
    protected int mTouchSlop;
    protected float mTouchY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    protected int mDragDirection;

    protected Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View content = getContent();
        if (content != null) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }

    protected View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(ev.getY() - mTouchY);
                }
                return mDragDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                }
                if (mDragDirection != 0 && content != null) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mDragDirection == 1 && dy >= mDragThreshold) {
                        startRefresh();
                    } else if (mDragDirection == -1 && -dy >= mDragThreshold) {
                        startLoadMore();
                    }
                }
                mDragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Which pull a vertical move of dy starts: down at the content's top, up at its bottom, or none.
     */
    protected int dragDirection(float dy) {
        View content = getContent();
        if (dy > mTouchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    protected boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading;
    }

    protected boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData && !mRefreshing && !mLoading;
    }

    protected boolean startRefresh() {
        if (!canRefresh()) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    protected boolean startLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        mLoading = true;
        if (mRefreshListener != null) {
            mRefreshListener.onLoadMore(this);
        }
        return true;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mFooterNoMoreData = false;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /**
     * Ends the refresh and clears the no-more-data state.
     */
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        mFooterNoMoreData = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    /**
     * Ends the load-more after delayed ms; until then no other refresh or load-more starts.
     */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(mFinishLoadMore);
        if (delayed > 0) {
            postDelayed(mFinishLoadMore, delayed);
        } else {
            mFinishLoadMore.run();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        removeCallbacks(mFinishLoadMore);
        mLoading = false;
        mFooterNoMoreData = true;
        return this;
    }

    public boolean autoRefresh() {
        return autoRefresh(0, 250, 1f);
    }

    /**
     * Starts a refresh (onRefresh) now, or after delayed ms when delayed > 0. The duration and
     * dragRate of the header animation have no effect here. Returns false when no refresh can start.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        if (!canRefresh()) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            }, delayed);
        } else {
            startRefresh();
        }
        return true;
    }
}
