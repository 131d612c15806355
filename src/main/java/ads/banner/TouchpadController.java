/*
 * Turns touches on a view into remote-control key presses for a connected TV. onTouch feeds every
 * event to one GestureDetector, whose listener is built in the constructor and looks up the
 * device's KeyControl again on each gesture. A tap sends ENTER, a long enough fling sends one
 * arrow key, and taps and long presses also go to the optional callback given later through
 * setCallback.
 */
package ads.banner;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;

/**
 * LG touchpad: a fling sends the arrow key of its direction and a tap sends ENTER through the given device's
 * KeyControl; the tap and a long press are also reported to the callback.
 */
public class TouchpadController implements View.OnTouchListener {
    /**
     * Minimum travel in pixels along the dominant axis for a fling to count as an arrow press.
     */
    private static final int SWIPE_DISTANCE = 100;
    private final ConnectableDevice device;
    private final GestureDetector detector;
    private Callback callback;

    public TouchpadController(ConnectableDevice device) {
        this.device = device;
        detector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN makes onTouch return true for it, so the view keeps getting
                // the move and up events the detector needs to see taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                KeyControl keys = keyControl();
                // With no device or no KeyControl capability the key is skipped, but the callback
                // below still hears the tap.
                if (keys != null) keys.sendKeyCode(KeyControl.KeyCode.ENTER, null);
                if (callback != null) callback.onTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press sends no key; it only reaches the callback.
                if (callback != null) callback.onLongPress();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                KeyControl keys = keyControl();
                if (start == null || keys == null) return false;
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // Example: dx=150, dy=-40 gives a max of 150, which passes, and a right press;
                // dx=-60, dy=-90 gives 90 < 100, so no key and false.
                if (Math.max(Math.abs(dx), Math.abs(dy)) < SWIPE_DISTANCE) return false;
                // When |dx| equals |dy| the vertical branch wins.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) keys.right(null);
                    else keys.left(null);
                } else {
                    if (dy > 0) keys.down(null);
                    else keys.up(null);
                }
                return true;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private KeyControl keyControl() {
        return device != null ? device.getCapability(KeyControl.class) : null;
    }

    public interface Callback {
        void onTap();

        void onLongPress();
    }
}
