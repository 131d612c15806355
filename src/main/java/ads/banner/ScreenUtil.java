/*
 * Returns the display height in pixels from the system-wide resources, which needs no Context.
 */
package ads.banner;

import android.content.res.Resources;

public abstract class ScreenUtil {
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
