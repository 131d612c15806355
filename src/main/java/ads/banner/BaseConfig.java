package ads.banner;

/** Empty base of AbstractConfig. */
public abstract class BaseConfig {
}
