/*
 * Wraps one billing request in a Callable. call() passes the stored sku type, sku list and
 * listener, with null as the third argument, to billingClient.G and always returns null; the
 * fourth constructor argument is ignored.
 */
package ads.banner;

import java.util.List;
import java.util.concurrent.Callable;

public final class BillingPurchaseTask implements Callable<Object> {

    public final com.android.billingclient.api.a billingClient;
    public final String skuType;
    public final List skuList;
    public final SkuDetailsCallback listener;

    /**
     * The unnamed fourth String argument is not stored.
     */
    public BillingPurchaseTask(com.android.billingclient.api.a billingClient, String skuType, List skuList, String ignored, SkuDetailsCallback listener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skuList = skuList;
        this.listener = listener;
    }



    @Override
    public Object call() {
        billingClient.G(this.skuType, this.skuList,null, this.listener);
        return null;
    }
}
