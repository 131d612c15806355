/*
 * Supplies a cached Path for one animated shape: the keyframe animation's current path, given
 * even-odd fill and with trim modifiers applied. The path is rebuilt only after invalidation. The
 * shape animation, and any simultaneous trim contents found by setContents, call back
 * onValueChanged, which clears the valid flag and asks the drawable to redraw. The next getPath
 * then rebuilds the path.
 */
package ads.banner;

import android.graphics.Path;

import java.util.List;

public class ShapeContent implements PathSource, KeyframeAnimation.Listener {
    public final Path path = new Path();
    public final AnimatedDrawable drawable;
    public final boolean hidden;
    public final String name;
    public final KeyframeAnimation<?, Path> shapeAnimation;

    /**
     * False until the first getPath and after every invalidate; while true, getPath returns the
     * cached path untouched.
     */
    public boolean valid;
    public TrimPathGroup modifiers = new TrimPathGroup();

    public ShapeContent(AnimatedDrawable drawable, AnimationLayer layer, ShapeModel shape) {
        name = shape.getName();
        hidden = shape.isHidden();
        this.drawable = drawable;
        shapeAnimation = shape.getShapePath().createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addListener(this);
    }

    public final void invalidate() {
        valid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }


    @Override
    public Path getPath() {
        if (valid) {
            return path;
        }

        // Resetting before the hidden check means a hidden shape always yields an empty path.
        path.reset();

        if (hidden) {
            valid = true;
            return path;
        }

        Path shapePath = shapeAnimation.getValue();
        path.set(shapePath);
        // Even-odd fill is set on every rebuild, because path.set copies the source path's fill
        // type.
        path.setFillType(Path.FillType.EVEN_ODD);
        modifiers.apply(path);

        valid = true;
        return path;
    }

    @Override
    public void setContents(List<DrawContent> contentsBefore, List<DrawContent> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            DrawContent content = contentsBefore.get(i);
            if (content instanceof TrimContent) {
                TrimContent trimPathContent = (TrimContent) content;
                // Only simultaneous trims, and only from contentsBefore, become modifiers; this
                // shape also listens to each one so trim changes invalidate it.
                if (trimPathContent.getType() == TrimModel.Type.SIMULTANEOUSLY) {
                    modifiers.add(trimPathContent);
                    trimPathContent.addListener(this);
                }
            }
        }
    }

}
