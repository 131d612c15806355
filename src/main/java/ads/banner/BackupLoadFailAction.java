/*
 * A no-argument function for the backup banner's failure path: it logs a banner LOAD_FAIL for
 * AdMob with the tag ads_banner and returns Unit.
 */
package ads.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

/** Failure action of the backup banner: only recorded, no caller is waiting for it. */
public final class BackupLoadFailAction extends Lambda implements Function0 {
    public BackupLoadFailAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Uses the activity given at construction, so the log entry is tied to the screen that
        // asked for the banner.
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), "ads_banner");
        return Unit.INSTANCE;
    }

    public final Activity activity;
}
