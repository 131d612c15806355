package app.shared.common;

import app.core.common.SharedObject;

/** A media file found on this device by MediaScanner: its file name and path (also its thumbnail). */
public class LocalPhoto extends SharedObject {
    private String name;
    private String path;

    public LocalPhoto() {
    }

    public LocalPhoto(String name, String path) {
        super(path);
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
