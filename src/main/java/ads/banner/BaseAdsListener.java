/*
 * Sends AdsLoadListener's load callbacks through the overridable onAdLoaded and onAdLoadFailed
 * methods. Their default bodies call the AdsLoadListener handlers, so a result is logged once
 * unless a subclass skips super.
 */
package ads.banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/**
 * AdsLoadListener under the onAd* names: a load result is logged the same way, then handed to the
 * subclass.
 */
public abstract class BaseAdsListener extends AdsLoadListener {
    public BaseAdsListener(String adId, ActionAdsName actionName, String placement, AdsScriptName scriptName) {
        super(adId, actionName, placement, scriptName);
    }

    /**
     * An override that doesn't call super leaves out the AdsLoadListener handling for that
     * failure.
     */
    public void onAdLoadFailed(String param, String typeAds, ViewGroup containerView, LoadAdError error) {
        super.onLoadFailed(param, typeAds, containerView, error);
    }

    public void onAdLoaded(String param, String typeAds, ViewGroup containerView) {
        super.onLoaded(param, typeAds, containerView);
    }

    /**
     * Routing through onAdLoadFailed lets subclasses step in. Because the default calls super
     * explicitly, the chain ends there and doesn't loop.
     */
    @Override
    public void onLoadFailed(String param, String typeAds, ViewGroup viewGroup, LoadAdError loadAdError) {
        onAdLoadFailed(param, typeAds, viewGroup, loadAdError);
    }

    @Override
    public void onLoaded(String param, String typeAds, ViewGroup viewGroup) {
        onAdLoaded(param, typeAds, viewGroup);
    }
}
