package shared.common.util;

import android.animation.TypeEvaluator;

/** A jump: up to the end value and back in the first half of the period, resting on the start value in the second. */
public class JumpEvaluator implements TypeEvaluator<Number> {
    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float height = (float) Math.max(0, Math.sin(fraction * Math.PI * 2));
        return start + height * (endValue.floatValue() - start);
    }
}
