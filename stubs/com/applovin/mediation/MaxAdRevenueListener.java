// Stand-in for AppLovin MAX: paid revenue of a shown ad (never sent here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
