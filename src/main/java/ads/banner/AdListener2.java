/*
 * Four no-argument callbacks covering an ad's load, load failure, showing and dismissal.
 */
package ads.banner;

public interface AdListener2 {
         void onAdLoaded();
         void onAdFailedToLoad();
         void onAdShown();
         void onAdDismiss();
}
