/*
 * Places an AdView into a ViewGroup as its only child. It first removes every existing child, then
 * adds the view. Both steps run inside a Kotlin Result wrapper, so a failure becomes a log line
 * instead of an exception to the caller.
 */
package ads.banner;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.google.android.gms.ads.AdView;

public final class BannerViewAttacher extends Lambda implements Function0 {
    public BannerViewAttacher(ViewGroup parent, AdView adView) {
        super(0);
        this.parent = parent;
        this.adView = adView;
    }

    @Override
    public Object invoke() {
        attachView();
        return Unit.INSTANCE;
    }

    public final void attachView() {
        ViewGroup group = this.parent;
        AdView view = this.adView;
        Object outcome;
        try {
            Result.Companion companion = Result.Companion;
            // Clearing first leaves the container holding just this banner. On Android, addView
            // throws if the AdView still has another parent, and that case ends in the catch
            // below.
            group.removeAllViews();
            group.addView(view);
            outcome = Result.b(Unit.INSTANCE);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            // Any Throwable from removal or addition is captured here and never rethrown. The log
            // line below is the only trace of the failure.
            outcome = Result.b(ResultKt.createFailure(e));
        }

        if (Result.d(outcome) != null) {
            Log3.INSTANCE.log("banner " + AdsName.AD_MOB.getValue() + " cant add ads");
        }
    }

    public final ViewGroup parent;
    public final AdView adView;
}
