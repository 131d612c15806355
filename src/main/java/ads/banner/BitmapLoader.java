package ads.banner;

import android.content.Context;
import android.graphics.Bitmap;

/** Turns a drawable resource into the bitmap that ScrollImageView tiles. */
public interface BitmapLoader {
    Bitmap loadBitmap(Context context, int resId);
}
