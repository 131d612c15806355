package ads.banner;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's view lookups under short names: a = castView, b = findRequiredView, c = findRequiredViewAsType. */
public final class kr1 {
    private kr1() {
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
