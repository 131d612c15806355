package ads.banner;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.trim under the names ads.banner calls; AbstractJsonTask extends it. */
public class StringUtils2 {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence toUniqueKey(CharSequence text) {
        return StringsKt.trim(text);
    }
}
