/*
 * Base for the app's activities: it applies the saved language before the context is attached,
 * inflates the subclass's layout, then calls initViews and initData. It also ties a home ad to the
 * app returning to the foreground. onCreate registers a MyActivityObserver on the process
 * lifecycle with showAdOnForeground as its callback, and onDestroy removes it, so the observer
 * lives only as long as the activity. Subclasses also get slide animations when they open or
 * finish screens.
 */
package com.gardelia.to.smart.tv.base;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.banner.AdCallback2;
import ads.banner.ActivityTransition;
import com.gardelia.to.smart.tv.R;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.MyActivityObserver;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleObserver {
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    /**
     * Stays false until the first showHomeAd call, which only sets it; no code here resets it.
     */
    public boolean isHomeAdArmed = false;
    public boolean wasResumed = false;

    private MyActivityObserver foregroundObserver;

    @Override
    public void attachBaseContext(Context base) {
        // A null base is passed through unchanged. wrap also needs a non-null language code and
        // throws otherwise.
        if (base != null) {
            String code = AppSharePre.getInstance().getLanguage();
            // Applies the saved language; the activity is attached to the returned wrapper.
            base = LocaleContextWrapper.Companion.wrap(base, code);
        }
        super.attachBaseContext(base);
    }

    /**
     * Returns Unit.INSTANCE so that this method fits the callback type MyActivityObserver expects.
     */
    public final Unit showAdOnForeground() {
        showHomeAd();
        return Unit.INSTANCE;
    }

    public void startActivityWithAnim(Class stClass) {
        Intent intent = new Intent(BaseActivity.this, stClass);
        startActivity(intent);
        // Must follow startActivity to apply the slide-in-from-right animation to that transition;
        // finishWithAnim uses the mirror pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openPurchase(String origin) {
        PurchaseActivity.launch(this, origin);
    }

    // The first call only arms the ad; later calls show it after a short delay.
    public final void showHomeAd() {
        if (!isHomeAdArmed) {
            isHomeAdArmed = true;
            return;
        }
        // A Handler built with no arguments uses the calling thread's Looper, so this needs a
        // thread with a Looper, such as the main thread. The ad is requested 100 ms later with
        // 500L and the home placement, and all three callbacks are left empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfigAds.Companion.getInstance().showAd(BaseActivity.this, 500L, "home", new AdCallback2() {
                    @Override
                    public void onAdShown() {
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailed() {

                    }
                });
            }
        }, 100L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so that subclasses can look up views there.
        setContentView(getLayoutId());
        ActivityTransition.apply(this);
        initViews();
        initData();
        // Each created activity adds its own observer to the process lifecycle. It is removed
        // in onDestroy.
        foregroundObserver = new MyActivityObserver(this::showAdOnForeground);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (foregroundObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(foregroundObserver);
            foregroundObserver = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void finishWithAnim() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
