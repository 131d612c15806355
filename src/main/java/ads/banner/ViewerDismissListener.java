package ads.banner;

/** What ImageViewerView's owner passes to be told that the viewer was dragged away. */
public interface ViewerDismissListener extends DismissListener {
}
