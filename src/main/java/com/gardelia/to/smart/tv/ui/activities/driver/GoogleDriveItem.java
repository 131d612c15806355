package com.gardelia.to.smart.tv.ui.activities.driver;

/** A file or folder of the user's Google Drive as the Drive screen lists it. */
public class GoogleDriveItem {
    private final String id;
    private final String name;
    private final String mimeType;
    private final String thumbnailLink;
    private final String webViewLink;
    private final String webContentLink;
    private final Long size;
    private final boolean image;
    public boolean isSelected;

    /** An empty item (the cast screen pads its strip with one). */
    public GoogleDriveItem() {
        this(null, null, null, null, null, null, null, false);
    }

    /** image is true for a castable file (image or video), false for a folder. */
    public GoogleDriveItem(String id, String name, String mimeType, String thumbnailLink, String webViewLink,
                           String webContentLink, Long size, boolean image) {
        this.id = id;
        this.name = name;
        this.mimeType = mimeType;
        this.thumbnailLink = thumbnailLink;
        this.webViewLink = webViewLink;
        this.webContentLink = webContentLink;
        this.size = size;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public Long getSize() {
        return size;
    }

    public boolean isImage() {
        return image;
    }
}
