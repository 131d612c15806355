/*
 * Shared hand-off point for cast data: a screen fills the public cast fields and swaps in whole
 * lists through the setters, and the reader gets the same object back through getInstance(). The
 * lists start empty. The setters store the given reference as is, so later changes to a passed
 * list also show here.
 */
package com.connectsdk;

import com.gardelia.to.smart.tv.models.MediaAudio;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.gardelia.to.smart.tv.models.PhotoOnlineObject;
import com.gardelia.to.smart.tv.ui.activities.driver.GoogleDriveItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen hands to CastMediaActivity: the item to cast (type, title, path, thumbnail, index,
 * duration in milliseconds) and the list it belongs to. One instance for the whole process.
 */
public class ManagerDataPlay {
    /**
     * Created on the first getInstance() call. Nothing here clears it, so the fields below keep
     * their values between screens.
     */
    private static ManagerDataPlay instance;

    public String typeCast;
    public String titleCast;
    public String pathCast;
    public String thumbCast;
    public int currentPosCast;
    /**
     * Starts at 0L, so unboxing it is safe before any item is set. A caller can still assign null.
     */
    public Long duration = 0L;

    private ArrayList<MediaObject> listMedia = new ArrayList<>();
    private ArrayList<PhotoOnlineObject> listPhotoOnl = new ArrayList<>();
    private List<GoogleDriveItem> listDriver = new ArrayList<>();
    /**
     * Has a getter but no setter, so callers fill it by adding to the returned list in place.
     */
    private ArrayList<MediaAudio> listAudio = new ArrayList<>();

    public static ManagerDataPlay getInstance() {
        if (instance == null) {
            instance = new ManagerDataPlay();
        }
        return instance;
    }

    public ArrayList<MediaObject> getListMedia() {
        return listMedia;
    }

    public void setListMedia(ArrayList<MediaObject> listMedia) {
        this.listMedia = listMedia;
    }

    public ArrayList<PhotoOnlineObject> getListPhotoOnl() {
        return listPhotoOnl;
    }

    public void setListPhotoOnl(ArrayList<PhotoOnlineObject> listPhotoOnl) {
        this.listPhotoOnl = listPhotoOnl;
    }

    public List<GoogleDriveItem> getListDriver() {
        return listDriver;
    }

    public void setListDriver(List<GoogleDriveItem> listDriver) {
        this.listDriver = listDriver;
    }

    public ArrayList<MediaAudio> getListAudio() {
        return listAudio;
    }
}
