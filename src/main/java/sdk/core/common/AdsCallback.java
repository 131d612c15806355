package sdk.core.common;

/** The end of a full-screen ad a purchase screen shows on leaving: dismissed, or failed to show. */
public interface AdsCallback {
    void onAdsDismiss();

    void onAdsShowFail(int errorCode);
}
