/*
 * Each call queries MediaStore's external images afresh; getPhotoAlbums is built on getAllPhotos,
 * so both follow its newest-first order.
 */
package app.common.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gardelia.to.smart.tv.models.MediaModel;
import com.gardelia.to.smart.tv.models.PhotoAlbum;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The device's photos from MediaStore, newest first: all of them, or grouped by album (folder). */
public final class MediaLoader {
    private MediaLoader() {
    }

    public static ArrayList<MediaModel> getAllPhotos(Context context) {
        ArrayList<MediaModel> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // The indexes read below follow the projection order: 0 id, 1 bucket name, 2 DATA, 3
        // display name. The query may return null; try-with-resources skips close on a null
        // resource, and the loop's null check then yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(new MediaModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), null, cursor.getString(3), false));
            }
        }
        return photos;
    }

    public static ArrayList<PhotoAlbum> getPhotoAlbums(Context context) {
        // LinkedHashMap keeps albums in first-seen order; over newest-first photos, this orders
        // albums by their newest photo.
        LinkedHashMap<String, PhotoAlbum> albums = new LinkedHashMap<>();
        for (MediaModel photo : getAllPhotos(context)) {
            // Photos without a bucket name are grouped under the empty name.
            String name = photo.getAlbumName() != null ? photo.getAlbumName() : "";
            PhotoAlbum album = albums.get(name);
            if (album == null) {
                // Album ids count up from 0 in that order, and the cover is the first (newest)
                // photo's URI. Example: A in "Camera", B with no bucket and C in "Camera" give
                // Camera (id 0, [A, C]) and "" (id 1, [B]).
                album = new PhotoAlbum(albums.size(), name, photo.getPhotoUri(), new ArrayList<>());
                albums.put(name, album);
            }
            album.getAlbumPhotos().add(photo);
        }
        return new ArrayList<>(albums.values());
    }
}
