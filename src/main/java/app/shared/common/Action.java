package app.shared.common;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name SubSaleActivity uses. */
public interface Action<R> extends Function0<R> {
}
