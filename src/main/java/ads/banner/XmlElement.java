/*
 * XML element exposing its qualified name and iterators over its attributes and namespaces.
 */
package ads.banner;

import javax.xml.namespace.QName;
import java.util.Iterator;

public interface XmlElement extends XmlNode {

  QName getName();

  Iterator getAttributes();

  Iterator getNamespaces();
}
