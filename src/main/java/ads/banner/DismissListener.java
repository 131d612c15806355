package ads.banner;

/** Told when a dragged-away view (the full-screen image viewer) is dismissed. */
public interface DismissListener {
    void onDismiss();
}
