package ads.banner;

/** Preference keys kept in AppSharePre under this package's name. */
public final class PrefKeys {
    /** The Fire TV guide's ask popup was answered (then it is not shown again). */
    public static final String KEY_ASK_POPUP = "key_ask_popup";
    /** The Roku private-listening (headphone) lock. */
    public static final String vipKey = "vip_key";

    private PrefKeys() {
    }
}
