/*
 * Deferred step that ReloadBannerListener runs on a banner's first onAdLoaded to put that freshly
 * loaded MaxAdView into its container. A throw from the view calls is caught and only logged, so
 * the ad callback that runs this step carries on.
 */
package ads.banner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;

public final class AddViewAction extends Lambda implements Function0<Unit> {
    public final MaxAdView adView;
    public final ViewGroup containLayout;

    public AddViewAction(ViewGroup containLayout, MaxAdView adView) {
        super(0);
        this.containLayout = containLayout;
        this.adView = adView;
    }

    @Override
    public Unit invoke() {
        ViewGroup layout = this.containLayout;
        MaxAdView view = this.adView;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // The container is emptied first, so the new banner replaces whatever was shown before
            // instead of stacking beside it.
            layout.removeAllViews();
            layout.addView(view);
            result = Result.success(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.success(ResultKt.createFailure(th));
        }
        // A failure from either view call ends here and is only written to the log. No listener is
        // told about it.
        if (Result.exceptionOrNull(result) != null) {
            String sb = "banner " + AdsName.AD_MAX.getValue() + " cant add ads";
            Log3.INSTANCE.log(sb);
        }
        return Unit.INSTANCE;
    }
}
