/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package ads.banner;

public abstract class BaseOptions {}
