package ads.banner;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base under a short name. */
public abstract class uk0<R> extends Lambda<R> {
    public uk0(int arity) {
        super(arity);
    }
}
