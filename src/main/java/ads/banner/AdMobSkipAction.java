/*
 * Deferred success report. Invoking it calls adsListener.onLoaded with screen as both the
 * placement and the tracking screen, tagged AD_MOB and BANNER_MAX_NORMAL. showAds invokes it right
 * after it attaches a cached banner to the layout.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

public final class AdMobSkipAction extends Lambda implements Function0<Unit> {
    public final AdsCallback adsListener;
    public final String screen;

    public AdMobSkipAction(AdsCallback adsListener, String screen) {
        super(0);
        this.adsListener = adsListener;
        this.screen = screen;
    }

    @Override
    public Unit invoke() {
        this.adsListener.onLoaded(this.screen, AdsName.AD_MOB.getValue(), this.screen, AdsScriptName.BANNER_MAX_NORMAL);
        return Unit.INSTANCE;
    }
}
