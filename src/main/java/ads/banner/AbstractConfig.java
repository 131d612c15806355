/*
 * Abstract configuration type that adds nothing to BaseConfig.
 */
package ads.banner;

public abstract class AbstractConfig extends BaseConfig {
}
