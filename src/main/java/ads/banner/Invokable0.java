package ads.banner;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name AdMobBannerManager uses. */
public interface Invokable0<R> extends Function0<R> {
}
