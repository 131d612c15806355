package ads.banner;

import android.content.Context;

/** The touchpad gesture listener (SwipeTouchListener) under the name the Fire TV remote uses. */
public class OnSwipeTouchListener extends SwipeTouchListener {
    public OnSwipeTouchListener(Context context) {
        super(context);
    }
}
