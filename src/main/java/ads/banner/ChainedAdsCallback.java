/*
 * AdsCallback wrapper used by loadBannerWithCallbacks. Every event goes to adsListener first.
 * onLoaded then runs bannerLoadedListener's action, and both onFailed and onLoadFailed run
 * bannerLoadFailListener's action. A null CommonAdsAction, or a null function inside one, is
 * skipped. Seven of the methods reject null arguments through checkNotNullParameter before
 * forwarding; onLoadFailed and onShowed pass their arguments through unchecked.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;

public final class ChainedAdsCallback implements AdsCallback {
    public final AdsCallback adsListener;
    public final CommonAdsAction bannerLoadFailListener;
    public final CommonAdsAction bannerLoadedListener;

    public ChainedAdsCallback(AdsCallback adsListener, CommonAdsAction bannerLoadedListener, CommonAdsAction bannerLoadFailListener) {
        this.adsListener = adsListener;
        this.bannerLoadedListener = bannerLoadedListener;
        this.bannerLoadFailListener = bannerLoadFailListener;
    }

    @Override
    public void onRequested(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        // checkNotNullParameter throws on a null argument, so nothing is forwarded in that case.
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        this.adsListener.onRequested(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        // The listener is told first and the extra action runs after it, so a throw from the
        // listener skips the action.
        this.adsListener.onLoaded(param, typeAds, trackingScreen, scriptName);
        CommonAdsAction action = this.bannerLoadedListener;
        if (action != null) {
            Function0<Unit> callback = action.getAction();
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        // As with onLoaded, the fail action runs only after the listener returns.
        this.adsListener.onFailed(param, typeAds, trackingScreen, scriptName);
        CommonAdsAction action = this.bannerLoadFailListener;
        if (action != null) {
            Function0<Unit> callback = action.getAction();
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onExpired(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        this.adsListener.onExpired(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onClicked(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        this.adsListener.onClicked(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onClosed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        this.adsListener.onClosed(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onImpression(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(typeAds, "typeAds");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        this.adsListener.onImpression(param, typeAds, trackingScreen, scriptName);
    }

    @Override
    public void onLoadFailed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        // This shares the fail action with onFailed, so a source that reports both events runs
        // that action twice.
        this.adsListener.onLoadFailed(param, typeAds, trackingScreen, scriptName);
        CommonAdsAction action = this.bannerLoadFailListener;
        if (action != null) {
            Function0<Unit> callback = action.getAction();
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void onShowed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
        // Forwarded only; no extra action is tied to showing.
        this.adsListener.onShowed(param, typeAds, trackingScreen, scriptName);
    }
}
