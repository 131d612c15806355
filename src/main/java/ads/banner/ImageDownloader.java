package ads.banner;

import android.app.DownloadManager;
import android.content.Context;

import app.shared.common.CastHelper;

/** Downloads an image to the app's pictures folder (for TVs that need a local file) through CastHelper. */
public final class ImageDownloader {
    public static final ImageDownloader Companion = new ImageDownloader();

    private ImageDownloader() {
    }

    public void download(String url, Context context, DownloadManager downloadManager, DownloadCallback callback) {
        CastHelper.INSTANCE.downloadImage(url, context, downloadManager, callback::onDownloaded);
    }
}
