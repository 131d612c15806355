/*
 * Turns touches on a view into left and right clicks: onTouch hands every event to a
 * GestureDetector, whose listener calls the callback on a single tap or a long press. The callback
 * can be set or replaced at any time, and while it is null clicks are dropped.
 */
package app.core.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Mouse pad: a tap is a left click, a long press a right click, reported to the callback. */
public class MouseTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private Callback callback;

    public MouseTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector keep following the gesture;
                // otherwise later taps and long presses would not be reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (callback != null) callback.onLeftClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (callback != null) callback.onRightClick();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's answer, so the view consumes the events the detector handled.
        return detector.onTouchEvent(event);
    }

    public interface Callback {
        void onLeftClick();

        void onRightClick();
    }
}
