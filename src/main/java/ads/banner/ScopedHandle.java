/*
 * Named marker interface with a nested Named reference type.
 */
package ads.banner;

public interface ScopedHandle extends Named {

  interface ScopedHandleRef extends Named {}

}
