/*
 * Lets the user search online images by typed or spoken text, shows the results in a three-column
 * grid, and casts a tapped image to a connected TV. A submitted query goes to searchImages, which
 * sends an asynchronous HTTP request, parses the JSON "value" array into photoList on the UI
 * thread and calls updatePhotoGrid to rebuild the adapter. Tapping a grid item stores
 * selectedPosition and then reaches castSelectedPhoto directly, through triggerInterstitialAd, or
 * diverts to PurchaseActivity. castSelectedPhoto copies the chosen item and the whole list into
 * the ManagerDataPlay singleton before starting CastMediaActivity. Premium status and TV
 * connection state decide the header icons and banner in both initViews and onResume.
 */
package com.gardelia.to.smart.tv.ui.activities.function;

import kotlin.Unit;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.PhotoGridAdapter;
import ads.banner.AnalyticsLogger;
import ads.banner.OnItemClickListener;
import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger2;
import ads.banner.DeviceDialog;
import ads.banner.PremiumManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.PhotoOnlineObject;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.view.SearchViewCGT;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoOnlineActivity extends BaseActivity {
    public TextView titleText;
    public ImageView connectButton;
    public RelativeLayout bannerLayout;
    public ViewGroup adContainer;
    public ImageView purchaseButton;
    public ImageView voiceButton;
    public SearchViewCGT searchView;
    public ImageView backButton;
    public RelativeLayout loadingLayout;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;

    /**
     * Shared by the grid and the cast handoff: updatePhotoGrid passes this same list object to
     * each new PhotoGridAdapter, and castSelectedPhoto passes it to ManagerDataPlay, so search
     * results clear and refill it in place rather than replacing it.
     */
    public ArrayList<PhotoOnlineObject> photoList = new ArrayList<>();

    public PhotoGridAdapter adapter;
    /**
     * Request code for the speech recognizer; onActivityResult reads recognition results only when
     * the returned request code equals this value.
     */
    public int speechRequestCode = 2286;
    /**
     * Index into photoList of the last tapped grid item; it is set before any cast path runs, and
     * castSelectedPhoto reads the item at this index.
     */
    public int selectedPosition = 0;

    /**
     * Static forwarders that the anonymous listeners and callbacks below use to reach this
     * activity's fields and methods.
     */
    public static void launchVoiceSearch(PhotoOnlineActivity activity) {
        activity.startSpeechRecognition();
    }

    public static ImageView getConnectButton(PhotoOnlineActivity activity) {
        return activity.connectButton;
    }

    public static RecyclerView getRecyclerView(PhotoOnlineActivity activity) {
        return activity.recyclerView;
    }

    public static ArrayList<PhotoOnlineObject> getPhotoList(PhotoOnlineActivity activity) {
        return activity.photoList;
    }

    public static void refreshResults(PhotoOnlineActivity activity) {
        activity.updatePhotoGrid();
    }

    public static RelativeLayout getLoadingLayout(PhotoOnlineActivity activity) {
        return activity.loadingLayout;
    }

    public static RelativeLayout getEmptyLayout(PhotoOnlineActivity activity) {
        return activity.emptyLayout;
    }

    public static PhotoGridAdapter getAdapter(PhotoOnlineActivity activity) {
        return activity.adapter;
    }

    /**
     * Stores the adapter and returns it, so the assignment can also be used as a value.
     */
    public static PhotoGridAdapter setAdapter2(PhotoOnlineActivity activity, PhotoGridAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static int setSelectedPosition(PhotoOnlineActivity activity, int selectedPosition) {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static void triggerCast(PhotoOnlineActivity activity) {
        activity.castSelectedPhoto();
    }

    public static void triggerInterstitialAd(PhotoOnlineActivity activity) {
        activity.showInterstitialAd();
    }

    @Override
    public void initViews() {
        AnalyticsLogger2.logScreenActive(this, "screen_photo_online");

        titleText = findViewById(R.id.logo_title);
        connectButton = findViewById(R.id.ic_connect_easy_cgt);
        bannerLayout = findViewById(R.id.banner_layout);
        adContainer = findViewById(R.id.ad_container);
        purchaseButton = findViewById(R.id.ic_ads_easy_cgt);
        voiceButton = findViewById(R.id.btn_Voice);
        searchView = findViewById(R.id.searchView);
        backButton = findViewById(R.id.back_home_search_app_CGT);
        loadingLayout = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.error_data_loading);
        recyclerView = findViewById(R.id.recyleview_photo_CGT);

        titleText.setText(getString(R.string.title_photo_online));

        // The icon shows the connection state when the views are bound; onResume and the dialog's
        // disconnect callback refresh it with the same check.
        if (connectButton != null) {
            connectButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_connected_seting_cgt : R.drawable.ic_connect_seting_cgt);
        }

        // Hidden for premium users; onResume checks again, so a change in premium status shows up
        // when the user comes back to this screen.
        purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        purchaseButton.setOnClickListener(v -> PurchaseActivity.launch(PhotoOnlineActivity.this, "screen_photo_online"));

        voiceButton.setOnClickListener(v -> launchVoiceSearch(PhotoOnlineActivity.this));

        // When a TV is connected, a DeviceDialog with the device name is shown; otherwise the user
        // is sent to SearchTVActivity to pick a TV.
        connectButton.setOnClickListener(v -> {
            if (TVConnectController.getInstance().isConnected()) {
                DeviceDialog deviceDialog = new DeviceDialog(PhotoOnlineActivity.this, TVConnectController.getInstance().getDeviveName());
                deviceDialog.setOnActionListener(new DeviceDialog.OnActionListener() {
                    @Override
                    public void disconnect() {
                        if (deviceDialog.isShowing()) {
                            deviceDialog.dismiss();
                        }
                        if (getConnectButton(PhotoOnlineActivity.this) != null) {
                            getConnectButton(PhotoOnlineActivity.this).setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_connected_seting_cgt : R.drawable.ic_connect_seting_cgt);
                        }
                    }

                    @Override
                    public void cancel() {
                        if (deviceDialog.isShowing()) {
                            deviceDialog.dismiss();
                        }
                    }
                });
                deviceDialog.show();
            } else {
                SearchTVActivity.launch(PhotoOnlineActivity.this);
            }
        });

        // Same premium rule as the purchase button: the banner is visible only for non-premium
        // users.
        if (PremiumManager.getInstance().isPremium()) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        }

        // The native ad goes into adContainer, with the two Unit-returning methods below passed as
        // its loaded and failed callbacks.
        loadNativeAd();
    }

    @Override
    public void initData() {
        // Only submitting a query starts a search; returning false from onQueryTextChange leaves
        // typing to the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchImages(query);
                hideKeyboard(PhotoOnlineActivity.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_online_cgt;
    }

    @Override
    public void onBackPressed() {
        // Both the back button and the system back action end the screen through finishWithAnim
        // instead of super.onBackPressed.
        finishWithAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (connectButton != null) {
            connectButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_connected_seting_cgt : R.drawable.ic_connect_seting_cgt);
        }
        if (purchaseButton != null) {
            purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }

        if (PremiumManager.getInstance().isPremium()) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * hideSoftInputFromWindow needs a window token. When nothing has focus, a new View is created
     * so the call still has a View to take a token from, and setFocusable(false) first keeps focus
     * from returning to the search field.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            searchView.setFocusable(false);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks for free-form recognition in the device's default language tag. If no app can handle
     * the intent, ActivityNotFoundException is caught and a short toast is shown instead.
     */
    public final void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.promt_search));
        try {
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.youar), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The first recognized phrase is submitted as the search query
            if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
                // A null or empty result list makes get(0) throw; the surrounding catch only logs
                // it, so the query stays unchanged.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Passing true submits the query, which fires onQueryTextSubmit, so a spoken
                // phrase runs searchImages and hides the keyboard just like a typed query.
                searchView.setQuery(result.get(0), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OkHttp delivers these callbacks off the UI thread, so every change to views or to photoList
     * is posted with runOnUiThread.
     */
    public void searchImages(String query) {
        // Hidden again in updatePhotoGrid, or when the request fails or is unsuccessful.
        loadingLayout.setVisibility(View.VISIBLE);
        OkHttpClient httpClient = new OkHttpClient();
        // The endpoint comes from the photo.search.url system property when it is set, else from
        // the built-in default. The query is URL-encoded and count is fixed at 50; for example,
        // "red car" becomes q=red%20car&count=50.
        Request req = new Request.Builder()
                .addHeader("Ocp-Apim-Subscription-Key", PremiumManager.bingApiKey)
                .url(System.getProperty("photo.search.url", "https://api.cognitive.microsoft.com/bing/v7.0/images/search") + "?q=" + Uri.encode(query) + "&count=50")
                .build();

        Call call = httpClient.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // On a network failure only the spinner is hidden; photoList, the grid and the
                // empty view keep their previous state.
                runOnUiThread(() -> getLoadingLayout(PhotoOnlineActivity.this).setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody myResponse = response.body();
                if (response.isSuccessful()) {
                    // Results are parsed into a local list. The shared list is cleared and refilled
                    // on the UI thread, so each successful response replaces earlier results
                    // instead of adding to them.
                    final ArrayList<PhotoOnlineObject> results = new ArrayList<>();
                    try {
                        // string() reads the whole body and closes it. A body that is not a JSON
                        // object or has no "value" array throws JSONException before any item is
                        // added, so an empty list is posted and the empty layout appears.
                        JSONObject jsonObject = new JSONObject(myResponse.string());
                        JSONArray jsonArray = jsonObject.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectChild = jsonArray.getJSONObject(i);
                            PhotoOnlineObject photoObj = new PhotoOnlineObject();
                            // getString throws JSONException when a field is missing. That ends
                            // the loop, so only the items parsed before the bad one are shown.
                            photoObj.setImageName(jsonObjectChild.getString("name"));
                            photoObj.setImageURL(jsonObjectChild.getString("contentUrl"));
                            photoObj.setThumbURL(jsonObjectChild.getString("thumbnailUrl"));
                            results.add(photoObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Empty results still take this path, so the old items are cleared and
                    // updatePhotoGrid shows the empty layout.
                    runOnUiThread(() -> {
                        getPhotoList(PhotoOnlineActivity.this).clear();
                        getPhotoList(PhotoOnlineActivity.this).addAll(results);
                        refreshResults(PhotoOnlineActivity.this);
                    });
                } else {
                    // A status outside 200–299 closes the body unread and only hides the spinner,
                    // so earlier results stay visible.
                    myResponse.close();
                    runOnUiThread(() -> getLoadingLayout(PhotoOnlineActivity.this).setVisibility(View.GONE));
                }
            }
        });
    }

    public final void loadNativeAd() {
        // Both calls receive this activity and fixed placement strings; the second one names this
        // screen "photo_online".
        ConfigAds.a_5.a().N0(this, adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT, this::onNativeAdLoaded, this::onNativeAdFailed);
        ConfigAds.a_5.a().k1(this, "photo_online", ScreenAds.IN_APP, "photo_online", false);
    }

    /**
     * Returning Unit lets these methods be passed as Kotlin function values; each does nothing
     * beyond returning.
     */
    public final Unit onNativeAdLoaded() {
        return Unit.INSTANCE;
    }

    public final Unit onNativeAdFailed() {
        return Unit.INSTANCE;
    }

    /**
     * This method does not cast by itself: castAfterAd is handed over wrapped in a CommonAdsAction
     * before the second call, and that action is the only route from here to castSelectedPhoto.
     */
    public final void showInterstitialAd() {
        ConfigAds.a_5.a().I1(new CommonAdsAction(this::castAfterAd));
        ConfigAds.a_5.a().L1(this, "photo_online", "photo_online", 0L);
    }

    public final Unit castAfterAd() {
        castSelectedPhoto();
        return Unit.INSTANCE;
    }

    /**
     * Casting needs a connection; without one the user is sent to SearchTVActivity. A non-premium
     * tier-2 user goes to PurchaseActivity unless the controller's isFree flag is set. Any
     * exception, such as a selectedPosition outside the current list, is caught and only logged.
     */
    public final void castSelectedPhoto() {
        try {
            if (TVConnectController.getInstance().isConnected()) {
                if (!PremiumManager.getInstance().isPremium()) {
                    if (AppSharePre.getInstanceFor(this).isUserTier2() && !TVConnectController.getInstance().isFree) {
                        PurchaseActivity.launch(this, "screen_photo_online");
                        return;
                    }
                }
                AnalyticsLogger.logEvent(this, "image_online_activity_click_cast");
                Intent intent = new Intent(PhotoOnlineActivity.this, CastMediaActivity.class);
                // The intent carries no extras; the item's URL, name and index, the cast type and
                // the whole list go through the ManagerDataPlay singleton before startActivity.
                ManagerDataPlay.getInstance().pathCast = photoList.get(selectedPosition).getImageURL();
                ManagerDataPlay.getInstance().titleCast = photoList.get(selectedPosition).getImageName();
                ManagerDataPlay.getInstance().thumbCast = photoList.get(selectedPosition).getImageURL();
                ManagerDataPlay.getInstance().currentPosCast = selectedPosition;
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typePhotoOnline;
                ManagerDataPlay.getInstance().setListPhotoOnl(photoList);
                startActivity(intent);
                ActivityTransition.animateStart(PhotoOnlineActivity.this);
            } else {
                SearchTVActivity.launch(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from a runOnUiThread task in searchImages, and posts through runOnUiThread again; on
     * the UI thread that call runs the Runnable at once rather than queuing it.
     */
    public final void updatePhotoGrid() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getLoadingLayout(PhotoOnlineActivity.this).setVisibility(View.GONE);
                // With no results the empty layout is shown, but the adapter is still rebuilt, so
                // items from an earlier search are removed from the grid.
                if (getPhotoList(PhotoOnlineActivity.this).size() <= 0) {
                    getEmptyLayout(PhotoOnlineActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getEmptyLayout(PhotoOnlineActivity.this).setVisibility(View.GONE);
                }
                // A new adapter is built on each refresh instead of notifying the old one, and the
                // click listener is rebuilt with it.
                setAdapter2(PhotoOnlineActivity.this, new PhotoGridAdapter(PhotoOnlineActivity.this, getPhotoList(PhotoOnlineActivity.this), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Premium users cast at once. Otherwise, when the call on the next line
                        // returns true, triggerInterstitialAd runs; when it returns false, a
                        // tier-2 user without isFree goes to purchase and everyone else casts. For
                        // example, non-premium, false, tier-2 and isFree false leads to
                        // PurchaseActivity.
                        setSelectedPosition(PhotoOnlineActivity.this, position);
                        if (PremiumManager.getInstance().isPremium()) {
                            triggerCast(PhotoOnlineActivity.this);
                        } else {
                            if (ConfigAds.a_5.a().Q0(null, null)) {
                                triggerInterstitialAd(PhotoOnlineActivity.this);
                            } else {
                                if (AppSharePre.getInstanceFor(PhotoOnlineActivity.this).isUserTier2() && !TVConnectController.getInstance().isFree) {
                                    PurchaseActivity.launch(PhotoOnlineActivity.this, "screen_photo_online");
                                } else {
                                    triggerCast(PhotoOnlineActivity.this);
                                }
                            }
                        }
                    }
                }));

                // A new three-column GridLayoutManager is set on each refresh, together with the
                // new adapter.
                getRecyclerView(PhotoOnlineActivity.this).setLayoutManager(new GridLayoutManager(PhotoOnlineActivity.this, 3));
                getRecyclerView(PhotoOnlineActivity.this).setAdapter(getAdapter(PhotoOnlineActivity.this));
            }
        });
    }
}
