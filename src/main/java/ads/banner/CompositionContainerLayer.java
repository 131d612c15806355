/*
 * A layer whose drawing, bounds and key-path lookup all go to one ContentContainer. The container
 * is built from the layer model's shapes wrapped in a group named "__container". The base class
 * supplies the layer's own bounds, which the container then extends with its content.
 */
package ads.banner;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public class CompositionContainerLayer extends LayerBase {
    public final ContentContainer compositionLayer;

    public CompositionContainerLayer(AnimatedDrawable drawable, LayerModel layerModel) {
        super(drawable, layerModel);
        ShapeGroupModel shapeGroup = new ShapeGroupModel("__container", layerModel.getShapes(), false);
        this.compositionLayer = new ContentContainer(drawable, this, shapeGroup);
        this.compositionLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void resolveChildKeyPath(ContentKeyPath keyPath, int depth, List<ContentKeyPath> accumulator, ContentKeyPath partialKeyPath) {
        this.compositionLayer.resolveKeyPath(keyPath, depth, accumulator, partialKeyPath);
    }

    @Override
    public void getBounds(RectF bounds, Matrix matrix, boolean applyParents) {
        super.getBounds(bounds, matrix, applyParents);
        // super.getBounds runs first, so the container measures against the bounds and the
        // boundsMatrix field as the base class left them, not against the incoming matrix.
        this.compositionLayer.getBounds(bounds, this.boundsMatrix, applyParents);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        this.compositionLayer.draw(canvas, matrix, alpha);
    }
}
