/*
 * Kotlin function-reference base whose constructor passes NO_RECEIVER, so references built from it
 * are unbound.
 */
package ads.banner;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public abstract class FunctionReferenceBase extends FunctionReference {

  public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
    super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
  }
}
