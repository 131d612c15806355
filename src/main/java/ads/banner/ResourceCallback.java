/*
 * Applies a result to a Drawable-holding Target, returning a boolean.
 */
package ads.banner;

import android.graphics.drawable.Drawable;

public interface ResourceCallback<R> {

  public interface Target {

    Drawable getDrawable();
    void setDrawable(Drawable d);
  }

  boolean handle(R result, Target target);

}
