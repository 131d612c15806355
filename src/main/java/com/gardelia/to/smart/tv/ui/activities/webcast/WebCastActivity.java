/*
 * Every page is read twice: the WebView renders it, and scanPage fetches the same URL again with
 * OkHttp on a single background thread. It pulls the title and media URLs out of the raw HTML with
 * regular expressions, stores a history row and replaces the media list on the UI thread. A typed
 * address is scanned at once by openPage, while onPageFinished scans only pages reached another
 * way, using typedLoad and currentUrl to avoid a second scan. The same executor reads the history
 * for the history dialog, so scans and history reads run one at a time in submission order.
 */
package com.gardelia.to.smart.tv.ui.activities.webcast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.HistoryBrowserBinding;
import app.shared.common.ImagePagerAdapter;

import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.model.db.HistoryDatabase;
import com.gardelia.to.smart.tv.model.dto.HistoryBrowser;
import com.gardelia.to.smart.tv.ui.activities.function.browser.MenuBrowerActivity;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;

import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import shared.common.util.HistoryBrowserDao;

/**
 * Web cast: browses a site in a WebView, keeps each visited page in HistoryDatabase, lists the
 * page's images and videos (read from its HTML) and casts the tapped one (PHOTO_BROWSER /
 * VIDEO_BROWSER); a long tap on an image shows it full screen.
 */
public class WebCastActivity extends BaseActivity {
    /**
     * Captures the text between the first title tags, case-insensitive; a title containing tags
     * does not match, and the URL is used instead.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    /**
     * Takes a quoted src on an img tag; the whitespace required before src keeps attributes like
     * data-src from matching, and unquoted values are not found. For <img class="a"
     * src="/p/cat.jpg"> the group is /p/cat.jpg.
     */
    private static final Pattern IMAGE = Pattern.compile("<img\\b[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Same rule for video and source tags, so every source tag's src is listed as a video.
     */
    private static final Pattern VIDEO = Pattern.compile("<(?:video|source)\\b[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public EditText urlInput;
    public WebView webView;
    public RecyclerView mediaList;
    public TextView emptyText;
    /**
     * The last address shown or scanned; onPageFinished compares against it so a page is not
     * rescanned while its URL is unchanged.
     */
    public String currentUrl;
    /**
     * Set by openPage so the load it starts, already scanned, is not scanned again when it
     * finishes.
     */
    private boolean typedLoad;
    public final ArrayList<WebMedia> mediaItems = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient httpClient = new OkHttpClient();
    private HistoryBrowserDao historyDao;

    /** An image or video found on the page. */
    public static class WebMedia {
        public final String url;
        public final String name;
        public final boolean video;

        public WebMedia(String url, boolean video) {
            this.url = url;
            this.video = video;
            String last = Uri.parse(url).getLastPathSegment();
            this.name = last != null ? last : url;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_cast;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        historyDao = HistoryDatabase.Companion.getDatabase(this).historyDao();
        urlInput = findViewById(R.id.web_url_input);
        webView = findViewById(R.id.web_view);
        mediaList = findViewById(R.id.web_media_list);
        emptyText = findViewById(R.id.web_media_empty);
        mediaList.setLayoutManager(new LinearLayoutManager(this));
        mediaList.setAdapter(new MediaAdapter());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Links followed inside the page are scanned and kept like typed addresses.
                if (typedLoad) {
                    typedLoad = false;
                    currentUrl = url;
                    urlInput.setText(url);
                } else if (!url.equals(currentUrl)) {
                    currentUrl = url;
                    urlInput.setText(url);
                    scanPage(url);
                }
            }
        });
        findViewById(R.id.web_go_button).setOnClickListener(v -> openPage(urlInput.getText().toString()));
        urlInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                openPage(urlInput.getText().toString());
                return true;
            }
            return false;
        });
        findViewById(R.id.web_back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.web_history_button).setOnClickListener(v -> showHistory());
        findViewById(R.id.web_menu_button).setOnClickListener(v -> startActivity(new Intent(this, MenuBrowerActivity.class)));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first; the screen closes only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithAnim();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run after shutdown; no new ones are accepted.
        executor.shutdown();
    }

    public void openPage(String url) {
        url = url.trim();
        if (url.isEmpty()) {
            return;
        }
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        currentUrl = url;
        urlInput.setText(url);
        typedLoad = true;
        webView.loadUrl(url);
        scanPage(url);
    }

    /** Reads the page's HTML for its title and media, keeps the visit in the history, then lists the media. */
    public void scanPage(String url) {
        executor.execute(() -> {
            // If the request fails, html stays empty and base stays the given URL: the history row
            // then uses the URL as its title and the media list is emptied.
            String html = "";
            String base = url;
            try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                html = response.body().string();
                // After redirects this is the final request's URL, so relative media paths resolve
                // against the page that was actually served.
                base = response.request().url().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Matcher title = TITLE.matcher(html);
            // The history keeps the requested URL, not the redirected one, with the time formatted
            // in the device locale.
            historyDao.insert(new HistoryBrowser(0, title.find() ? title.group(1).trim() : url, url, 0,
                    DateFormat.getDateTimeInstance().format(new Date())));
            ArrayList<WebMedia> found = new ArrayList<>();
            addMatches(found, IMAGE.matcher(html), base, false);
            addMatches(found, VIDEO.matcher(html), base, true);
            // The list is swapped on the UI thread only; a later scan's results overwrite an
            // earlier one.
            runOnUiThread(() -> {
                mediaItems.clear();
                mediaItems.addAll(found);
                emptyText.setVisibility(mediaItems.isEmpty() ? View.VISIBLE : View.GONE);
                mediaList.getAdapter().notifyDataSetChanged();
            });
        });
    }

    private static void addMatches(List<WebMedia> found, Matcher matcher, String pageUrl, boolean video) {
        while (matcher.find()) {
            try {
                String url = new URL(new URL(pageUrl), matcher.group(1)).toString();
                boolean known = false;
                for (WebMedia media : found) {
                    known |= media.url.equals(url);
                }
                if (!known) {
                    found.add(new WebMedia(url, video));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void castMedia(WebMedia media) {
        // Without a connected TV, the user is sent to the TV search instead and nothing is cast.
        if (!TVConnectController.getInstance().isConnected()) {
            SearchTVActivity.launch(this);
            return;
        }
        // The cast parameters go into the ManagerDataPlay singleton before CastMediaActivity
        // starts; the media URL doubles as the thumbnail, and position and duration are reset to
        // 0.
        ManagerDataPlay.getInstance().typeCast = media.video ? CastMediaActivity.typeVideoBrowser : CastMediaActivity.typePhotoBrowser;
        ManagerDataPlay.getInstance().titleCast = media.name;
        ManagerDataPlay.getInstance().pathCast = media.url;
        ManagerDataPlay.getInstance().thumbCast = media.url;
        ManagerDataPlay.getInstance().currentPosCast = 0;
        ManagerDataPlay.getInstance().duration = 0L;
        startActivity(new Intent(this, CastMediaActivity.class));
    }

    /** Shows the page's images full screen, starting at the given one; dragging it away closes it. */
    public void showImage(WebMedia media) {
        ArrayList<String> images = new ArrayList<>();
        // Only images go into the pager, so the start index is the tapped URL's place among them.
        // URLs are unique after addMatches and this is reached only for images, so indexOf finds
        // it.
        for (WebMedia item : mediaItems) {
            if (!item.video) images.add(item.url);
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageViewerView viewer = new ImageViewerView(this, null, 0);
        viewer.viewPager.setAdapter(new ImagePagerAdapter<String>(images) {
            @Override
            public String imageOf(String item) {
                return item;
            }
        });
        viewer.viewPager.setCurrentItem(images.indexOf(media.url));
        viewer.setOnDismissListener(dialog::dismiss);
        dialog.setContentView(viewer);
        dialog.show();
    }

    /** The history screen (activity_history_browser): visited pages, newest first; a tap opens one. */
    public void showHistory() {
        HistoryBrowserBinding binding = HistoryBrowserBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        binding.tvTitle.setText(R.string.p5_history);
        binding.ivBack.setOnClickListener(v -> dialog.dismiss());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // The dialog opens empty, and the list arrives once the DAO read finishes on the executor,
        // behind any scan still queued.
        executor.execute(() -> {
            List<HistoryBrowser> pages = historyDao.getAll();
            runOnUiThread(() -> binding.recyclerView.setAdapter(new HistoryAdapter(pages, dialog)));
        });
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        RowHolder(ViewGroup parent) {
            // Both lists use the platform two-line row: text1 for the name or title, text2 for the
            // URL.
            super(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
            text1 = itemView.findViewById(android.R.id.text1);
            text2 = itemView.findViewById(android.R.id.text2);
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            WebMedia media = mediaItems.get(position);
            holder.text1.setText(media.name);
            holder.text2.setText(media.url);
            holder.itemView.setOnClickListener(v -> castMedia(media));
            // A long press shows an image full screen and consumes the press; for a video it
            // returns false, leaving the press unconsumed.
            holder.itemView.setOnLongClickListener(v -> {
                if (!media.video) showImage(media);
                return !media.video;
            });
        }

        @Override
        public int getItemCount() {
            return mediaItems.size();
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RowHolder> {
        private final List<HistoryBrowser> pages;
        private final Dialog dialog;

        HistoryAdapter(List<HistoryBrowser> pages, Dialog dialog) {
            this.pages = pages;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            HistoryBrowser page = pages.get(position);
            holder.text1.setText(page.getTitle());
            holder.text2.setText(page.getLinkUrl());
            holder.itemView.setOnClickListener(v -> {
                // The dialog closes before the page opens; openPage scans the page and adds a new
                // history row.
                dialog.dismiss();
                openPage(page.getLinkUrl());
            });
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
