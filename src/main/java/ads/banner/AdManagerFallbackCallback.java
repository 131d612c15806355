/*
 * Wraps an Ad Manager banner fallback as a Kotlin Function0; each invoke asks the listener to load
 * a fallback for the screen and returns Unit.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

public final class AdManagerFallbackCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AdsCallback $listener;
    public final String $screen;

    public AdManagerFallbackCallback(AdsCallback adsCallback, String str) {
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
        // AD_MANAGER and BANNER_ADMANAGER_DEFAULT.
        this.$listener.loadFallback(this.$screen,
                AdsName.AD_MANAGER.getValue(), this.$screen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );
    }
}
