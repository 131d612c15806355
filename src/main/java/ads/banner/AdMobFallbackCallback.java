/*
 * Wraps an AdMob banner fallback as a Kotlin Function0; each invoke asks the listener to load a
 * fallback for the screen and returns Unit.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

public final class AdMobFallbackCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AdsCallback $listener;
    public final String $screen;

    public AdMobFallbackCallback(AdsCallback adsCallback, String str) {
        super(0);
        this.$listener = adsCallback;
        this.$screen = str;
    }

    @Override
    public Unit invoke() {
        callFallback();
        return Unit.INSTANCE;
    }

    public final void callFallback() {
        // $listener is not null-checked; the screen fills the first and third arguments, tagged
        // AD_MOB and BANNER_ADMOB_DEFAULT.
        this.$listener.loadFallback(this.$screen,
                AdsName.AD_MOB.getValue(), this.$screen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
    }
}
