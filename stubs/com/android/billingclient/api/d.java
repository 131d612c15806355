// Stand-in for Google Play Billing: billing results under the obfuscated name an older caller uses; n is a failed result (no details).
package com.android.billingclient.api;

public class d {
    public static final BillingResult n = new BillingResult(BillingClient.BillingResponseCode.ERROR, "");
}
