/*
 * A zero-argument action for a failed AdMob banner load: it logs LOAD_FAIL tracking under
 * "ads_banner" and reports false to the listener.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

public final class BannerLoadFailAction extends Lambda implements Function0 {
    public BannerLoadFailAction(Activity activity, AdsLoadListener listener) {
        super(0);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        handleLoadFail();
        return Unit.INSTANCE;
    }

    public final void handleLoadFail() {
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), "ads_banner");
        AdsLoadListener loadListener = this.listener;
        // The listener is optional. When it is null, the tracking entry is the only effect.
        if (loadListener != null) {
            loadListener.onResult(false);
        }
    }

    public final Activity activity;
    public final AdsLoadListener listener;
}
