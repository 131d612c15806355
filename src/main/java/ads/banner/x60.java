package ads.banner;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under a short name. */
public interface x60<R> extends Function0<R> {
}
