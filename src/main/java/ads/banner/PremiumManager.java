package ads.banner;

import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import sdk.core.common.PrefKeys;

/**
 * The user's premium flag, kept in the app preferences (PrefKeys.IS_PREMIUM). Set by the purchase
 * screens after a purchase and by the billing check (AppStatus.setSubscriptionPurchased).
 */
public class PremiumManager {
    /** The image search key PhotoOnlineActivity sends; none is shipped. */
    public static String bingApiKey = "";
    private static PremiumManager instance;

    public static PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    public boolean isPremium() {
        return AppSharePre.getInstance().getValue(PrefKeys.IS_PREMIUM, Boolean.class);
    }

    public void setPremium(boolean premium) {
        AppSharePre.getInstance().putValue(PrefKeys.IS_PREMIUM, premium);
    }
}
