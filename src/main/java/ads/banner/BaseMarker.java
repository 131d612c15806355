/*
 * Empty abstract class with no fields or methods of its own.
 */
package ads.banner;

public abstract class BaseMarker {
}
