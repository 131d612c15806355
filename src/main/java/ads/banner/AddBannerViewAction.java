/*
 * Places a loaded banner view into its host container when invoked as a no-argument Kotlin
 * function. The container is emptied first so that it holds only this banner. Any throwable raised
 * while swapping the views is caught and written to the log instead of reaching the caller.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.google.android.gms.ads.AdView;

public final class AddBannerViewAction extends LambdaBase implements Function0 {
    public final AdView $adView;
    public final ViewGroup $container;

    public AddBannerViewAction(ViewGroup container, AdView adView) {
        super(0);
        this.$container = container;
        this.$adView = adView;
    }

    public final void addAdView() {
        ViewGroup viewGroup = this.$container;
        AdView adView = this.$adView;
        Object result;
        try {
            Result.Companion companion = Result.companion;
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            result = Result.wrap(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.companion;
            result = Result.wrap(Failure.create(th));
        }
        // A failure only produces this log line. If removeAllViews succeeded but addView threw,
        // the container is left empty.
        if (Result.exceptionOrNull(result) != null) {
            Log3.INSTANCE.log("banner " + AdsName.AD_MOB.getValue() + " cant add ads");
        }
    }

    @Override
    public Object invoke() {
        addAdView();
        return Unit.INSTANCE;
    }
}
