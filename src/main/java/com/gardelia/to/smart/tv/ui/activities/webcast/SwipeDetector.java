/*
 * Abstract base holding the device's touch slop and the set of swipe directions.
 */
package com.gardelia.to.smart.tv.ui.activities.webcast;

import android.content.Context;
import android.view.ViewConfiguration;

public abstract class SwipeDetector {

    public int touchSlop;

    public SwipeDetector(Context context) {
        // Touch slop is the distance in pixels a touch may move before it counts as a scroll,
        // scaled for screen density.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public enum Direction {
        NOT_DETECTED, UP, DOWN, LEFT, RIGHT;
    }

}
