// Stand-in for Google Mobile Ads: details of an ad response (none arrive here).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
