package ads.banner;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Base for transforms built from per-axis ratios of source size to destination size; subclasses
 * fill outMatrix in mapRect.
 */
public abstract class RectMatrixMapper implements MatrixTransform {

    /**
     * Computes the scale of the source rectangle against the destination size
     * on each axis and passes it on to {@link #mapRect}.
     */
    @Override
    public Matrix getTransform(Matrix outMatrix, Rect src, int dstWidth, int dstHeight, float pivotX, float pivotY) {
        // Source divided by destination: a 200-wide source into 100 gives sx 2. A zero destination
        // size gives Infinity, or NaN with an empty source.
        final float sx = (float) src.width() / dstWidth;
        final float sy = (float) src.height() / dstHeight;

        mapRect(outMatrix, src, dstWidth, dstHeight, pivotX, pivotY, sx, sy);
        return outMatrix;
    }

    public abstract void mapRect(Matrix outMatrix, Rect src, int dstWidth, int dstHeight, float pivotX, float pivotY, float sx, float sy);
}
