package shared.common.util;

import android.animation.ValueAnimator;
import android.view.View;

/** Redraws the dots' view on each animation frame, so the moved spans show. */
public class DotsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public DotsUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
