/*
 * Routes the backup AdMob banner's load result to the AdMobBannerManager and to one of two pending
 * actions held in ObjectHolders. On either result it first clears the manager's loading flag. It
 * then takes the matching action out of its holder and sets that holder to null before invoking
 * it, so a second event of the same kind finds nothing to run.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the backup banner: ends the manager's loading state and runs the loaded or failed
 * action once.
 */
public final class BackupBannerListener extends AdListener {
    public final Activity activity;
    public final AdMobBannerManager manager;
    public final ObjectHolder<Function0<Unit>> failedHolder;
    public final ObjectHolder<Function0<Unit>> loadedHolder;

    public BackupBannerListener(Activity activity, AdMobBannerManager manager, ObjectHolder<Function0<Unit>> failedHolder, ObjectHolder<Function0<Unit>> loadedHolder) {
        this.activity = activity;
        this.manager = manager;
        this.failedHolder = failedHolder;
        this.loadedHolder = loadedHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.manager.setOnAdsLoading(false);
        Function0<Unit> action = this.failedHolder.value;
        // Only the failure holder is emptied on this path; the loaded holder keeps its action.
        this.failedHolder.value = null;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onAdLoaded() {
        this.manager.setOnAdsLoading(false);
        Function0<Unit> action = this.loadedHolder.value;
        this.loadedHolder.value = null;
        if (action != null) {
            action.invoke();
        }
    }
}
