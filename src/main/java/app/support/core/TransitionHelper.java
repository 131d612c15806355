package app.support.core;

/** The screen transitions and purchase event (sdk.core.common.ActivityUtils) under the name this screen uses. */
public class TransitionHelper extends sdk.core.common.ActivityUtils {
}
