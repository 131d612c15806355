package ads.banner;

/** Empty base of AbstractPlugin. */
public abstract class PluginBase {
}
