package ads.banner;

/** Told the local path of a file ImageDownloader finished downloading. */
public interface DownloadCallback {
    void onDownloaded(String path);
}
