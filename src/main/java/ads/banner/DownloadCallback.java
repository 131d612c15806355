package ads.banner;

/** Told the local path of a file ImageDownloader finished downloading, or null if the download failed. */
public interface DownloadCallback {
    void onDownloaded(String path);
}
