/*
 * ViewPager whose finger swiping starts disabled. One flag gates both interception and its own
 * touch handling, so while the flag is off, touches go to the pages' children and never move the
 * pager.
 */
package com.bradenia.killdebug.boss.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * False until setScrollEnabled(true) is called.
     */
    private boolean scrollEnabled=false;

    public void setScrollEnabled(boolean scroll){
        scrollEnabled =scroll;
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Returning false never steals the gesture from a child, and onTouchEvent below also
        // declines it, so no swipe can start.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

}
