package ads.banner;

import android.text.TextUtils;

/** Android's TextUtils.isEmpty under the name the banner manager uses. */
public final class TextHelper {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
