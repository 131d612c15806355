/*
 * Runs an in-app YouTube or Vimeo browser, picked by the "browser_type" extra, and gathers
 * playable stream URLs for the page on screen so one can be cast to a connected TV. onLoadResource
 * notices a new page URL, or a pending forceReload, and clears videoItems. It then runs
 * YouTubeExtractor for a mobile watch URL or asks VimeoApi about a numeric Vimeo path. Each result
 * path fills videoItems and calls showCastOptions, which filters the list and shows the shared
 * VideoOptionsSheet. Picking an entry sets selectedIndex and, by connection, premium and tier
 * state, leads to startCasting, an ad first, the purchase screen or TV search. startCasting writes
 * the chosen item into ManagerDataPlay and opens CastMediaActivity.
 */
package com.gardelia.to.smart.tv.ui.activities.function.youtube_browser;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.DeviceDialog;
import ads.banner.ExitDialog;
import ads.banner.HostsBlocker;
import ads.banner.PremiumManager;
import ads.banner.RetryDialog;
import ads.banner.VideoItem;
import ads.banner.VimeoApi;
import ads.banner.VimeoCallback;
import ads.banner.VimeoVideo;
import ads.banner.WebRequestInterceptor;


import com.airbnb.lottie.LottieAnimationView;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubeBrowserActivity extends BaseActivity implements View.OnClickListener {
    public WebView webView;
    public String startUrl;

    public ImageView castButton, backNavButton, forwardButton, reloadButton,
            connectButton, homeButton, purchaseButton;

    public LottieAnimationView loadingAnimation;
    public TextView titleText;
    public ImageView closeButton;
    public LinearProgressIndicator progressBar;
    /**
     * Each base URL can be overridden by a system property. The mobile watch prefix is stripped
     * from the page URL to get the video id, and vimeoHomeUrl is stripped to get the Vimeo path.
     */
    public final String youtubeHomeUrl = System.getProperty("youtube.base.url", "https://www.youtube.com") + "/";
    public final String vimeoWatchUrl = System.getProperty("vimeo.base.url", "https://vimeo.com") + "/watch";
    public final String youtubeMobileWatchPrefix = System.getProperty("youtube.mobile.url", "https://m.youtube.com") + "/watch?v=";
    public final String vimeoHomeUrl = System.getProperty("vimeo.base.url", "https://vimeo.com") + "/";

    public VideoOptionsSheet optionsSheet;
    /**
     * Shared by both result callbacks, showCastOptions and startCasting; emptied on every detected
     * page change.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Keys looked up in the Vimeo video URL map, in this order, so Vimeo items appear as 540p,
     * 240p, 360p, 720p, 1080p.
     */
    public String[] qualityLabels = { "540p", "240p", "360p", "720p", "1080p" };
    /**
     * Thumbnail map keys tried in this order; the first one present is used for the item.
     */
    public String[] vimeoQualityKeys = { "640", "940", "1280", "base" };
    /**
     * Static so a Retry or reload tap makes the next onLoadResource re-extract even when the page
     * URL has not changed; it is reset as soon as it is consumed.
     */
    public static Boolean forceReload = false;

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAllowUniversalAccessFromFileURLs(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown on every update and hidden again once progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                if(progress == 100) {
                   progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });
        new WebRequestInterceptor.Builder(this).attach(webView);
        webView.setWebViewClient(new WebViewClient() {
            // Captured when the client is built, before loadUrl(startUrl) at the end of
            // setupWebView runs, so the first loaded page counts as a change.
            public String lastUrl = webView.getUrl();

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                String currentUrl = view.getUrl();
                // onLoadResource fires for every resource, so this comparison makes extraction
                // start once per distinct page URL. URLs containing "#searching" are skipped, and
                // forceReload bypasses the comparison.
                if ((!currentUrl.equals(lastUrl) &&
                        !currentUrl.contains("#searching")) ||
                        forceReload) {
                    forceReload = false;
                    lastUrl = currentUrl;
                    // Cleared before new results arrive, so options from the previous video can
                    // never be cast for this one.
                    videoItems.clear();
                    refreshNavIcons(YoutubeBrowserActivity.this);
                    if (lastUrl.contains(youtubeMobileWatchPrefix)) {
                        String videoId = currentUrl.replace(youtubeMobileWatchPrefix, "");
                        @SuppressLint("StaticFieldLeak")
                        YouTubeExtractor extractor = new YouTubeExtractor(YoutubeBrowserActivity.this) {
                            @Override
                            public void onCancelled(SparseArray<YtFile> sparseArray) {
                                super.onCancelled(sparseArray);
                            }

                            @Override
                            public void onProgressUpdate(Void... progress) {
                                super.onProgressUpdate(progress);
                            }

                            @Override
                            public void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                                // currentUrl is the URL captured when this extraction began and
                                // lastUrl the latest one, so results for a page the user already
                                // left are dropped.
                                if (sparseArray == null || !currentUrl.equals(lastUrl)) {
                                    return;
                                }
                                for (Integer i = 0; i < sparseArray.size(); i++) {
                                    int key = sparseArray.keyAt(i);
                                    YtFile ytFile = sparseArray.get(key);

                                    new StringBuilder().append("URL: ").append(ytFile.getUrl());
                                    new StringBuilder().append("getHeight: ").append(ytFile.getFormat().getHeight());
                                    // Only mp4, m3u or m3u8 formats at 240, 360, 720 or 1080
                                    // pixels high are kept. Each becomes an item labelled from its
                                    // height (720 gives "720p") with type "mp4", carrying the
                                    // audio bitrate that showCastOptions inspects.
                                    if (ytFile.getFormat().getExt().equals("mp4") ||
                                            ytFile.getFormat().getExt().equals("m3u") ||
                                            ytFile.getFormat().getExt().equals("m3u8")) {

                                        if (ytFile.getFormat().getHeight() == 360 ||
                                                ytFile.getFormat().getHeight() == 240 ||
                                                ytFile.getFormat().getHeight() == 720 ||
                                                ytFile.getFormat().getHeight() == 1080) {

                                            new StringBuilder().append("URL: ").append(ytFile.getUrl());
                                            new StringBuilder().append("AUDIO: ").append(ytFile.getFormat().getAudioBitrate());
                                            new StringBuilder().append("AUDIO SS: ").append(ytFile.getFormat().getAudioCodec());
                                            new StringBuilder().append("getHeight: ").append(ytFile.getFormat().getHeight());
                                            new StringBuilder().append("audio bri: ").append(ytFile.getFormat().getAudioBitrate());

                                            videoItems.add(new VideoItem(
                                                    videoMeta.getTitle(),
                                                    videoMeta.getHqImageUrl(),
                                                    ytFile.getUrl(),
                                                    ytFile.getFormat().getHeight() + "p",
                                                    "mp4",
                                                    videoMeta.getVideoLength(),
                                                    ytFile.getFormat().getAudioBitrate()));
                                        }
                                    }
                                }
                                // Runs even if nothing matched, so the cast icon and loading
                                // animation still reflect an empty list.
                                refreshCastOptions(YoutubeBrowserActivity.this);
                            }

                            @Override
                            public void onCancelled() {
                                super.onCancelled();
                            }
                        };
                        extractor.extract("http://youtube.com/watch?v=" + videoId);
                    } else if (lastUrl.contains(vimeoHomeUrl)) {
                        String title = currentUrl.replace(vimeoHomeUrl, "");
                        if (title.matches("\\d+")) {
                            VimeoApi.getInstance().fetchVideo(title, null, new VimeoCallback() {
                                @Override
                                public void onSuccess(VimeoVideo vimeoVideo) {
                                    if (!currentUrl.equals(lastUrl)) {
                                        return;
                                    }
                                    // A quality present in the URL map adds one item, with the
                                    // first thumbnail found. The break stops after that thumbnail,
                                    // and a quality with none of the thumbnail keys is skipped.
                                    for (int i = 0; i < qualityLabels.length; i++) {
                                        if (vimeoVideo.getVideoUrls().containsKey(qualityLabels[i])) {
                                            for (int j = 0; j < vimeoQualityKeys.length; j++) {
                                                if (vimeoVideo.getThumbnails().containsKey(vimeoQualityKeys[j])) {
                                                    videoItems.add(new VideoItem(
                                                            vimeoVideo.getTitle(),
                                                            (String) vimeoVideo.getThumbnails().get(vimeoQualityKeys[j]),
                                                            (String) vimeoVideo.getVideoUrls().get(qualityLabels[i]),
                                                            qualityLabels[i],
                                                            "mp4",
                                                            vimeoVideo.getDuration(),
                                                            0L));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    refreshCastOptions(YoutubeBrowserActivity.this);
                                }
                                @Override
                                public void onFailure(Throwable throwable) {}
                            });
                        }
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading "intent" URLs; all other URLs take
                // the default path. Both overloads exist so older and newer WebView versions
                // behave alike.
                return url.startsWith("intent") ? true : super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return url.startsWith("intent") ? true : super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Matching requests get HostsBlocker's canned response instead of reaching the
                // network.
                if (WebRequestInterceptor.shouldBlock(view, url)) {
                    return HostsBlocker.createBlockedResponse();
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        // Loaded only after both clients are installed, so the first page already passes through
        // them.
        webView.loadUrl(startUrl);
    }

    public final void startCasting() {
        // The sheet is dismissed first so it is not left over the screen that opens next.
        if (optionsSheet != null && optionsSheet.isAdded()) {
            optionsSheet.dismiss();
        }
        // Non-premium tier-2 users are sent to the purchase screen unless TVConnectController
        // marks the session free.
        if (!PremiumManager.getInstance().isPremium() && AppSharePre.getInstanceFor(this).isUserTier2()
                && !TVConnectController.getInstance().isFree) {
            PurchaseActivity.launch(this, "screen_youtube");
        } else {
            // The bounds check covers a list refreshed to fewer entries after selectedIndex was
            // set; in that case nothing happens.
            if (videoItems.size() > 0 && videoItems.size() > selectedIndex) {
                AnalyticsLogger.logEvent(this, "youtube_activity_click_cast");
                Intent intent = new Intent(YoutubeBrowserActivity.this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = videoItems.get(selectedIndex).getTitle();
                ManagerDataPlay.getInstance().pathCast = videoItems.get(selectedIndex).getPath();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeYoutubeOnline;
                ManagerDataPlay.getInstance().thumbCast = videoItems.get(selectedIndex).getThumbnail();
                // The item's duration is scaled by 1000 before storing, e.g. 212 becomes 212000.
                ManagerDataPlay.getInstance().duration = videoItems.get(selectedIndex).getDuration() * 1000L;
                ManagerDataPlay.getInstance().currentPosCast = 0;
                startActivity(intent);
                ActivityTransition.applyEnter(this);
            }
        }
    }

    public final void showAdBeforeCasting() {
        // startCastingFromAd is wrapped in a CommonAdsAction and passed over before the
        // screen_youtube call. Casting then continues from that callback instead of from here.
        ConfigAds.a_5.a().I1(new CommonAdsAction(this::startCastingFromAd));
        ConfigAds.a_5.a().L1(this, "screen_youtube", "screen_youtube", 0L);
    }

    /**
     * Reached from the extraction and Vimeo callbacks, so the sheet and icon work is posted to the
     * UI thread through runOnUiThread.
     */
    public final void showCastOptions() {
        try {
            boolean hasValid360 = false;
            boolean hasValid720 = false;

            // Drop 360p/720p entries without audio once one with audio has been seen
            for (int i = 0; i < videoItems.size(); i++) {
                // Example: items [360p no audio, 360p with audio, 360p no audio] keep the first,
                // set hasValid360 on the second and drop the third. Only silent entries after an
                // audio-bearing one of the same quality are removed.
                if (videoItems.get(i).getQuality().equals("360p")) {
                    if (videoItems.get(i).getAudioBitrate() != -1) {
                        hasValid360 = true;
                    } else if (hasValid360) {
                        videoItems.remove(i);
                        // Stepping back keeps the element that slid into index i from being
                        // skipped.
                        i--;
                        // continue skips the 720p check for this index, since the entry there now
                        // is a different item not yet examined.
                        continue;
                    }
                }

                if (videoItems.get(i).getQuality().equals("720p")) {
                    if (videoItems.get(i).getAudioBitrate() != -1) {
                        hasValid720 = true;
                    } else if (hasValid720) {
                        videoItems.remove(i);
                        i--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Every call reuses the shared sheet and replaces its listener, so the latest
                    // activity callback handles picks.
                    optionsSheet = VideoOptionsSheet.getInstance();
                    optionsSheet.setListener(new VideoOptionsSheet.OptionSelectListener() {
                        @Override
                        public void onItemSelected(int index) {
                            selectedIndex = index;
                            // Without a connected TV the pick opens SearchTVActivity instead of
                            // casting.
                            if (TVConnectController.getInstance().isConnected()) {
                                AnalyticsLogger.logEvent(YoutubeBrowserActivity.this,"youtube_browser_click_item");
                                // Premium casts at once. Otherwise, when Q0 returns true, an ad
                                // runs first. Failing that, tier-2 users go to purchase unless the
                                // session is free, and everyone else casts.
                                if(PremiumManager.getInstance().isPremium()) {
                                    startCasting();
                                } else if(ConfigAds.a_5.a().Q0(null, null)) {
                                    showAdBeforeCasting();
                                } else {
                                    if(AppSharePre.getInstanceFor(YoutubeBrowserActivity.this).isUserTier2()) {
                                        if(!TVConnectController.getInstance().isFree) {
                                            PurchaseActivity.launch(YoutubeBrowserActivity.this, "screen_youtube");
                                        } else {
                                            startCasting();
                                        }
                                    } else {
                                        startCasting();
                                    }
                                }
                            } else {
                               SearchTVActivity.launch(YoutubeBrowserActivity.this);
                            }
                        }
                    });

                    // setItems follows show; the sheet's view is not built yet, so the items wait
                    // in the sheet until bindViews. When the sheet is already on screen, this
                    // branch does not run and its list is not refreshed.
                    if (optionsSheet != null && !optionsSheet.isAdded()) {
                        optionsSheet.show(getSupportFragmentManager(), "YoutubeBrowserActivity");
                        optionsSheet.setItems(videoItems);
                    }

                    // The cast icon turns on and the loading animation shows only while videoItems
                    // has entries.
                    getCastButton(YoutubeBrowserActivity.this).setImageResource(videoItems.isEmpty() ? R.drawable.ic_browser_cast_off : R.drawable.ic_browser_cast_on);
                    getLoadingAnimation(YoutubeBrowserActivity.this).setVisibility(videoItems.isEmpty() ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void updateNavIcons() {
        // Back and forward icons follow the WebView's current history state.
        backNavButton.setImageResource(
                webView.canGoBack() ? R.drawable.ic_browser_back_on : R.drawable.ic_browser_back_off);
        forwardButton.setImageResource(
                webView.canGoForward() ? R.drawable.ic_browser_forward_on : R.drawable.ic_browser_forward_off);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube_browser;
    }

    @Override
    public void initViews() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AnalyticsLogger.logEvent(YoutubeBrowserActivity.this,"youtube_browser_oncreate");
        bindViews();
        // "youtube" opens the YouTube home page; any other value opens vimeoWatchUrl. bindViews
        // must run before setupWebView, which uses webView and progressBar.
        startUrl = getIntent().getStringExtra("browser_type").equals("youtube") ? youtubeHomeUrl : vimeoWatchUrl;
        titleText.setText(getIntent().getStringExtra("browser_type").equals("youtube") ? "Cast Youtube" : "Cast Vimeo");
        setupWebView();
        AnalyticsLogger2.logScreenActive(this, "screen_youtube");
    }

    @Override
    public void initData() {}

    public final void bindViews() {
        loadingAnimation = (LottieAnimationView) findViewById(R.id.animationLoadingCast);
        closeButton = (ImageView) findViewById(R.id.btnCloseBrowser);
        connectButton = (ImageView) findViewById(R.id.connectTV);
        purchaseButton = (ImageView) findViewById(R.id.ivIAP);
        webView = (WebView) findViewById(R.id.youtube_webview);
        castButton = (ImageView) findViewById(R.id.iv_cast);
        backNavButton = (ImageView) findViewById(R.id.iv_round_back);
        forwardButton = (ImageView) findViewById(R.id.iv_round_forward);
        homeButton = (ImageView) findViewById(R.id.iv_home);
        reloadButton = (ImageView) findViewById(R.id.iv_round_reload);
        titleText = findViewById(R.id.titleText);
        progressBar = findViewById(R.id.download_progress);
        progressBar.setMax(100);
        closeButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        castButton.setOnClickListener(this);
        backNavButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        ConfigAds.a_5.a().k1(this, "screen_youtube", ScreenAds.IN_APP, "screen_youtube", true);
    }

    /**
     * Static accessors that take the activity explicitly; the anonymous classes above call several
     * of them with YoutubeBrowserActivity.this.
     */
    public static LinearProgressIndicator getProgressBar(YoutubeBrowserActivity activity) {
        return activity.progressBar;
    }

    public static WebView getWebView(YoutubeBrowserActivity activity) {
        return activity.webView;
    }

    public static LottieAnimationView getLoadingAnimation(YoutubeBrowserActivity activity) {
        return activity.loadingAnimation;
    }

    public static ImageView getConnectButton(YoutubeBrowserActivity activity) {
        return activity.connectButton;
    }

    public static void refreshNavIcons(YoutubeBrowserActivity activity) {
        activity.updateNavIcons();
    }

    public static void refreshCastOptions(YoutubeBrowserActivity activity) {
        activity.showCastOptions();
    }

    public static String[] getQualityLabels(YoutubeBrowserActivity activity) {
        return activity.qualityLabels;
    }

    public static String[] getVimeoQualityKeys(YoutubeBrowserActivity activity) {
        return activity.vimeoQualityKeys;
    }

    public static int setSelectedIndex(YoutubeBrowserActivity activity, int newIndex) {
        // Returns the assigned value, i.e. newIndex.
        return activity.selectedIndex = newIndex;
    }

    public static void triggerStartCasting(YoutubeBrowserActivity activity) {
        activity.startCasting();
    }

    public static void triggerShowAdBeforeCasting(YoutubeBrowserActivity activity) {
        activity.showAdBeforeCasting();
    }

    public static ImageView getCastButton(YoutubeBrowserActivity activity) {
        return activity.castButton;
    }

    @Override
    public void onBackPressed() {
        // Back never steps through WebView history; the activity finishes only if the user
        // confirms in the ExitDialog.
        ExitDialog dialog = new ExitDialog(this, "youtube");
        dialog.setListener(new ExitDialog.Listener() {
            @Override
            public void onExit() {
                YoutubeBrowserActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCloseBrowser:
                ExitDialog dialog = new ExitDialog(this, "youtube");
                dialog.setListener(new ExitDialog.Listener() {
                    @Override
                    public void onExit() {
                        YoutubeBrowserActivity.this.finish();
                    }
                });
                dialog.show();
                break;
            case R.id.connectTV:
                // When connected, the DeviceDialog's disconnect callback rereads the connection
                // state to set the icon; otherwise TV search opens.
                if (TVConnectController.getInstance().isConnected()) {
                    final DeviceDialog dialog1 = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                    dialog1.setListener(new DeviceDialog.Listener() {
                        @Override
                        public void cancel() {
                            if (dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        }

                        @Override
                        public void disconnect() {
                            if (dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                            if ((YoutubeBrowserActivity.getConnectButton(YoutubeBrowserActivity.this)) != null) {
                                YoutubeBrowserActivity.getConnectButton(YoutubeBrowserActivity.this).setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
                            }
                        }
                    });
                    dialog1.show();
                } else {
                    SearchTVActivity.launch(this);
                }

                break;
            case R.id.ivIAP:
                PurchaseActivity.launch(this, "screen_youtube");
                break;
            case R.id.iv_cast:
                // With no items, Retry sets forceReload and reloads the same page, so
                // onLoadResource extracts again. Otherwise the existing sheet is shown again;
                // before any result has arrived optionsSheet is null and the tap does nothing.
                if (videoItems.isEmpty()) {
                    new RetryDialog(this, new RetryDialog.Listener() {
                        @Override
                        public void onRetry() {
                            forceReload = true;
                            YoutubeBrowserActivity.getWebView(YoutubeBrowserActivity.this).reload();
                        }
                    }).show();
                } else {
                    if (optionsSheet != null && !optionsSheet.isAdded()) {
                        optionsSheet.show(getSupportFragmentManager(), "YoutubeBrowserActivity");
                    }
                }
                break;
            case R.id.iv_round_back:
                WebView webView = this.webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                    break;
                }
                break;
            case R.id.iv_round_forward:
                WebView webViewForward = this.webView;
                if (webViewForward.canGoForward()) {
                    webViewForward.goForward();
                    break;
                }
                break;
            case R.id.iv_home:
                this.webView.loadUrl(startUrl);
                break;
            case R.id.iv_round_reload:
                // forceReload makes the reloaded page re-extract even though its URL is unchanged.
                forceReload = true;
                this.webView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initViews registered.
        EventBus.getDefault().unregister(this);
        try {
            // The sheet is dismissed only if it is attached and its dialog is still showing.
            if (optionsSheet != null && optionsSheet.isAdded() && optionsSheet.getDialog() != null && optionsSheet.getDialog().isShowing()) {
                optionsSheet.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent loggedUserEvent) {
        if (connectButton != null) {
            connectButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
        }

    }

    @Override
    public void onResume() {
        // The connect icon and the purchase button are refreshed on each return, since connection
        // and premium state may have changed elsewhere.
        super.onResume();
        if (connectButton != null) {
            connectButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
        }
        if (purchaseButton != null) {
            purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns Unit so it fits the Kotlin function type that CommonAdsAction takes through the
     * method reference in showAdBeforeCasting.
     */
    public final Unit startCastingFromAd() {
        startCasting();
        return Unit.INSTANCE;
    }
}
