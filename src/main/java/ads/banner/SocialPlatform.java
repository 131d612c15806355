/*
 * Social platforms whose lowercase labels are returned by toString; Companion.fromString maps a
 * label back to its constant.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;

public enum SocialPlatform {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String label;

    private SocialPlatform(String str) {
        this.label = str;
    }

    @Override
    public String toString() {
        return this.label;
    }

    public static final class Companion {
        /**
         * Labels are compared exactly, case included; any unmatched string, null included, falls
         * back to FACEBOOK rather than failing.
         */
        public final SocialPlatform fromString(String str) {
            for (SocialPlatform value : SocialPlatform.values()) {
                if (Intrinsics.areEqual(value.toString(), str)) {
                    return value;
                }
            }
            return FACEBOOK;
        }
    }

    public static final SocialPlatform[] allValues() {
        return new SocialPlatform[] {FACEBOOK, INSTAGRAM};
    }

    public static final Companion Companion = new Companion();
}
