/*
 * An abstract base type with no members, usable only as a common supertype.
 */
package ads.banner;

public abstract class ResourceBase {
}
