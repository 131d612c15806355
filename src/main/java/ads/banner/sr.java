package ads.banner;

/** Marker type of Kotlin's synthetic default-argument constructors (kotlin.jvm.internal.DefaultConstructorMarker); only null is passed. */
public final class sr {
    private sr() {
    }
}
