/*
 * Reserves space beside each row of a RecyclerView and paints one drawable into that space.
 * getItemOffsets sizes the gap from the drawable's height for a vertical list or its width for a
 * horizontal one. onDraw fills each gap it finds between a row's decorated bounds and the row
 * itself, so the two methods agree only through size(). With no drawable set, rows get no space
 * and nothing is drawn.
 */
package com.bradenia.killdebug.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider drawable between the rows of a vertical or horizontal list, optionally before the first
 * row and after the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private Drawable divider;
    private boolean showFirstDivider;
    private boolean showLastDivider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    public void setShowFirstDivider(boolean show) {
        showFirstDivider = show;
    }

    public void setShowLastDivider(boolean show) {
        showLastDivider = show;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // For a 2 px tall drawable in a vertical list each gap is 2 px; a horizontal list uses the
        // width instead.
        return orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        int before = position == 0 && showFirstDivider ? size() : 0;
        // Every row but the last gets a gap after it: with three rows and both flags off, rows 0
        // and 1 get a bottom offset of 2 and row 2 gets nothing.
        int after = position < last || showLastDivider ? size() : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            parent.getDecoratedBoundsWithMargins(child, offsets);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Paints only where the decorated bounds reach past the row, which takes in the
                // space getItemOffsets left there.
                if (offsets.top < child.getTop()) {
                    divider.setBounds(child.getLeft(), offsets.top, child.getRight(), child.getTop());
                    divider.draw(c);
                }
                if (offsets.bottom > child.getBottom()) {
                    divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), offsets.bottom);
                    divider.draw(c);
                }
            } else {
                if (offsets.left < child.getLeft()) {
                    divider.setBounds(offsets.left, child.getTop(), child.getLeft(), child.getBottom());
                    divider.draw(c);
                }
                if (offsets.right > child.getRight()) {
                    divider.setBounds(child.getRight(), child.getTop(), offsets.right, child.getBottom());
                    divider.draw(c);
                }
            }
        }
    }
}
