package ads.banner;

/** Empty base of BaseTransition. */
public abstract class BaseAnimation {
}
