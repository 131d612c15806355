package app.core.common;

import android.content.Context;

/** The touchpad gestures of ads.banner.SwipeTouchListener, under the name the Samsung remote uses. */
public class SwipeTouchListener extends ads.banner.SwipeTouchListener {
    public SwipeTouchListener(Context context) {
        super(context);
    }
}
