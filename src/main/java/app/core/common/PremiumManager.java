package app.core.common;

/** The premium flag (ads.banner.PremiumManager) under the name these screens import. */
public class PremiumManager extends ads.banner.PremiumManager {
    private static final PremiumManager instance = new PremiumManager();

    public static PremiumManager getInstance() {
        return instance;
    }
}
