/*
 * Mutable holder of a count and a ResultState, starting at zero and SUCCESS.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;

public final class StateHolder {
   public int count;
   public ResultState state = ResultState.SUCCESS;

   public final int getCount() {
      return this.count;
   }

   public final ResultState getState() {
      return this.state;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setState(ResultState state) {
      // Rejects null with an exception, so state is never null.
      Intrinsics.checkNotNullParameter(state, "<set-?>");
      this.state = state;
   }
}
