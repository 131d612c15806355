package com.gardelia.to.smart.tv.models;

/** One image of an online image search: its name, the full image URL and the thumbnail URL. */
public class PhotoOnlineObject {
    public boolean isSelected;
    private String imageName;
    private String imageURL;
    private String thumbURL;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}
