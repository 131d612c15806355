/*
 * A FrameLayout that inflates a full-screen AdMob native ad layout into itself when constructed,
 * then fills that layout from a NativeAd and reports the ad's paid revenue to Adjust and to
 * AdRevenueTracker. The constructor calls inflateLayout, which stores the inflated root and the
 * NativeAdView found in it. loadNativeAd then calls bindNativeAd, but only when that NativeAdView
 * exists. bindNativeAd registers each asset view by id, fills or hides it, attaches the ad and
 * keeps the ad's VideoController. The styling setters look up the call-to-action or headline
 * TextView in the same inflated layout and swallow any failure.
 */
package com.meltato.android.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import sdk.core.tracking.AdRevenueTracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.meltato.android.sdk.R;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeAdmobFullScreenView extends FrameLayout {
    
    /**
     * Found by the nativeFullScreenAdView id during inflateLayout; when it is null, loadNativeAd
     * does nothing and every step of bindNativeAd that depends on it is skipped.
     */
    @Nullable
    public NativeAdView nativeAdView;
    /**
     * Overwritten on every bindNativeAd call from the ad's media content; null before the first
     * bind or when the bound ad has no media content.
     */
    @Nullable
    public VideoController videoController;
    /**
     * Holds what inflate returns with attachToRoot set to true, which is this view itself, so
     * findViewById on it searches the whole inflated hierarchy.
     */
    @Nullable
    public View inflatedView;
    
    /**
     * Inflates immediately, so inflatedView and nativeAdView are already set before any bind or
     * styling call.
     */
    public NativeAdmobFullScreenView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflateLayout(context);
    }
    
    /**
     * Converts micros to currency units by dividing by one million; for example, 2500 micros
     * becomes 0.0025. The same amount and currency go to both AdRevenueTracker and Adjust. The
     * mediation adapter name falls back to "unknown" when the response info or its adapter class
     * name is null.
     */
    private final void trackPaidRevenue(final String adUnitId, final NativeAd nativeAd, final AdValue adValue) {
        AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(adValue.getValueMicros() / (double)1000000, adValue.getCurrencyCode());
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        String mediationAdapterClassName = (responseInfo != null) ? responseInfo.getMediationAdapterClassName() : null;
        AdRevenueTracker.INSTANCE.trackRevenue(this.getContext(), AdsPlatformName.AD_MOB, "Admob", (adValue.getValueMicros() / (double)1000000), adValue.getCurrencyCode(), adUnitId, (mediationAdapterClassName != null) ? mediationAdapterClassName : "unknown", AdsPlatformFormatName.NATIVE, "Native");
        Adjust.trackAdRevenue(revenue);
    }
    
    /**
     * The paid-event listener is set before any view work, so revenue is tracked even when
     * nativeAdView is null. Each asset view is first registered by its id from inflatedView, and a
     * missing id registers null. Each asset is then either shown with its value or set to GONE.
     */
    public final void bindNativeAd(final NativeAd ad, final String adUnitId) {
        ad.setOnPaidEventListener((AdValue value) -> trackPaidRevenue(adUnitId, ad, value));
        if (this.nativeAdView != null) {
            this.nativeAdView.setMediaView((inflatedView != null) ? inflatedView.<MediaView>findViewById(R.id.nativeFullScreen_media) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setHeadlineView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_headline) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setBodyView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_body) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setCallToActionView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_call_to_action) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setIconView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_app_icon) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setPriceView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_price) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setStarRatingView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_stars) : null);
        }
        if (this.nativeAdView != null) {
            this.nativeAdView.setStoreView((inflatedView != null) ? inflatedView.findViewById(R.id.nativeFullScreen_store) : null);
        }
        // The headline is never hidden; its text is set only when the registered headline view is
        // a TextView.
        View headlineView = (this.nativeAdView != null) ? this.nativeAdView.getHeadlineView() : null;
        TextView headlineTextView = headlineView instanceof TextView ? (TextView)headlineView : null;
        if (headlineTextView != null) {
            headlineTextView.setText(ad.getHeadline());
        }
        // Visibility is set explicitly in both branches, so a view rebound to a new ad does not
        // keep the visibility it had for the previous ad. The text is written only when the
        // registered view is a TextView.
        if (ad.getBody() == null) {
            View bodyView = (this.nativeAdView != null) ? this.nativeAdView.getBodyView() : null;
            if (bodyView != null) {
                bodyView.setVisibility(View.GONE);
            }
        } else {
            View bodyView = (this.nativeAdView != null) ? this.nativeAdView.getBodyView() : null;
            if (bodyView != null) {
                bodyView.setVisibility(View.VISIBLE);
            }
            View bodyTextSource = (this.nativeAdView != null) ? this.nativeAdView.getBodyView() : null;
            TextView bodyTextView = bodyTextSource instanceof TextView ? (TextView)bodyTextSource : null;
            if (bodyTextView != null) {
                bodyTextView.setText(ad.getBody());
            }
        }
        // The call-to-action follows the same rule: GONE when the ad has none, otherwise VISIBLE
        // and, if it is a TextView, given the ad's text.
        if (ad.getCallToAction() == null) {
            View callToActionView = (this.nativeAdView != null) ? this.nativeAdView.getCallToActionView() : null;
            if (callToActionView != null) {
                callToActionView.setVisibility(View.GONE);
            }
        } else {
            View callToActionView = (this.nativeAdView != null) ? this.nativeAdView.getCallToActionView() : null;
            if (callToActionView != null) {
                callToActionView.setVisibility(View.VISIBLE);
            }
            View callToActionTextSource = (this.nativeAdView != null) ? this.nativeAdView.getCallToActionView() : null;
            TextView callToActionTextView = callToActionTextSource instanceof TextView ? (TextView)callToActionTextSource : null;
            if (callToActionTextView != null) {
                callToActionTextView.setText(ad.getCallToAction());
            }
        }
        // In this branch the drawable is assigned before the view is made visible. The image is
        // set only when the registered icon view is an ImageView.
        if (ad.getIcon() == null) {
            View iconView = (this.nativeAdView != null) ? this.nativeAdView.getIconView() : null;
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            View iconView = (this.nativeAdView != null) ? this.nativeAdView.getIconView() : null;
            ImageView iconImageView = iconView instanceof ImageView ? (ImageView)iconView : null;
            if (iconImageView != null) {
                NativeAd.Image icon = ad.getIcon();
                iconImageView.setImageDrawable((icon != null) ? icon.getDrawable() : null);
            }
            View shownIconView = (this.nativeAdView != null) ? this.nativeAdView.getIconView() : null;
            if (shownIconView != null) {
                shownIconView.setVisibility(View.VISIBLE);
            }
        }
        // The price and store blocks below repeat the body pattern, each keyed on whether its own
        // asset is null.
        if (ad.getPrice() == null) {
            View priceView = (this.nativeAdView != null) ? this.nativeAdView.getPriceView() : null;
            if (priceView != null) {
                priceView.setVisibility(View.GONE);
            }
        } else {
            View priceView = (this.nativeAdView != null) ? this.nativeAdView.getPriceView() : null;
            if (priceView != null) {
                priceView.setVisibility(View.VISIBLE);
            }
            View priceTextSource = (this.nativeAdView != null) ? this.nativeAdView.getPriceView() : null;
            TextView priceTextView = priceTextSource instanceof TextView ? (TextView)priceTextSource : null;
            if (priceTextView != null) {
                priceTextView.setText(ad.getPrice());
            }
        }
        if (ad.getStore() == null) {
            View storeView = (this.nativeAdView != null) ? this.nativeAdView.getStoreView() : null;
            if (storeView != null) {
                storeView.setVisibility(View.GONE);
            }
        } else {
            View storeView = (this.nativeAdView != null) ? this.nativeAdView.getStoreView() : null;
            if (storeView != null) {
                storeView.setVisibility(View.VISIBLE);
            }
            View storeTextSource = (this.nativeAdView != null) ? this.nativeAdView.getStoreView() : null;
            TextView storeTextView = storeTextSource instanceof TextView ? (TextView)storeTextSource : null;
            if (storeTextView != null) {
                storeTextView.setText(ad.getStore());
            }
        }
        // The rating is applied only to a RatingBar. The 5.0 fallback is used only if
        // getStarRating returns null on its second read here, after the null check above has
        // passed.
        if (ad.getStarRating() == null) {
            View starRatingView = (this.nativeAdView != null) ? this.nativeAdView.getStarRatingView() : null;
            if (starRatingView != null) {
                starRatingView.setVisibility(View.GONE);
            }
        } else {
            View starRatingView = (this.nativeAdView != null) ? this.nativeAdView.getStarRatingView() : null;
            RatingBar ratingBar = starRatingView instanceof RatingBar ? (RatingBar)starRatingView : null;
            if (ratingBar != null) {
                Double starRating = ad.getStarRating();
                ratingBar.setRating((starRating != null) ? ((float)starRating.doubleValue()) : 5.0f);
            }
            View shownStarRatingView = (this.nativeAdView != null) ? this.nativeAdView.getStarRatingView() : null;
            if (shownStarRatingView != null) {
                shownStarRatingView.setVisibility(View.VISIBLE);
            }
        }
        // The advertiser view is not registered by id in this method, so getAdvertiserView returns
        // whatever the NativeAdView already holds, which may be null.
        if (ad.getAdvertiser() == null) {
            View advertiserView = (this.nativeAdView != null) ? this.nativeAdView.getAdvertiserView() : null;
            if (advertiserView != null) {
                advertiserView.setVisibility(View.GONE);
            }
        } else {
            View advertiserTextSource = (this.nativeAdView != null) ? this.nativeAdView.getAdvertiserView() : null;
            TextView advertiserTextView = advertiserTextSource instanceof TextView ? (TextView)advertiserTextSource : null;
            if (advertiserTextView != null) {
                advertiserTextView.setText(ad.getAdvertiser());
            }
            View advertiserView = (this.nativeAdView != null) ? this.nativeAdView.getAdvertiserView() : null;
            if (advertiserView != null) {
                advertiserView.setVisibility(View.GONE);
            }
        }
        // Called after all asset views are registered and filled, so the SDK associates the ad
        // with the views it will track for impressions and clicks.
        if (this.nativeAdView != null) {
            this.nativeAdView.setNativeAd(ad);
        }
        // The click-confirming view is set only when a call-to-action view exists; otherwise
        // nothing is configured.
        if (((this.nativeAdView != null) ? this.nativeAdView.getCallToActionView() : null) != null) {
            if (this.nativeAdView != null) {
                this.nativeAdView.setClickConfirmingView(this.nativeAdView.getCallToActionView());
            }
        }
        // Refreshed on every bind, so getAdVideoController always reflects the most recently bound
        // ad.
        MediaContent mediaContent = ad.getMediaContent();
        this.videoController = (mediaContent != null) ? mediaContent.getVideoController() : null;
    }
    
    /**
     * Attaches the ad_mob_native_full_screen layout as a child of this view. nativeAdView becomes
     * null if that layout has no view with the nativeFullScreenAdView id.
     */
    public final void inflateLayout(Context context) {
        this.inflatedView = LayoutInflater.from(context).inflate(R.layout.ad_mob_native_full_screen, this, true);
        this.nativeAdView = (inflatedView != null) ? inflatedView.<NativeAdView>findViewById(R.id.nativeFullScreenAdView) : null;
    }
    
    /**
     * Guards the bind on nativeAdView. When it is null, the ad is not bound and no paid-event
     * listener is registered.
     */
    public final void loadNativeAd(@NotNull final NativeAd nativeAd, @NotNull final String adUnitId) {
        if (this.nativeAdView != null) {
            this.bindNativeAd(nativeAd, adUnitId);
        }
    }
    
    /**
     * Returns null until an ad with media content has been bound.
     */
    @Nullable
    public final VideoController getAdVideoController() {
        return this.videoController;
    }
    
    /**
     * Looks up the call-to-action view and casts it to TextView. A failed cast or a missing
     * drawable resource throws inside the try and is ignored, leaving the background unchanged.
     * Nothing happens if the layout has not been inflated.
     */
    public final void setActionButtonBackground(@DrawableRes int drawable) {
        final Context context = this.getContext();
        if (context != null) {
            // Styling failures are swallowed
            try {
                TextView textView = (this.inflatedView != null) ? (TextView)this.inflatedView.findViewById(R.id.nativeFullScreen_call_to_action) : null;
                if (textView != null) {
                    textView.setBackground(ContextCompat.getDrawable(context, drawable));
                }
            }
            catch (Throwable ignored) {
            }
        }
    }
    
    /**
     * Resolves the color resource through ContextCompat against this view's context. Any failure,
     * such as an unknown resource id or a non-TextView call-to-action, is caught and ignored,
     * leaving the text color unchanged.
     */
    public final void setActionButtonTextColor(@ColorRes int color) {
        if (this.getContext() != null) {
            // Styling failures are swallowed
            try {
                if (this.inflatedView != null) {
                    final TextView textView = (TextView)this.inflatedView.findViewById(R.id.nativeFullScreen_call_to_action);
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(this.getContext(), color));
                    }
                }
            }
            catch (Throwable ignored) {
            }
        }
    }
    
    /**
     * Works like setActionButtonTextColor but targets the headline view. Failures are ignored in
     * the same way, and nothing changes when inflatedView is null.
     */
    public final void setTitleTextColor(@ColorRes int color) {
        if (this.getContext() != null) {
            // Styling failures are swallowed
            try {
                if (this.inflatedView != null) {
                    final TextView textView = (TextView)this.inflatedView.findViewById(R.id.nativeFullScreen_headline);
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(this.getContext(), color));
                    }
                }
            }
            catch (Throwable ignored) {
            }
        }
    }
}
