package ads.banner;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks under short names: e = checkNotNullExpressionValue, f = checkNotNullParameter. */
public final class xg0 {
    private xg0() {
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
