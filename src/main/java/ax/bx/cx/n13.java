package ax.bx.cx;

/** The premium flag (ads.banner.PremiumManager) under its short name: a() is getInstance, f(b) is setPremium. */
public class n13 extends ads.banner.PremiumManager {
    private static final n13 instance = new n13();

    public static n13 a() {
        return instance;
    }

    public void f(boolean premium) {
        setPremium(premium);
    }
}
