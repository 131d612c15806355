package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;

/**
 * Wraps a primary callback and forwards every event to it. Only onLoaded and onLoadFailed also run
 * an extra action.
 */
public final class ChainedAdsCallback implements AdsCallback {
    public final CommonAdsAction loadedAction;
    public final CommonAdsAction loadFailedAction;
    public final AdsCallback primary;

    /**
     * Either action may be null. An action whose getAction() returns null is skipped as well.
     */
    public ChainedAdsCallback(AdsCallback adsCallback, CommonAdsAction commonAdsAction, CommonAdsAction commonAdsAction2) {
        this.primary = adsCallback;
        this.loadedAction = commonAdsAction;
        this.loadFailedAction = commonAdsAction2;
    }

    @Override
    public void onLoadFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onLoadFailed(param, typeAds, trackingScreen, scriptName);
        CommonAdsAction commonAdsAction = this.loadFailedAction;
        if (commonAdsAction != null) {
            Function0<Unit> action = commonAdsAction.getAction();
            if (action != null) {
                action.invoke();
            }
        }
    }

    @Override
    public void onClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onClosed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onShowed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onShowed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onLoaded(param, typeAds, trackingScreen, scriptName);
        CommonAdsAction commonAdsAction = this.loadedAction;
        if (commonAdsAction != null) {
            Function0<Unit> action = commonAdsAction.getAction();
            if (action != null) {
                action.invoke();
            }
        }
    }

    @Override
    public void onClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onClicked(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onFailed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Preconditions2.checkParameter(param, "param");
        Preconditions2.checkParameter(typeAds, "typeAds");
        Preconditions2.checkParameter(trackingScreen, "trackingScreen");
        Preconditions2.checkParameter(scriptName, "scriptName");
        this.primary.onImpression(param, typeAds, trackingScreen, scriptName);
    }
}
