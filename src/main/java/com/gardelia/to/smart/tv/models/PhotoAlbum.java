/*
 * A plain album record holding an id, name, cover URI, its photos and a public selection flag; it
 * is filled through the constructors or setters. getAlbumPhotos never returns null because it
 * creates an empty list on first access. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.gardelia.to.smart.tv.models;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class PhotoAlbum {
    /**
     * Public and left false by both constructors; callers set it directly.
     */
    public boolean isSelected;
    private int id;
    private String name;
    private String coverUri;

    private ArrayList<MediaModel> albumPhotos;


    public ArrayList<MediaModel> getAlbumPhotos() {
        // A null list is replaced with an empty one and stored, so callers can add to the returned
        // list and later reads see those items.
        if (albumPhotos == null) {
            albumPhotos = new ArrayList<>();
        }
        return albumPhotos;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Accepts null; the next getAlbumPhotos call then substitutes an empty list.
     */
    public void setAlbumPhotos(ArrayList<MediaModel> arrayList) {
        this.albumPhotos = arrayList;
    }

    public void setCoverUri(String str) {
        this.coverUri = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public PhotoAlbum() {
    }

    public PhotoAlbum(int i, String name, String str, ArrayList<MediaModel> arrayList) {
        this.id = i;
        this.name = name;
        this.coverUri = str;
        this.albumPhotos = arrayList;
    }
}
