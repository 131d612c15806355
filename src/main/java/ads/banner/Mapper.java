/*
 * One-argument Kotlin function type that maps a P1 value to an R.
 */
package ads.banner;

import kotlin.Function;

public interface Mapper<P1, R> extends Function<R> {

  public abstract R invoke(P1 param1);
}
