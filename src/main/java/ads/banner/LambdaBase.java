/*
 * Base for function objects written in Java: getArity reports the fixed arity given at
 * construction, and toString uses Kotlin's lambda rendering.
 */
package ads.banner;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
   private final int arity;

   public LambdaBase(int arity) {
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   @NotNull
   public String toString() {
      // Kotlin's Reflection renders the lambda's signature; the check then enforces the NotNull
      // contract on the result.
      String rendered = Reflection.renderLambdaToString(this);
      Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
      return rendered;
   }
}
