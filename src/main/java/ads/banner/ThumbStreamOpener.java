/*
 * Turns a content URI into a thumbnail stream in three steps. It asks the ThumbnailQuery for a
 * file path, checks through FileService that the file exists and is non-empty, and opens it
 * through the ContentResolver. getOrientation works separately, reading image headers with Glide's
 * parsers and the array pool. Most failures end as null or -1 rather than exceptions.
 */
package ads.banner;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens thumbnail streams for content URIs through the file path queried for them.
 */
public class ThumbStreamOpener {
  private static final String TAG = "ThumbStreamOpener";
  /**
   * Shared by every instance built with the four-argument constructor.
   */
  public static final FileService DEFAULT_FILE_SERVICE = new FileService();

  public final ContentResolver contentResolver;
  public final ThumbnailQuery contentQuerier;
  public final List<ImageHeaderParser> parsers;
  public final ArrayPool byteArrayPool;
  public final FileService fileStore;

  public ThumbStreamOpener(
      List<ImageHeaderParser> parsers,
      ThumbnailQuery contentQuerier,
      ArrayPool byteArrayPool,
      ContentResolver contentResolver) {
    this(
        parsers,
        DEFAULT_FILE_SERVICE,
        contentQuerier,
        byteArrayPool,
        contentResolver
    );
  }

  public ThumbStreamOpener(
      List<ImageHeaderParser> parsers,
      FileService fileService,
      ThumbnailQuery contentQuerier,
      ArrayPool byteArrayPool,
      ContentResolver contentResolver) {
    this.fileStore = fileService;
    this.contentQuerier = contentQuerier;
    this.byteArrayPool = byteArrayPool;
    this.contentResolver = contentResolver;
    this.parsers = parsers;
  }

  /**
   * Returns -1 when opening or parsing throws IOException or NullPointerException. The stream is
   * closed on every path, and errors from close are ignored.
   */
  public int getOrientation(Uri uri) {
    InputStream is = null;
    try {
      is = contentResolver.openInputStream(uri);
      int orientation = ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
      return orientation;
    } catch (IOException | NullPointerException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        // the message is built but not logged
        String message = "Failed to open uri: " + uri;
      }
      return -1;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignored.
        }
      }
    }
  }

  @Nullable
  public final String queryFilePath(Uri uri) {
    Cursor cursor = null;
    try {
      cursor = contentQuerier.query(uri);
      if (cursor == null) {
        return null;
      }
      if (cursor.moveToFirst()) {
        return cursor.getString(0);
      }
    } catch (SecurityException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        // the message is built but not logged
        String message = "Failed to query for thumbnail for Uri: " + uri;
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  /**
   * A file of length zero counts as invalid, so empty thumbnails fall back to null.
   */
  public final boolean isValidFile(File file) {
    return fileStore.exists(file) && 0 < fileStore.length(file);
  }

  @Nullable
  public InputStream openStream(Uri uri) throws FileNotFoundException {
    String filePath = queryFilePath(uri);
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    File file = fileStore.toFile(filePath);

    if (!isValidFile(file)) {
      return null;
    }
    // The stream is opened on the resolved file's URI, not on the content URI passed in.
    Uri fileUri = Uri.fromFile(file);

    try {
      return contentResolver.openInputStream(fileUri);
    } catch (NullPointerException e) {
      throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri + " -> "
          + fileUri).initCause(e);
    }
  }
}
