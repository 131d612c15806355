package ads.banner;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name AdMobBannerManager uses. */
public interface Invokable1<P1, R> extends Function1<P1, R> {
}
