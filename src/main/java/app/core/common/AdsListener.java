package app.core.common;

import sdk.core.common.AdsCallback;

/** The end of a full-screen ad the mirroring screen shows (AdsCallback), plus when it was shown. */
public abstract class AdsListener implements AdsCallback {
    public void onAdsShowed(int pos) {
    }
}
