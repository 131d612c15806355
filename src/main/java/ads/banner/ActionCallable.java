/*
 * Adapts an Action to Callable: call runs it once and returns null.
 */
package ads.banner;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {
   public final Action action;

   public ActionCallable(Action action) {
      this.action = action;
   }

   @Override
   public final Object call() {
      this.action.run();
      return null;
   }
}
