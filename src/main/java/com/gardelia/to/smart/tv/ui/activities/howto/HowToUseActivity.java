/*
 * Shows a five-step how-to guide as a vertical list of text-and-image items, with an ad loaded
 * into the frame_banner container below it. initViews looks up the views, creates an empty
 * adapter, wires both back controls to finishWithAnim, then picks the guide from the TYPE_HTY
 * intent extra. populateItems rebuilds the step list and hands it to the adapter, so it depends on
 * initViews having created the adapter first. The ad callbacks do nothing and exist only to
 * satisfy the SDK's function parameters.
 */
package com.gardelia.to.smart.tv.ui.activities.howto;

import kotlin.Unit;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.AnalyticsLogger;
import app.common.util.HowToUseAdapter;
import app.common.util.HowToUseItem;
import app.common.util.ScreenLogger;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HowToUseActivity extends BaseActivity {

    public ImageView backIcon;
    public ImageView hintImageOne, hintImageTwo;
    public TextView titleView;
    public Button backButton;

    public RecyclerView recyclerView;
    public HowToUseAdapter adapter;

    /**
     * Holds the list most recently built by populateItems; each call replaces it with a new list
     * rather than appending.
     */
    public List<HowToUseItem> items;

    public ViewGroup adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_how_to_use;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        ScreenLogger.logScreenActive(this, "screen_how_to_use");
        backIcon = findViewById(R.id.img_back);
        hintImageOne = findViewById(R.id.img_hint1);
        hintImageTwo = findViewById(R.id.img_hint2);
        titleView = findViewById(R.id.tv_title);
        adContainer = findViewById(R.id.frame_banner);

        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.btnFinish);

        recyclerView = findViewById(R.id.rcv_howto);

        // A vertical LinearLayoutManager gives a single-column, top-to-bottom run of steps.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter starts with an empty list and is filled by populateItems, which must run
        // after this line or setItems would hit a null adapter.
        adapter = new HowToUseAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        titleView.setText(getString(R.string.how_to_you));

        hintImageOne.setVisibility(View.GONE);
        hintImageTwo.setVisibility(View.GONE);

        backIcon.setOnClickListener(v -> onBackPressed());
        backButton.setOnClickListener(v -> onBackPressed());

        // A missing extra falls back to 1, so the connect guide is shown by default.
        int typeHty = getIntent().getIntExtra("TYPE_HTY", 1);

        populateItems(typeHty);

        loadNativeAd();
    }

    @Override
    public void onBackPressed() {
        // Both the back icon and the finish button call onBackPressed, so every exit goes through
        // finishWithAnim.
        finishWithAnim();
    }

    /**
     * Always builds exactly five items, all sharing the same first step; 1 selects the connect
     * steps, 2 the remote steps, and any other value, for example 0 or 3, the mirror steps.
     */
    public final void populateItems(int typeHty) {
        items = new ArrayList<>();

        if (typeHty == 1) {
            items.add(new HowToUseItem(getString(R.string.guide_connect_same_wifi), R.drawable.img_hty_1));
            items.add(new HowToUseItem(getString(R.string.hty_connect2), R.drawable.img_hty_connect2));
            items.add(new HowToUseItem(getString(R.string.hty_connect3), R.drawable.img_hty_connect3));
            items.add(new HowToUseItem(getString(R.string.hty_connect4), R.drawable.img_hty_connect4));
            items.add(new HowToUseItem(getString(R.string.hty_connect5), R.drawable.img_hty_connect5));
        } else if (typeHty == 2) {
            items.add(new HowToUseItem(getString(R.string.guide_connect_same_wifi), R.drawable.img_hty_1));
            items.add(new HowToUseItem(getString(R.string.hty_remote2), R.drawable.img_hty_remote2));
            items.add(new HowToUseItem(getString(R.string.hty_remote3), R.drawable.img_hty_remote3));
            items.add(new HowToUseItem(getString(R.string.hty_remote4), R.drawable.img_hty_remote4));
            items.add(new HowToUseItem(getString(R.string.hty_remote5), R.drawable.img_hty_remote5));
        } else {
            items.add(new HowToUseItem(getString(R.string.guide_connect_same_wifi), R.drawable.img_hty_1));
            items.add(new HowToUseItem(getString(R.string.hty_mirror2), R.drawable.img_hty_mirror2));
            items.add(new HowToUseItem(getString(R.string.hty_mirror3), R.drawable.img_hty_mirror3));
            items.add(new HowToUseItem(getString(R.string.hty_mirror4), R.drawable.img_hty_mirror4));
            items.add(new HowToUseItem(getString(R.string.hty_mirror5), R.drawable.img_hty_mirror5));
        }

        adapter.setItems(items);
    }

    /**
     * Does nothing but return Unit.INSTANCE. It is passed to loadNativeAd as a method reference.
     */
    public final Unit onAdsClosed() {
        return Unit.INSTANCE;
    }

    /**
     * Does nothing but return Unit.INSTANCE, so it can be passed as the loaded callback of the SDK
     * call.
     */
    public final Unit onAdsLoaded() {
        return Unit.INSTANCE;
    }

    /**
     * Logs a screen event, then asks the ConfigAds singleton to fill adContainer, passing "home3"
     * for both placement strings, the normal layout, and the two no-op callbacks.
     */
    public final void loadNativeAd() {
        AnalyticsLogger.logScreenEvent(this, "screen_how_to_you");
        ConfigAds.a.a().N0(this, adContainer, "home3", "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                this::onAdsLoaded, this::onAdsClosed);
    }
}
