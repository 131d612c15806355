/*
 * Decides whether ads may be shown by combining the ads app singleton's network check with the
 * removed and blocked flags in AppStatus. It also classifies the active connection as an
 * SDKNetworkType. getNetworkType reads NetworkCapabilities on Android Q and later. It hands off to
 * getLegacyNetworkType, which reads NetworkInfo, on older versions or when the cellular lookup
 * throws. The remaining helpers convert dp to pixels and map provider name strings to AdsName. It
 * keeps no mutable state of its own; callers reach the non-static methods through INSTANCE.
 */
package ads.banner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.meltato.sdk.common.sdk_ads.MyAdsApp;
import kotlin.jvm.internal.Intrinsics;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.SDKNetworkType;

public final class NetworkHelper {

    public static final NetworkHelper INSTANCE = new NetworkHelper();

    public static boolean isAdsEnabled(Context context) {
        return MyAdsApp.Companion.getInstance().isNetworkAvailable();
    }

    /**
     * A null context gives false before any check runs; otherwise both checks must pass, and
     * isAdAllowed is evaluated only when the network check succeeds.
     */
    public final boolean canShowAds(Context context) {
        if (context == null) return false;
        return isAdsEnabled(context) && isAdAllowed(context);
    }

    /**
     * Allowed only when AppStatus reports ads as neither removed nor blocked; for example removed
     * false and blocked true gives false.
     */
    public final boolean isAdAllowed(Context context) {
        if (context == null) return false;
        AppStatus status = AppStatus.INSTANCE;
        return !status.isAdsRemoved() && !status.isAdsBlocked();
    }

    /**
     * Gives exactly the negation of isAdAllowed's flag test, but needs no context, so it never
     * returns early.
     */
    public final boolean hasRestriction() {
        return AppStatus.INSTANCE.isAdsRemoved() || AppStatus.INSTANCE.isAdsBlocked();
    }

    public final int dpToPx(int dp, Context context) {
        // Throws on a null context before the try block, so null is not turned into 0.
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // The dp value is scaled by the display density and the cast truncates; for example 10
            // dp at density 2.625 gives 26.25, returned as 26, and any exception while reading
            // resources gives 0.
            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
            return (int) pixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public final boolean isSubscribed() {
        return AppStatus.INSTANCE.isSubscribed();
    }

    public final SDKNetworkType getNetworkType(Context context) {

        if (context == null) {
            return SDKNetworkType.NotConnect;
        }
        try {
            Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The guarded cast turns a missing or unexpected service into null, which later yields
            // NotConnect instead of a ClassCastException.
            ConnectivityManager connectivityManager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
            // Below Q the NetworkInfo path is used; from Q on, the capabilities path runs, which
            // also relies on NETWORK_TYPE_NR, added in Q.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return getLegacyNetworkType(connectivityManager);
            }

            NetworkCapabilities capabilities = (connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null);
            // Null capabilities means there is no active network.
            if (capabilities == null) {
                return SDKNetworkType.NotConnect;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Object service2 = context.getSystemService(Context.TELEPHONY_SERVICE);
                TelephonyManager phoneStateListener = service2 instanceof TelephonyManager ? (TelephonyManager) service2 : null;
                try {
                    // getDataNetworkType can throw a SecurityException when phone-state permission
                    // is missing, which the catch below handles. A null TelephonyManager yields
                    // null here, leaves every flag false and ends in TypeMobileOther.
                    Integer networkTypeCom = phoneStateListener != null ? phoneStateListener.getDataNetworkType() : null;
                    // Each radio constant appears in only one tier list, so at most one of the
                    // four flags is true.
                    boolean isNetwork2g = (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_GSM) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_1xRTT) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_CDMA) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_EDGE) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_GPRS) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_IDEN);
                    boolean isNetwork3g = (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_TD_SCDMA) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_HSDPA) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_HSPA) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_HSUPA) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_UMTS) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_EVDO_0) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_EVDO_A) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_EVDO_B) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_EHRPD) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_HSPAP);
                    boolean isNetwork4g = (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_LTE) ||
                            (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_IWLAN);
                    boolean isNetwork5g = (networkTypeCom != null && networkTypeCom == TelephonyManager.NETWORK_TYPE_NR);


                    // The first true flag wins; a code in no list, such as NETWORK_TYPE_UNKNOWN,
                    // gives TypeMobileOther.
                    return (isNetwork2g) ? SDKNetworkType.TypeMobile2G : (
                            (isNetwork3g) ? SDKNetworkType.TypeMobile3G : (
                                    isNetwork4g ? SDKNetworkType.TypeMobile4G : (
                                            isNetwork5g ? SDKNetworkType.TypeMobile5G : SDKNetworkType.TypeMobileOther
                                    )
                            )
                    );
                } catch (Exception err) {
                    // On failure the NetworkInfo path is retried; if that also throws,
                    // TypeMobileAndroidQ is returned as the cellular result.
                    try {
                        return getLegacyNetworkType(connectivityManager);
                    } catch (Exception err2) {
                        return SDKNetworkType.TypeMobileAndroidQ;
                    }
                }
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return SDKNetworkType.TypeWifi;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return SDKNetworkType.TypeEthernet;
            } else {
                // Any other transport, such as Bluetooth or VPN alone, counts as NotConnect here.
                return SDKNetworkType.NotConnect;
            }
        } catch (Exception err) {
            // Failures in the service lookup or the capabilities query map to NotConnect rather
            // than propagating.
            return SDKNetworkType.NotConnect;
        }
    }


    /**
     * Compares the input with each enum's value in a fixed order and returns the first match. An
     * unmatched name, such as a misspelled one, falls back to AD_MOB, while null throws from the
     * parameter check.
     */
    public final AdsName getAdsName(String adsName) {
        Intrinsics.checkNotNullParameter(adsName, "adsName");
        if (Checks.areEqual(adsName, AdsName.AD_MOB.getValue())) {
            return AdsName.AD_MOB;
        } else if (Checks.areEqual(adsName, AdsName.AD_FAN.getValue())) {
            return AdsName.AD_FAN;
        } else if (Checks.areEqual(adsName, AdsName.AD_IRON.getValue())) {
            return AdsName.AD_IRON;
        } else if (Checks.areEqual(adsName, AdsName.AD_MANAGER.getValue())) {
            return AdsName.AD_MANAGER;
        } else if (Checks.areEqual(adsName, AdsName.AD_MAX.getValue())) {
            return AdsName.AD_MAX;
        }
        return AdsName.AD_MOB;
    }

    public final SDKNetworkType getLegacyNetworkType(ConnectivityManager connectivityManager) {
        // A null manager or no active network leaves networkTypeCom null, which gives NotConnect.
        NetworkInfo infoCom = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        Integer networkTypeCom = infoCom != null ? infoCom.getType() : null;
        if (networkTypeCom == null) {
            return SDKNetworkType.NotConnect;
        }
        // 1, 9 and 0 are ConnectivityManager's TYPE_WIFI, TYPE_ETHERNET and TYPE_MOBILE.
        if (networkTypeCom == 1) {
            return SDKNetworkType.TypeWifi;
        } else if (networkTypeCom == 9) {
            return SDKNetworkType.TypeEthernet;
        } else if (networkTypeCom == 0) {
            // Subtypes use the same 2G, 3G, 4G, 5G tiers as the Q path, checked in that order; for
            // example subtype LTE gives TypeMobile4G, and an unlisted subtype gives
            // TypeMobileOther.
            return (
                    infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT
                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_IDEN
                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_GSM?
                            SDKNetworkType.TypeMobile2G :
                            (
                                    infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPAP
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPA
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_HSUPA
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                                            || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS?
                                            SDKNetworkType.TypeMobile3G :
                                            (
                                                    infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_IWLAN || infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE?
                                                            SDKNetworkType.TypeMobile4G :
                                                            (
                                                                    infoCom.getSubtype() == TelephonyManager.NETWORK_TYPE_NR?
                                                                            SDKNetworkType.TypeMobile5G : SDKNetworkType.TypeMobileOther
                                                            )
                                            )
                            )
            );
        }
        // Other active types, such as Bluetooth or VPN, give TypeOther here, whereas the
        // capabilities path returns NotConnect for them.
        return SDKNetworkType.TypeOther;
    }

}
