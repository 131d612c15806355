package ads.banner;

/** ScreenNameProvider under the name NativeMaxAds uses (ScreenTracker.INSTANCE.getCurrentScreen()). */
public final class ScreenTracker extends ScreenNameProvider {
}
