package app.common.util;

/** One how-to step: its text and its picture. */
public class HowToUseItem {
    private final String text;
    private final int image;

    public HowToUseItem(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
