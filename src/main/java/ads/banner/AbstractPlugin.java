/*
 * Abstract base that adds nothing to PluginBase; plugins extend this type.
 */
package ads.banner;

public abstract class AbstractPlugin extends PluginBase {
}
