/*
 * Abstract subclass of StringUtils2 that declares no members of its own.
 */
package ads.banner;

public abstract class AbstractJsonTask extends StringUtils2 {


}
