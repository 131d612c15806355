/*
 * Callback interface receiving a bounds rectangle and a transformation matrix.
 */
package ads.banner;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface BoundsListener {
    void setBounds(RectF bounds);

    void setMatrix(Matrix matrix);
}
