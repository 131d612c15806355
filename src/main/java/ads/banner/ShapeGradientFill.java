/*
 * Immutable model of a shape's gradient fill, holding its colors, gradient type, endpoints,
 * opacity, alphas and fill rule. createContent wraps it with a drawable and layer in a new
 * GradientFillContent, which then reads the fill from this model.
 */
package ads.banner;

import android.graphics.Path;

public class ShapeGradientFill implements ContentModel {
    public final String name;
    public final GradientTypeValue gradientType;
    public final Path.FillType fillType;
    public final GradientColors colorStops;
    public final OpacityValue opacity;
    public final PointValue startPoint;
    public final PointValue endPoint;
    /**
     * Start and end alpha have no getters and are read through these public fields.
     */
    public final AlphaValue startAlpha;
    public final AlphaValue endAlpha;
    public final boolean hidden;


    /**
     * Parameter order differs from field order: colorStops comes second and gradientType fifth, so
     * positional callers must follow this signature.
     */
    public ShapeGradientFill(
            String name,
            GradientColors colorStops,
            Path.FillType fillType,
            OpacityValue opacity,
            GradientTypeValue gradientType,
            PointValue startPoint,
            PointValue endPoint,
            AlphaValue startAlpha,
            AlphaValue endAlpha,
            boolean hidden) {
        this.colorStops = colorStops;
        this.fillType = fillType;
        this.opacity = opacity;
        this.gradientType = gradientType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.hidden = hidden;
    }

    public GradientTypeValue getGradientType() {
        return gradientType;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public GradientColors getColorStops() {
        return colorStops;
    }

    public OpacityValue getOpacity() {
        return opacity;
    }

    public PointValue getStartPoint() {
        return startPoint;
    }

    public PointValue getEndPoint() {
        return endPoint;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Content createContent(CompositionDrawable drawable, BaseLayer layer) {
        // Each call makes a new content object, and all of them share this one model.
        return new GradientFillContent(drawable, layer, this);
    }
}
