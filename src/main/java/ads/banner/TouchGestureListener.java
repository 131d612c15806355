package ads.banner;

import android.content.Context;

/** The touchpad gesture listener (SwipeTouchListener) under the name the Roku remote uses. */
public class TouchGestureListener extends SwipeTouchListener {
    public TouchGestureListener(Context context) {
        super(context);
    }
}
