/*
 * Fixes the script name to BANNER_ADMOB_COLLAPSIBLE and passes the listener and both screen names
 * through unchanged.
 */
package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/** ShowFailAction for a collapsible banner. */
public final class CollapsibleFailAction extends ShowFailAction {
    public CollapsibleFailAction(AdsCallback listener, String screen, String trackingScreen) {
        super(listener, screen, trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }
}
