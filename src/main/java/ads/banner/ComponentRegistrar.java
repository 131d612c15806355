/*
 * Callback contract for adding components to a Glide registry, given a context and the Glide
 * instance.
 */
package ads.banner;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public interface ComponentRegistrar {
   void registerComponents(Context context, Glide glide, Registry registry);
}
