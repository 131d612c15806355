/*
 * Runs the TV remote screen, which has a header with back, premium and connect icons, four tab
 * buttons, and a pager filled by RemoteTabsAdapter. Tab clicks set selectedTab and call
 * handleTabSwitch. It either redraws at once through refreshTabs or, every adInterval counted
 * switches, leaves the redraw to an ad continuation. refreshTabs rebuilds the strip from
 * selectedTab and TVConnectController state, moves the pager and posts a MessageEvent naming the
 * tab. EventBus messages about connection and payment redraw the header and pager or hide premium
 * and ad views.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.banner.AnalyticsLogger;
import ads.banner.DeviceDialog;
import ads.banner.DeviceNames;
import ads.banner.PremiumManager;
import app.core.common.RemoteTabsAdapter;
import kotlin.Unit;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.customview.CustomViewPager;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteActivity extends BaseActivity implements View.OnClickListener {
    public ConstraintLayout rootLayout;
    public ImageView backButton;
    public ImageView purchaseButton;
    public TextView titleText;
    public ImageView connectIcon;
    public LinearLayout remoteTab;
    public LinearLayout channelTab;
    public LinearLayout touchTab;
    public LinearLayout numberTab;
    public ImageView remoteTabIcon;
    public ImageView channelTabIcon;
    public ImageView touchTabIcon;
    public ImageView numberTabIcon;
    /**
     * These are selector values for selectedTab, not pager page numbers. refreshTabs shows page 1
     * for TAB_CHANNEL and page 0 for the other three.
     */
    public final int TAB_REMOTE = 0;
    public final int TAB_TOUCH = 1;
    public final int TAB_CHANNEL = 3;
    public final int TAB_NUMBER = 2;
    /**
     * onClick sets this before handleTabSwitch, so it already names the new tab while the redraw
     * waits on an ad.
     */
    public int selectedTab = TAB_REMOTE;

    public CustomViewPager viewPager;
    public RemoteTabsAdapter pagerAdapter;
    public boolean adDismissed = false;
    public boolean adShowing = false;

    /**
     * This is the threshold for switchCount in handleTabSwitch. initViews turns 0 back into 5,
     * because a zero threshold would make switchCount >= adInterval true on every switch.
     */
    public long adInterval = 5;
    public ViewGroup adContainer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_remote;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes directly unless ConfigAds.a_5.a().Q0(null, null) returns true. In
        // that case finishing is left to showBackAds and its exitActivity continuation.
        if (
                ConfigAds.a_5
                        .a().Q0(null, null)
        ) {
            showBackAds();
        } else {
            finish();
        }
    }

    @Override
    public void initViews() {
        // Every view is looked up first, because setupPager, through refreshTabs, and
        // refreshConnectionState below read the tab views, titleText and connectIcon.
        rootLayout = findViewById(R.id.rootRemoteLayout);
        adContainer = findViewById(R.id.remote_container_ads);

        remoteTab = findViewById(R.id.remoteTab);
        remoteTabIcon = findViewById(R.id.imageRemote);
        channelTab = findViewById(R.id.channelTab);
        channelTabIcon = findViewById(R.id.imageChannel);
        touchTab = findViewById(R.id.touchTab);
        touchTabIcon = findViewById(R.id.imageTouch);
        numberTab = findViewById(R.id.numberTab);
        numberTabIcon = findViewById(R.id.imageNumber);

        backButton = findViewById(R.id.ivBack);
        purchaseButton = findViewById(R.id.ivPremium);
        connectIcon = findViewById(R.id.ivConnect);

        viewPager = findViewById(R.id.pagerMouseKeyBoard);
        titleText = findViewById(R.id.tvTitle);

        backButton.setImageResource(R.drawable.ic_back_round);
        titleText.setTextColor(getResources().getColor(R.color.textColor));

        connectIcon.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        viewPager.setOnClickListener(this);
        connectIcon.setOnClickListener(this);
        remoteTab.setOnClickListener(this);
        channelTab.setOnClickListener(this);
        touchTab.setOnClickListener(this);
        numberTab.setOnClickListener(this);

        if (PremiumManager.getInstance().isPremium()) {
            purchaseButton.setVisibility(View.GONE);
        }
        if (TVConnectController.getInstance().isConnected()) {
            connectIcon.setImageResource(R.drawable.ic_connect_round);
        } else {
            connectIcon.setImageResource(R.drawable.ic_connect_enable_round);
        }

        selectedTab = TAB_REMOTE;
        setupPager(true);
        // Non-premium users get the ad container shown and loadHomeAds called. Premium users get
        // the container collapsed and no ad requests from this method.
        if (PremiumManager.getInstance().isPremium()) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            loadHomeAds();
        }
        refreshConnectionState();

        if (adInterval == 0){
            adInterval = 5;
        }
    }

    /**
     * Passes adContainer to N0 with the home3 names, the normal layout and the two callbacks
     * below. It then makes the k1 call for remote_main with ScreenAds.IN_APP.
     */
    public final void loadHomeAds() {
        ConfigAds.a_5
                .a()
                .N0(
                        this,
                        adContainer,
                        "home3",
                        "home3",
                        AdsLayoutType.NORMAL_LAYOUT,
                        this::onHomeAdLoaded,
                        this::onHomeAdFailed
                );

        ConfigAds.a_5
                .a()
                .k1(this, "remote_main", ScreenAds.IN_APP, "remote_main", false);
    }

    /**
     * Both callbacks do nothing. They return Unit.INSTANCE so they fit callback types that expect
     * a Kotlin Unit result.
     */
    public final Unit onHomeAdLoaded() {

        return Unit.INSTANCE;
    }

    public final Unit onHomeAdFailed() {

        return Unit.INSTANCE;
    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivConnect:
                // When connected, this shows a DeviceDialog with the device name. Its disconnect
                // callback only makes the L1 call under the disconnect placement, and cancel does
                // nothing.
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                    deviceDialog.setCallback(new DeviceDialog.Callback() {
                        @Override
                        public void disconnect() {
                            ConfigAds.a_5.
                                    a()
                                    .L1(RemoteActivity.this, "disconnect", "screen_main", 0L);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    if (!deviceDialog.isShowing()) {
                        AnalyticsLogger.logEvent(this, "main_click_disconnect");
                        deviceDialog.show();
                    }
                } else {
                    // Without a connection, the search screen is reached through
                    // showAdThenOpenSearch, so the icon_connect ad call comes first.
                    AnalyticsLogger.logEvent(this, "main_click_goto_connect");
                    showAdThenOpenSearch("icon_connect");
                }
                break;
            case R.id.ivPremium:
                PurchaseActivity.launch(this, "remote");
                break;

            case R.id.ivBack:
                // The back icon goes through onBackPressed, so it takes the same Q0 check as the
                // system back key.
                onBackPressed();
                break;

            case R.id.channelTab:
                AnalyticsLogger.logEvent(this, "main_click_tab_channel");
                selectedTab = TAB_CHANNEL;
                // The Sony channel-load message is posted before handleTabSwitch, so it goes out
                // even when the redraw is held back for an ad.
                if (DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice()).equals(DeviceNames.SONY)) {
                    EventBus.getDefault().post(new MessageEvent("load_channel_sony"));
                }
                handleTabSwitch();
                break;

            case R.id.touchTab:
                AnalyticsLogger.logEvent(this, "main_click_tab_touch");
                selectedTab = TAB_TOUCH;
                handleTabSwitch();
                break;

            case R.id.remoteTab:
                AnalyticsLogger.logEvent(this, "main_click_tab_remote");
                selectedTab = TAB_REMOTE;
                handleTabSwitch();
                break;

            case R.id.numberTab:
                AnalyticsLogger.logEvent(this, "main_click_tab_number");
                selectedTab = TAB_NUMBER;
                handleTabSwitch();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must pair with the unregister in onDestroy, or EventBus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // connect and disconnect refresh the header and rebuild the pager with a new adapter,
        // skipping the country check. payment hides views only if PremiumManager now reports
        // premium. A null event, a null message or any other message is ignored.
        if (event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {
            refreshConnectionState();
            setupPager(false);
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            if (PremiumManager.getInstance().isPremium()) {
                purchaseButton.setVisibility(View.GONE);
                if (adContainer != null){
                    adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium is checked again on every resume, since it can change while the activity is in
        // the background. Both views are hidden only when adContainer is non-null.
        if (PremiumManager.getInstance().isPremium()) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
                purchaseButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts tab switches since the last ad continuation. It is incremented only for users passing
     * isNotTier2 and reset to 0 in onBackAdClosed.
     */
    public int switchCount = 0;

    // Every adInterval tab switches an interstitial is shown before the tab changes
    public final void handleTabSwitch(){
        try {
            // Example with adInterval 5: switches one to four redraw at once. The fifth reaches 5
            // >= 5, so refreshTabs and the reset to 0 wait for onBackAdClosed. Users failing
            // isNotTier2 are never counted and always redraw at once.
            if (AppSharePre.getInstance().isNotTier2()) {
                switchCount++;
                new StringBuilder().append(switchCount).append("");
                new StringBuilder().append(adInterval).append("");
                if (switchCount >= adInterval) {
                    // I1 receives the continuation before L1 is called with the placement.
                    // showAdThenOpenSearch and showBackAds use the same pairing.
                    ConfigAds.a_5
                            .a()
                            .I1(new CommonAdsAction(this::onBackAdClosed));

                    ConfigAds.a_5
                            .a()
                            .L1(this, "remote_main", "remote_main", 0L);
                } else {
                    refreshTabs();
                }
            } else {
                refreshTabs();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the caller's placement name for both string arguments of L1, with openSearch registered
     * as the continuation.
     */
    public void showAdThenOpenSearch(String placement) {
        ConfigAds.a_5
                .a()
                .I1(new CommonAdsAction(this::openSearch));

        ConfigAds.a_5
                .a()
                .L1(this, placement, placement, 0L);
    }
    public final Unit openSearch() {

        startActivityWithAnim(SearchTVActivity.class);
        return Unit.INSTANCE;
    }

    /**
     * Continuation for the tab-switch ad. It restarts the count and applies the selectedTab chosen
     * before the ad.
     */
    public final Unit onBackAdClosed() {
        try {
            switchCount = 0;
            refreshTabs();
        } catch (Exception e){
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final void showBackAds() {
        ConfigAds.a_5
                .a()
                .I1(new CommonAdsAction(this::exitActivity));

        ConfigAds.a_5
                .a()
                .L1(this, "back_ads", "back_ads", 0L);
    }
    public final Unit exitActivity() {
        finish();
        return Unit.INSTANCE;
    }
    /**
     * The TelephonyManager country lookup runs only when isCheckLocation is true, which here is
     * only the initViews call. Each call then builds a new RemoteTabsAdapter from the support
     * FragmentManager, replacing the pager's adapter, and redraws the tabs.
     */
    public final void setupPager(boolean isCheckLocation) {
        if (isCheckLocation) {
            TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String countryISO = manager.getNetworkCountryIso();
            if (!countryISO.equals("us") && !countryISO.equals("US")) {
                if (TVConnectController.getInstance().getConnectableDevice() != null) {
                    TVConnectController.getInstance().isConnected();
                }
            }
        }

        pagerAdapter = new RemoteTabsAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPagingEnabled(false);


        refreshTabs();
    }

    public final void refreshConnectionState() {
        if (TVConnectController.getInstance().isConnected()) {
            titleText.setText(TVConnectController.getInstance().getDeviveName());
            connectIcon.setImageResource(R.drawable.ic_connect_round);
        } else {
            titleText.setText(getString(R.string.no_connect));
            connectIcon.setImageResource(R.drawable.ic_connect_enable_round);
        }
    }

    /**
     * Every tab is reset to its unselected icon and accent background first, so only the tab named
     * by selectedTab ends up highlighted.
     */
    public void refreshTabs() {
        remoteTabIcon.setImageResource(R.drawable.ic_unselect_remote);
        channelTabIcon.setImageResource(R.drawable.ic_un_select_channel);
        numberTabIcon.setImageResource(R.drawable.ic_unselect_number);
        touchTabIcon.setImageResource(R.drawable.ic_unselect_touch);

        remoteTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        numberTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        touchTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        channelTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        // The number tab shows only while connected to a device whose type is neither FIRE_TV nor
        // ROKU. The title set here is overwritten with the channel string when the channel tab is
        // selected.
        if (TVConnectController.getInstance().isConnected()) {
            if (DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice()).equals(DeviceNames.FIRE_TV) || DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice()).equals(DeviceNames.ROKU)) {
                numberTab.setVisibility(View.GONE);
            } else {
                numberTab.setVisibility(View.VISIBLE);
            }

            titleText.setText(TVConnectController.getInstance().getDeviveName());
        } else {
            numberTab.setVisibility(View.GONE);
            titleText.setText(getString(R.string.no_connect));
        }

        // Every case clears TVConnectController's isCast flag. Remote, touch and number all show
        // pager page 0 and differ only in the MessageEvent they post. Channel shows page 1 and
        // posts nothing here.
        switch (selectedTab) {
            case TAB_REMOTE:
                TVConnectController.getInstance().isCast = false;
                viewPager.setCurrentItem(0);
                remoteTabIcon.setImageResource(R.drawable.ic_selected_remote);
                remoteTab.setBackgroundResource(R.drawable.bg_color_primary_2dp_radius);
                EventBus.getDefault().post(new MessageEvent("tab_remote"));
                break;

            case TAB_TOUCH:
                TVConnectController.getInstance().isCast = false;
                touchTabIcon.setImageResource(R.drawable.ic_selected_touch);
                touchTab.setBackgroundResource(R.drawable.bg_color_primary_2dp_radius);
                EventBus.getDefault().post(new MessageEvent("tab_touch"));
                viewPager.setCurrentItem(0);
                break;

            case TAB_NUMBER:
                TVConnectController.getInstance().isCast = false;
                numberTabIcon.setImageResource(R.drawable.ic_selected_number);
                numberTab.setBackgroundResource(R.drawable.bg_color_primary_2dp_radius);
                EventBus.getDefault().post(new MessageEvent("tab_number"));
                viewPager.setCurrentItem(0);
                break;

            case TAB_CHANNEL:
                TVConnectController.getInstance().isCast = false;
                titleText.setText(getString(R.string.channel));
                viewPager.setCurrentItem(1);
                channelTabIcon.setImageResource(R.drawable.ic_selected_channel);
                channelTab.setBackgroundResource(R.drawable.bg_color_primary_2dp_radius);
                break;
        }
    }
}
