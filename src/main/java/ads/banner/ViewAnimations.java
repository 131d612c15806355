package ads.banner;

import android.view.View;

/** Small view animations. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Fades a visible view out (then hides it) or a hidden one in. */
    public static void toggleVisibility(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE));
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200);
        }
    }
}
