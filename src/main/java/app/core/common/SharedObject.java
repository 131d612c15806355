package app.core.common;

/** An item of a thumbnail strip: the image to show for it, and whether it is the selected one. */
public class SharedObject {
    public boolean isSelected;
    private String thumbPath;

    public SharedObject() {
    }

    public SharedObject(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
