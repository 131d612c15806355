// Stand-in for the Google Mobile Ads AdMob adapter: only names the adapter class for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
