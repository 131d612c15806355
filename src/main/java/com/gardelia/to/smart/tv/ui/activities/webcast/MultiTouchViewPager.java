/*
 * A ViewPager that tracks whether paging is idle and keeps multi-finger gestures away from its own
 * paging. It never intercepts events with more than one pointer, reports an
 * IllegalArgumentException from touch handling as an unhandled event, and remembers the last
 * disallow-intercept request so dispatch can briefly lift it for multi-pointer events.
 */
package com.gardelia.to.smart.tv.ui.activities.webcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {

    public boolean disallowIntercept;
    /**
     * Starts true because a new pager is not scrolling; updated by the listener below.
     */
    public boolean idle = true;

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupScrollListener();
    }

    public boolean isIdle() {
        return idle;
    }

    public final void setupScrollListener() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // False while the pager is dragging or settling.
                idle = (state == SCROLL_STATE_IDLE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With several pointers while interception is blocked, the block is lifted for this
        // dispatch and then set again through this class's override, so the field ends true.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Multi-finger events pass through so a child can handle a pinch.
        if (ev.getPointerCount() > 1) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded before forwarding so dispatchTouchEvent knows the current state.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
