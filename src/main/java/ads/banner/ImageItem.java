/*
 * Holds an image's id, size, title, path and an extra string, all fixed at construction, plus a
 * bitmap that stays null until setBitmap is called; extra has no getter and is read through the
 * field.
 */
package ads.banner;

import android.graphics.Bitmap;

public class ImageItem {

    public final int id;
    public final String path;
    public final String title;
    public final int size;

    public final String extra;

    public Bitmap bitmap;

    public ImageItem(int id, int size, String title, String path, String extra) {
        this.id = id;
        this.size = size;
        this.title = title;
        this.path = path;
        this.extra = extra;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
