package ads.banner;

/** Result of VimeoApi.fetchVideo, delivered on the main thread. */
public interface VimeoCallback {
    void onSuccess(VimeoVideo vimeoVideo);

    void onFailure(Throwable throwable);
}
