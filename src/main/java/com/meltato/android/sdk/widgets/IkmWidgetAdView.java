/*
 * A FrameLayout that, when inflated from XML, can fill itself with a preview layout, and that
 * starts loads of native, native-banner, banner and shimmer-wrapped native ads through controllers
 * taken from the SdkEntry singleton. Each load method follows the same path. It returns early with
 * onAdsLoadFail when the activity is null, then sends a PRE_SHOW tracking event. It wraps the
 * caller's callback in a success listener handed to the controller, and if an exception is thrown
 * it runs a failure action built from the same callback and logs the stack trace. Only the shimmer
 * load is an instance method, using this view's shimmer layout and adViewCache. Static helpers
 * expose the layout fields, forward to the load methods and set the two status flags.
 */
package com.meltato.android.sdk.widgets;

import android.app.Activity;
import kotlin.ExceptionsKt;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.common.util.AdsLoadCallback;
import ads.common.util.AdsTracking;

import com.meltato.android.sdk.R;
import com.meltato.android.sdk.SdkEntry;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.sdk_bmik.BannerAdsController;
import com.google.sdk_bmik.BannerAdsFailAction;
import com.google.sdk_bmik.BannerAdsListener;
import com.google.sdk_bmik.NativeAdsController;
import com.google.sdk_bmik.NativeAdsFailAction;
import com.google.sdk_bmik.NativeAdsListener;
import com.google.sdk_bmik.NativeBannerAdsFailAction;
import com.google.sdk_bmik.NativeBannerAdsListener;
import com.google.sdk_bmik.SdkLogger;
import com.google.sdk_bmik.ShimmerNativeAdsFailAction;
import com.google.sdk_bmik.ShimmerNativeAdsListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IkmWidgetAdView extends FrameLayout {

    // Mặc định sử dụng file XML layout_native_ad_contain
    public int currentNativeLayoutRes = R.layout.layout_native_ad_contain;

    /**
     * Starts equal to currentNativeLayoutRes; in this class it is read only through
     * getNativeLayoutRes.
     */
    public int nativeLayoutRes = R.layout.layout_native_ad_contain;

    /**
     * Inflated into the shimmer container at the start of every loadNativeAdWithShimmer call, so
     * changing it affects later loads only.
     */
    public int shimmerLayoutRes = R.layout.shimmer_loading_native;

    /**
     * Final, so getCustomNativeControlLayoutRes always returns this resource for every instance.
     */
    public final int customNativeControlLayoutRes = R.layout.layout_custom_native_control;

    /**
     * Raw-typed map created once per view and passed as the same object to every
     * loadCustomNativeAds call made by this instance, so those loads share it.
     */
    public final HashMap adViewCache = new HashMap<>();

    /**
     * Written in this class only through the static setAdLoaded and setAdShowing helpers; both
     * start false.
     */
    public boolean isAdLoaded;
    public boolean isAdShowing;

    /**
     * Two-argument form used by XML inflation; it delegates with defStyleAttr 0, so no default
     * style attribute is applied.
     */
    public IkmWidgetAdView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IkmWidgetAdView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so any preview layout is already a child before the view is
        // attached.
        inflatePreviewLayout(context, attrs);
    }

    /**
     * Shows a loading placeholder in the nativeAdShimmer_container child of view. It then asks the
     * native controller to load a custom native ad into view with NORMAL_LAYOUT, passing that
     * container, this view's adViewCache and the given NativeAdView. Success goes through
     * ShimmerNativeAdsListener and thrown exceptions through ShimmerNativeAdsFailAction, both
     * wrapping the same callback.
     */
    public final void loadNativeAdWithShimmer(
            Activity activity,
            ViewGroup view,
            String showAds,
            String keyAds,
            boolean isOpenAds,
            AdsDetail adUnitDetail,
            NativeAdView nativeAdView,
            AdsLoadCallback onLoadAdCallback) {

        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        final Activity activityNonNull = activityReference.get();

        // A null activity ends the call with onAdsLoadFail when a callback is given; no
        // placeholder or tracking happens.
        if (activityNonNull == null) {
            if (onLoadAdCallback != null) onLoadAdCallback.onAdsLoadFail();
            return;
        }

        // A missing container is tolerated: the three steps below are skipped, and null is passed
        // on to the controller as the shimmer container.
        ViewGroup shimmerContainer = view.findViewById(R.id.nativeAdShimmer_container);
        if (shimmerContainer != null) {
            shimmerContainer.setVisibility(VISIBLE);
        }

        if (shimmerContainer != null) {
            // Clearing first means repeated calls show one placeholder instead of a stack of them.
            shimmerContainer.removeAllViews();
        }

        if (shimmerContainer != null) {
            // Inflated with a null parent, so the root's layout params are not applied, and
            // addView then gives it the FrameLayout defaults.
            View shimmerView = LayoutInflater.from(activityNonNull)
                    .inflate(shimmerLayoutRes, null, false);
            shimmerContainer.addView(shimmerView);
        }

        // Built before the try so the catch below can report failure through the same callback.
        ShimmerNativeAdsFailAction loadFail = new ShimmerNativeAdsFailAction(onLoadAdCallback);
        try {
            // Tracking runs inside the try, so an exception here also ends in loadFail.
            AdsTracking.trackAdsEvent(activityNonNull, ActionAdsName.NATIVE, StatusAdsResult.PRE_SHOW, keyAds,
                    ActionWithAds.SHOW_ADS, "unknown", "", null);
            ShimmerNativeAdsListener loadSuccess = new ShimmerNativeAdsListener(onLoadAdCallback);
            NativeAdsController adsController = SdkEntry.Companion.getInstance().getNativeAdsController();
            // With no controller, nothing loads and neither listener is called, so the placeholder
            // stays visible.
            if (adsController != null) {
                adsController.loadCustomNativeAds(activityNonNull, view, shimmerContainer, showAds, adUnitDetail,
                        keyAds, loadSuccess, isOpenAds, AdsLayoutType.NORMAL_LAYOUT,
                        nativeAdView, adViewCache);
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously by the steps above reach here.
            loadFail.invoke();
            SdkLogger.log("CoreController_ loadNativeAds ," + ExceptionsKt.stackTraceToString(e));
        }
    }


    /**
     * Inflates the layout named by the ikwad_preview_layout attribute and attaches it as a child
     * of this view. If the attribute is present but getResourceId returns the -1 default,
     * layout_banner_control is used instead. If the attribute is absent or attrs is null, nothing
     * is inflated.
     */
    public final void inflatePreviewLayout(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IkmWidgetAdView);
            if (typedArray.hasValue(R.styleable.IkmWidgetAdView_ikwad_preview_layout)) {
                int previewLayoutRes = typedArray.getResourceId(R.styleable.IkmWidgetAdView_ikwad_preview_layout, -1);
                if (previewLayoutRes != -1) {
                    LayoutInflater.from(context).inflate(previewLayoutRes, this, true);
                } else {
                    // Inflate file XML layout_banner_control.xml mặc định
                    LayoutInflater.from(context).inflate(R.layout.layout_banner_control, this, true);
                }
            }
            // Returns the array to the framework's pool; it must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * Loads a native banner ad into view through the native controller, using the caller's layout
     * type. Because the method is static, it touches no state of any IkmWidgetAdView.
     */
    public static void loadNativeBannerAds(
            Activity activity,
            ViewGroup view,
            AdsLoadCallback onLoadAdCallback,
            AdsDetail adUnitDetail,
            AdsLayoutType adLayoutType,
            String showAds,
            String keyAds,
            boolean isOpenAds
    ) {
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        final Activity activityNonNull = activityReference.get();

        if (activityNonNull == null) {
            if (onLoadAdCallback != null) onLoadAdCallback.onAdsLoadFail();
            return;
        }

        // Both the failure action and the success listener get view as well as the callback.
        NativeBannerAdsFailAction loadFail = new NativeBannerAdsFailAction(view, onLoadAdCallback);
        try {
            AdsTracking.trackAdsEvent(activityNonNull, ActionAdsName.NATIVE_BANNER, StatusAdsResult.PRE_SHOW,
                    keyAds, ActionWithAds.SHOW_ADS, "unknown", "", null);
            NativeBannerAdsListener loadSuccess = new NativeBannerAdsListener(view, onLoadAdCallback);

            // A null view, or a null controller below, skips the load without invoking either
            // callback.
            if (view != null) {
                NativeAdsController adsController = SdkEntry.Companion.getInstance().getNativeAdsController();
                if (adsController != null) {
                    adsController.loadNativeBannerAds(
                            activityNonNull,
                            view,
                            loadSuccess,
                            adUnitDetail,
                            adLayoutType,
                            showAds,
                            keyAds,
                            isOpenAds
                    );
                }
            }
        } catch (Exception e) {
            loadFail.invoke();
            SdkLogger.log("CoreController_ loadNativeBannerAds ," + ExceptionsKt.stackTraceToString(e));
        }
    }

    /**
     * Same steps as loadNativeBannerAds, but the event is tracked as NATIVE and the call is routed
     * to loadNativeAds. Its listener and failure action hold only the callback, not the view.
     */
    public static void loadNativeAds(
            Activity activity,
            ViewGroup view,
            AdsLoadCallback onLoadAdCallback,
            AdsDetail adUnitDetail,
            AdsLayoutType adLayoutType,
            String showAds,
            String keyAds,
            boolean isOpenAds
    ) {

        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        final Activity activityNonNull = activityReference.get();

        if (activityNonNull == null) {
            if (onLoadAdCallback != null) onLoadAdCallback.onAdsLoadFail();
            return;
        }

        NativeAdsFailAction loadFail = new NativeAdsFailAction(onLoadAdCallback);
        try {
            AdsTracking.trackAdsEvent(activityNonNull, ActionAdsName.NATIVE,  StatusAdsResult.PRE_SHOW,
                    keyAds, ActionWithAds.SHOW_ADS, "unknown", "", null);
            NativeAdsListener loadSuccess = new NativeAdsListener(onLoadAdCallback);
            if (view != null) {
                NativeAdsController adsController = SdkEntry.Companion.getInstance().getNativeAdsController();
                if (adsController != null) {
                    adsController.loadNativeAds(
                            activityNonNull,
                            view,
                            loadSuccess,
                            adUnitDetail,
                            adLayoutType,
                            showAds,
                            keyAds,
                            isOpenAds
                    );
                }
            }
        } catch (Exception e) {
            loadFail.invoke();
            SdkLogger.log("CoreController_ loadNativeAds ," + ExceptionsKt.stackTraceToString(e));
        }
    }

    /**
     * Loads a banner into view. It shows the bannerAds_loading placeholder, empties
     * bannerAds_container, then calls the banner controller with the collapsible flag.
     */
    public static void loadBannerAds(
            Activity activity,
            ViewGroup view,
            String showAds,
            String keyAds,
            boolean isOpenAds,
            AdsDetail adUnitDetail,
            boolean isCollapsible,
            AdsLoadCallback onLoadAdCallback
    ) {

        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        final Activity activityNonNull = activityReference.get();

        if (activityNonNull == null) {
            if (onLoadAdCallback != null) onLoadAdCallback.onAdsLoadFail();
            return;
        }

        BannerAdsFailAction loadFail = new BannerAdsFailAction(view, onLoadAdCallback);
        try {
            AdsTracking.trackAdsEvent(activityNonNull, ActionAdsName.BANNER,  StatusAdsResult.PRE_SHOW,
                    keyAds, ActionWithAds.SHOW_ADS, "unknown", "", null);
            // Errors inside this inner try are only logged. loadFail runs only for exceptions from
            // tracking or other steps outside it.
            if (view != null) {
                try {
                    View shimmerLayout = view.findViewById(R.id.bannerAds_loading);
                    if (shimmerLayout != null) {
                        // Made visible before the load so the placeholder shows while waiting. The
                        // listener later receives this view, which may be null.
                        shimmerLayout.setVisibility(VISIBLE);
                    }

                    FrameLayout container = view.findViewById(R.id.bannerAds_container);
                    if (container != null) {
                        // Cleared so an earlier banner is not left beside the new one.
                        container.removeAllViews();
                    }

                    BannerAdsController adsController = SdkEntry.Companion.getInstance().getBannerAdsController();
                    if (adsController != null) {
                        // Created only when a controller exists. It also holds loadFail, so later
                        // failures reach the same callback.
                        BannerAdsListener loadSuccess =
                                new BannerAdsListener(shimmerLayout, view, loadFail, onLoadAdCallback);
                        adsController.loadBannerAds(
                                activityNonNull,
                                view,
                                showAds,
                                adUnitDetail,
                                isCollapsible,
                                keyAds,
                                isOpenAds,
                                loadSuccess
                        );
                    }
                } catch (Exception e) {
                    SdkLogger.log(
                            "CoreController_ loadBannerAds," + "reinflate shimmer: " + ExceptionsKt.stackTraceToString(e));
                }
            }
        } catch (Exception e) {
            loadFail.invoke();
            SdkLogger.log("CoreController_ loadBannerAds ," + ExceptionsKt.stackTraceToString(e));
        }
    }

    // Static accessors used by callback classes outside this view.
    public static final int getNativeLayoutRes(IkmWidgetAdView view) {
        // Read-only accessors for the layout fields, for callers that hold an IkmWidgetAdView.
        return view.nativeLayoutRes;
    }

    public static final int getCurrentNativeLayoutRes(IkmWidgetAdView view) {
        return view.currentNativeLayoutRes;
    }

    public static final int getCustomNativeControlLayoutRes(IkmWidgetAdView view) {
        return view.customNativeControlLayoutRes;
    }

    /**
     * Forwards the same argument values to the static loadBannerAds, whose parameter order
     * matches.
     */
    public static final void accessLoadBannerAds(IkmWidgetAdView view, Activity activity, ViewGroup group,
            String showAds, String keyAds, boolean isOpenAds, AdsDetail adUnitDetail, boolean isCollapsible,
            AdsLoadCallback onLoadAdCallback) {
        loadBannerAds(activity, group, showAds, keyAds, isOpenAds, adUnitDetail, isCollapsible, onLoadAdCallback);
    }

    /**
     * Reorders the arguments for loadNativeAds, which takes the callback, detail and layout type
     * before showAds and keyAds.
     */
    public static final void accessLoadNativeAds(IkmWidgetAdView view, Activity activity, ViewGroup group,
            String showAds, String keyAds, AdsLayoutType adLayoutType, boolean isOpenAds, AdsDetail adUnitDetail,
            AdsLoadCallback onLoadAdCallback) {
        loadNativeAds(activity, group, onLoadAdCallback, adUnitDetail, adLayoutType, showAds, keyAds, isOpenAds);
    }

    /**
     * Unlike the other forwarders, this one calls an instance method, so view supplies the shimmer
     * layout and adViewCache.
     */
    public static final void accessLoadNativeAdWithShimmer(IkmWidgetAdView view, Activity activity, ViewGroup group,
            String showAds, String keyAds, boolean isOpenAds, AdsDetail adUnitDetail, NativeAdView nativeAdView,
            AdsLoadCallback onLoadAdCallback) {
        view.loadNativeAdWithShimmer(activity, group, showAds, keyAds, isOpenAds, adUnitDetail, nativeAdView,
                onLoadAdCallback);
    }

    /**
     * Reorders the arguments into loadNativeBannerAds' order, callback first.
     */
    public static final void accessLoadNativeBannerAds(IkmWidgetAdView view, Activity activity, ViewGroup group,
            String showAds, String keyAds, AdsLayoutType adLayoutType, boolean isOpenAds, AdsDetail adUnitDetail,
            AdsLoadCallback onLoadAdCallback) {
        loadNativeBannerAds(activity, group, onLoadAdCallback, adUnitDetail, adLayoutType, showAds, keyAds,
                isOpenAds);
    }

    /**
     * Plain field writes with no view update or callback; view must be non-null.
     */
    public static final void setAdLoaded(IkmWidgetAdView view, boolean adLoaded) {
        view.isAdLoaded = adLoaded;
    }

    public static final void setAdShowing(IkmWidgetAdView view, boolean adShowing) {
        view.isAdShowing = adShowing;
    }
}
