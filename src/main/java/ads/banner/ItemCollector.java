/*
 * A single-method callback that receives XML nodes one at a time.
 */
package ads.banner;

public interface ItemCollector
{
    void add(XmlNode item);
}
