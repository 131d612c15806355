package app.common.core;

import android.content.Context;

/** The touchpad gesture listener (app.core.common.SwipeTouchListener) under the name the Sony remote uses. */
public class SwipeTouchListener extends app.core.common.SwipeTouchListener {
    public SwipeTouchListener(Context context) {
        super(context);
    }
}
