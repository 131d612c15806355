package ads.banner;

/** Marker interface of the XML node types (XmlElement, ItemCollector). */
public interface XmlNode {
}
