package ads.banner;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base under the name AdMobBannerManager uses. */
public abstract class BaseLambda<R> extends Lambda<R> {
    public BaseLambda(int arity) {
        super(arity);
    }
}
