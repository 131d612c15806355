/*
 * Keyframe animation over VectorValue. createAnimation passes the inherited keyframes to a new
 * VectorValueAnimation.
 */
package ads.banner;

import java.util.List;

public class VectorKeyframeAnimation extends KeyframeAnimation<VectorValue, VectorValue> {

  public VectorKeyframeAnimation(List<Keyframe<VectorValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public VectorValueAnimation createAnimation() {
    return new VectorValueAnimation(keyframes);
  }
}
