package app.shared.core;

/** The screen transitions and purchase event (sdk.core.common.ActivityUtils) under the name this screen uses. */
public class AppUtils extends sdk.core.common.ActivityUtils {
}
