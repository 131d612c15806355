/*
 * Maps animation progress through a fixed cubic Bézier curve with control points (0.25, 0.1) and
 * (0.25, 1.0), from 0 to 1.
 */
package ads.banner;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class EaseInterpolator implements Interpolator {
    public static final Interpolator EASE = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);

    @Override
    public float getInterpolation(float f) {
        return EASE.getInterpolation(f);
    }
}
