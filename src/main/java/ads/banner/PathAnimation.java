/*
 * Keyframe animation whose keyframes hold shape data and whose output value is an Android Path.
 */
package ads.banner;

import android.graphics.Path;

import java.util.List;

public class PathAnimation extends KeyframeAnimation<ShapeData, Path> {
    public PathAnimation(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        // Builds a ShapeKeyframeAnimation over the same keyframe list this object was given.
        return new ShapeKeyframeAnimation(this.keyframes);
    }
}
