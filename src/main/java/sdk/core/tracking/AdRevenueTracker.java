/*
 * Reports one paid ad event twice through AdTracker, with the same value and ad unit both times.
 * The first call records an ad impression keyed by the platform and format strings. The second
 * records paid revenue keyed by the platform and format enums, together with the currency.
 */
package sdk.core.tracking;

import android.content.Context;

import ads.banner.AdTracker;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;

/** One paid ad event, logged by AdTracker as an ad impression and as paid revenue. */
public final class AdRevenueTracker {
    public static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

    public final void trackRevenue(Context context, AdsPlatformName platformName, String platform, double value, String currency,
                                   String adUnitId, String adSource, AdsPlatformFormatName formatName, String format) {
        AdTracker.INSTANCE.logAdImpression(context, platform, adUnitId, format, adSource, value);
        AdTracker.INSTANCE.logPaidAdImpression(context, platformName, value, currency, adUnitId, adSource, formatName);
    }
}
