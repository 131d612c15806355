/*
 * Abstract subtype of BaseAnimation that adds no members of its own.
 */
package ads.banner;

public abstract class BaseTransition extends BaseAnimation {}
