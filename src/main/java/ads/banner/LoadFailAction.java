/*
 * Bundles everything needed to report a failed collapsible banner load into a no-argument
 * function, so that the report can be stored and fired later. Invoking it logs LOAD_FAIL to the
 * tracker under the network name and then calls onLoadFailed on the callback.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

public final class LoadFailAction extends LambdaBase implements Function0 {
    public final Activity $activity;
    public final AdsCallback $callback;
    public final AdsDetail $detail;
    public final String $placement;
    public final String $trackingScreen;

    public LoadFailAction(Activity activity, AdsCallback adsCallback, String str, AdsDetail adsDetail, String str2) {
        super(0);
        this.$activity = activity;
        this.$callback = adsCallback;
        this.$placement = str;
        this.$detail = adsDetail;
        this.$trackingScreen = str2;
    }

    public final void runLoadFail() {
        AdTracker.INSTANCE.logAdStatus(this.$activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), "ads_banner");
        // The callback receives the entry's ad type instead of the network name, together with the
        // collapsible-banner script name.
        this.$callback.onLoadFailed(this.$placement, this.$detail.getAdsType(), this.$trackingScreen,
                AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    }

    @Override
    public Object invoke() {
        runLoadFail();
        return Unit.INSTANCE;
    }
}
