/*
 * Three aspect modes: none forced, square forced, or rectangle forced.
 */
package ads.banner;

public enum AspectMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE;

    private AspectMode() {
    }
}
