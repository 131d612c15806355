/*
 * Supplies an InputStream for a local content Uri, opened through a ThumbStreamOpener and wrapped
 * with orientation data when the opener reports it. buildImageFetcher and buildVideoFetcher each
 * pick a MediaStore thumbnail query and pass it to build, which assembles the opener. loadData
 * opens the stream, keeps it in the stream field and hands it to the callback, and cleanup later
 * closes that same stream.
 */
package ads.banner;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LocalUriFetcher implements DataFetcher<InputStream> {
    public final ThumbStreamOpener thumbnailLoader;
    public final Uri uri;
    public InputStream stream;

    public static LocalUriFetcher buildImageFetcher(Context context, Uri uri) {
        return build(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
    }

    public static LocalUriFetcher buildVideoFetcher(Context context, Uri uri) {
        return build(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
    }

    public static LocalUriFetcher build(Context context, Uri uri, ThumbnailQuery query) {
        BitmapPool bitmapPool = com.bumptech.glide.a.c(context).e();
        ThumbStreamOpener opener = new ThumbStreamOpener(
                com.bumptech.glide.a.c(context).j().g(),
                query, bitmapPool, context.getContentResolver());
        return new LocalUriFetcher(uri, opener);
    }

    public LocalUriFetcher(Uri uri, ThumbStreamOpener thumbnailLoader) {
        this.uri = uri;
        this.thumbnailLoader = thumbnailLoader;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.Callback<? super InputStream> callback) {
        // Only FileNotFoundException is reported through onLoadFailed; any other exception
        // propagates to the caller.
        try {
            stream = openStream();
            callback.onDataReady(stream);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    public final InputStream openStream() throws FileNotFoundException {
        final InputStream inputStream = thumbnailLoader.open(uri);

        // Orientation is looked up only when a stream was opened, so a null stream is returned as
        // null. The value -1 skips the OrientationInputStream wrapping.
        int orientation = inputStream != null ? thumbnailLoader.getOrientation(uri) : -1;

        return (orientation != -1) ? new OrientationInputStream(inputStream, orientation) : inputStream;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // Closes the stream kept by the last loadData; an IOException from close is swallowed.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Looks up the mini-kind thumbnail of a video whose id is the Uri's last path segment,
     * returning only its DATA column.
     */
    public static class VideoThumbnailQuery implements ThumbnailQuery {
        public static final String[] projection = {MediaStore.Video.Thumbnails.DATA};
        public final ContentResolver resolver;

        public VideoThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            final String lastPathSegment = uri.getLastPathSegment();
            return resolver.query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND
                            + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                    new String[]{lastPathSegment},
                    null);
        }
    }

    /**
     * Same lookup as VideoThumbnailQuery, but against image thumbnails keyed by IMAGE_ID.
     */
    public static class ImageThumbnailQuery implements ThumbnailQuery {
        public static final String[] projection = {MediaStore.Images.Thumbnails.DATA};
        public final ContentResolver resolver;

        public ImageThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            final String lastPathSegment = uri.getLastPathSegment();
            return resolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
                            + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                    new String[]{lastPathSegment},
                    null);
        }
    }
}
