/*
 * A Glide bitmap transformation that hands its bitmap work to BitmapTransforms.fitCenter. Its
 * cache identity is fixed: a constant digest, equality by type alone and a constant hash code.
 */
package ads.banner;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends BaseTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Charsets.CHARSET);

    @Override
    public void updateDigest(MessageDigest digest) {
        // The same bytes for every instance, so every instance contributes the same part to
        // Glide's cache key.
        digest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal, consistent with the constant hashCode and digest.
        return other instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
