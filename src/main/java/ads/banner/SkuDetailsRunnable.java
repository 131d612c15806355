/*
 * Runnable that calls the listener's onSkuDetailsResponse with d.n and a null second argument.
 */
package ads.banner;

import com.android.billingclient.api.d;

public final class SkuDetailsRunnable implements Runnable {
    public final SkuDetailsListener listener;

    @Override
    public final void run() {
        this.listener.onSkuDetailsResponse(d.n, null);
    }

    public SkuDetailsRunnable(SkuDetailsListener listener) {
        this.listener = listener;
    }
}
