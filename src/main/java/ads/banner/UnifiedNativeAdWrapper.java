/*
 * Adapts a loaded UnifiedNativeAd into a mediation mapper. The constructor copies headline,
 * images, body, icon, call to action, advertiser, rating, store, price and video controller onto
 * the mapper. trackViews throws NullPointerException for a zzg view or a view with an entry in
 * zze.zza. Any other view returns with nothing tracked.
 */
package ads.banner;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class UnifiedNativeAdWrapper extends UnifiedNativeAdMapper {
   public final UnifiedNativeAd nativeAd;

   public UnifiedNativeAdWrapper(final UnifiedNativeAd nativeAd) {
      this.nativeAd = nativeAd;
      this.setHeadline(nativeAd.getHeadline());
      this.setImages(nativeAd.getImages());
      this.setBody(nativeAd.getBody());
      this.setIcon(nativeAd.getIcon());
      this.setCallToAction(nativeAd.getCallToAction());
      this.setAdvertiser(nativeAd.getAdvertiser());
      this.setStarRating(nativeAd.getStarRating());
      this.setStore(nativeAd.getStore());
      this.setPrice(nativeAd.getPrice());
      this.zzd(nativeAd.zza());
      // Declares that this mapper handles impression recording and click handling itself, rather
      // than leaving them to the SDK.
      this.setOverrideImpressionRecording(true);
      this.setOverrideClickHandling(true);
      this.zze(nativeAd.getVideoController());
   }

   @Override
   public final void trackViews(final View view, final Map<String, View> map, final Map<String, View> map2) {
      // Checked first, so a zzg view fails before the zze.zza lookup is reached.
      if (view instanceof zzg) {
         final zzg adView = (zzg)view;
         throw null;
      }
      if (zze.zza.get(view) != null) {
         throw null;
      }
   }
}
