/*
 * Turns raw touches on a view into gesture callbacks through a GestureDetector. Each tap, double
 * tap and long press calls two hooks in turn. A fling calls one of four swipe hooks when it is far
 * and fast enough along its main axis. All hooks are empty, so subclasses override only the ones
 * they use.
 */
package ads.banner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touchpad gestures: a fling in one of four directions, a tap (onTap, also called onClick), a double tap
 * (onDoubleTap / onDoubleClick) and a long press (onLongPress / onLongClick). Subclasses override what they use.
 */
public class SwipeTouchListener implements View.OnTouchListener {
    /**
     * The minimum travel, in pixels, along the main axis for a fling to count as a swipe.
     */
    private static final int SWIPE_DISTANCE = 100;
    /**
     * The minimum speed along that axis, in the detector's pixels per second.
     */
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true, or the detector ignores the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onSingleTapUp fires on the first tap even when a double tap follows, so a double
                // tap also triggers onTap and onClick once.
                onTap();
                onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                SwipeTouchListener.this.onDoubleTap();
                onDoubleClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                SwipeTouchListener.this.onLongPress();
                onLongClick();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // start can be null when the down event was not seen; the fling is then dropped.
                if (start == null) return false;
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // The larger displacement picks the axis. For example, dx 150 and dy -40 with
                // velocityX 800 is a right swipe, while dx 80 falls short of the 100 distance and
                // is dropped.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) return false;
                    if (dx > 0) onSwipeRight();
                    else onSwipeLeft();
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) return false;
                    if (dy > 0) onSwipeDown();
                    else onSwipeUp();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's answer, so the view consumes only the events of gestures the
        // detector handled.
        return detector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onTap() {
    }

    public void onClick() {
    }

    public void onDoubleTap() {
    }

    public void onDoubleClick() {
    }

    public void onLongPress() {
    }

    public void onLongClick() {
    }
}
