/*
 * Drives a TV remote screen: button clicks, touchpad gestures and color-key entries all go through
 * sendRemoteKey. sendRemoteKey reads the current RemoteClient from RemoteManager, opens the TV
 * search screen when there is no connected client, and otherwise counts the press toward an ad
 * before sending the key code. Three panels (buttons, touchpad, number pad) share one layout and
 * are switched by EventBus messages handled on the main thread. The touchpad holds either a swipe
 * listener or a mouse listener, and setTouchMode chooses which. Views must be bound by ButterKnife
 * in onCreateView before setupListeners or setTouchMode touches any of them.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotesamsung;

import kotlin.Unit;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.common.AnalyticsHelper;
import app.core.common.BaseFragment;
import app.core.common.DeviceUtils;
import app.core.common.MouseTouchListener;
import ads.banner.PremiumManager;
import app.core.common.RemoteClient;
import app.core.common.RemoteKey;
import app.core.common.RemoteManager;
import app.core.common.SwipeTouchListener;
import app.core.common.TransitionUtils;
import app.core.common.UnsupportedDeviceDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own touch listener for the volume, channel and D-pad keys so it can swap background
 * drawables on press and release. onTouch returns false, so the click dispatch in onclick still
 * runs for the same views.
 */
public class RemoteSamsungFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Every field bound this way stays null until ButterKnife.bind runs in onCreateView, so no
     * method that uses these views may run before that.
     */
    @BindView(R.id.ctRemoteSS)
    public ConstraintLayout ctRemoteSS;
    @BindView(R.id.ctTouchpadSS)
    public ConstraintLayout ctTouchpadSS;
    @BindView(R.id.ctNumberSS)
    public ConstraintLayout ctNumberSS;
    @BindView(R.id.llMouse)
    public LinearLayout llMouse;
    @BindView(R.id.llTab)
    public LinearLayout llTab;
    @BindView(R.id.imvIconMouse)
    public ImageView imvIconMouse;
    @BindView(R.id.imvIconTouch)
    public ImageView imvIconTouch;
    @BindView(R.id.ll_remote_down_ss)
    public LinearLayout ll_remote_down_ss;
    @BindView(R.id.ll_remote_ch_down_ss)
    public LinearLayout ll_remote_ch_down_ss;
    @BindView(R.id.ll_remote_ch_up_ss)
    public LinearLayout ll_remote_ch_up_ss;
    @BindView(R.id.ll_remote_vol_dow_ss)
    public LinearLayout ll_remote_vol_dow_ss;
    @BindView(R.id.ll_remote_vol_up_ss)
    public LinearLayout ll_remote_vol_up_ss;
    /**
     * Shared background container for both volume keys; its drawable shows which half is pressed
     * and is reset when either key is released.
     */
    @BindView(R.id.ctVol)
    public ConstraintLayout ctVol;
    @BindView(R.id.ctCh)
    public ConstraintLayout ctCh;
    @BindView(R.id.ll_remote_left_ss)
    public LinearLayout ll_remote_left_ss;
    @BindView(R.id.ll_remote_right_ss)
    public LinearLayout ll_remote_right_ss;
    @BindView(R.id.ll_remote_ok_ss)
    public ConstraintLayout ll_remote_ok_ss;
    @BindView(R.id.ll_remote_up_ss)
    public LinearLayout ll_remote_up_ss;
    /**
     * Single image behind the D-pad whose background shows the pressed arrow or OK, and returns to
     * the center drawable on release.
     */
    @BindView(R.id.imvHome)
    public ImageView imvHome;
    @BindView(R.id.ll_remote_home_ss)
    public ConstraintLayout ll_remote_home_ss;
    @BindView(R.id.ll_remote_info_ss)
    public ConstraintLayout ll_remote_info_ss;
    @BindView(R.id.ll_remote_setting_ss)
    public LinearLayout ll_remote_setting_ss;
    @BindView(R.id.ll_remote_program_ss)
    public LinearLayout ll_remote_program_ss;
    @BindView(R.id.ll_remote_channel_ss)
    public LinearLayout ll_remote_channel_ss;
    @BindView(R.id.ll_record)
    public LinearLayout ll_record;
    @BindView(R.id.ll_remote_mute_ss)
    public LinearLayout ll_remote_mute_ss;
    @BindView(R.id.ll_remote_return)
    public ConstraintLayout ll_remote_return;

    public final int defaultKey = 68;
    public int mode = 1;
    /**
     * Presses counted since the last reset. Only resetPressCount clears it, so until that callback
     * runs, every press at or past the threshold requests an ad again.
     */
    public int pressCount = 0;
    /**
     * Number of presses before an ad is requested; countAndShowAd treats 0 as 6.
     */
    public long adTriggerCount = 6;
    public int pendingAction = 0;
    public long adInterval = 6;
    /**
     * Refreshed from RemoteManager at the start of onclick and of each sendRemoteKey call, so its
     * value between calls is not relied on.
     */
    public RemoteClient remoteClient = null;
    /**
     * setupListeners turns a 0 here into 6 before any listener is attached.
     */
    public int initialTab = 6;

    public RemoteSamsungFragment() {

    }

    /**
     * Resolves the client before dispatch. With no client it opens the search screen and returns;
     * the client's isConnected is not checked here, but sendRemoteKey checks it again for every
     * key case.
     */
    @OnClick
    public void onclick(View view) {
        remoteClient = RemoteManager.getInstance(getContext()).getRemoteClient();
        if (remoteClient == null) {
            openSearchActivity();
            return;
        }
        // Devices of an unsupported brand only get an explanatory dialog
        String name = DeviceUtils.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
        if (name.equals("Other")) {
            UnsupportedDeviceDialog exitRemoteDialog = new UnsupportedDeviceDialog(getContext());
            exitRemoteDialog.show();
            return;
        }
        // Ids without a case do nothing, after the connection and device-type checks have already
        // passed.
        // (Cases use the ids the view binding attaches onclick to.)
        switch (view.getId()) {
            case R.id.ll_remote_info_ss:
                sendRemoteKey(RemoteKey.KEY_INFO.getCode());
                break;
            case R.id.ic_roku_power:
                sendRemoteKey(RemoteKey.POWER.getCode());
                //Remote On Off
                break;
            case R.id.key_samsung_source:
            case R.id.key_samsung_source_2:
                sendRemoteKey(RemoteKey.KEY_SOURCE.getCode());
                break;
            case R.id.ll_remote_program_ss:
                sendRemoteKey(RemoteKey.APP_LIST.getCode());
                break;
            case R.id.ll_remote_setting_ss:
                sendRemoteKey(RemoteKey.KEY_MENU.getCode());
                break;
            // Mode 1 installs the mouse listener and mode 0 the swipe listener; setTouchMode
            // treats any nonzero value as mouse.
            case R.id.llMouse:
                setTouchMode(1);
                break;
            case R.id.llTab:
                setTouchMode(0);
                break;
            case R.id.ll_remote_return:
            case R.id.key_home_or_back_2:
                sendRemoteKey(RemoteKey.BACK.getCode());
                break;
            case R.id.key_samsung_exit:
            case R.id.key_exit_or_back_2:
                sendRemoteKey(RemoteKey.EXIT.getCode());
                break;
            // Each digit cell sends one key code, so a multi-digit channel is typed as successive
            // presses and each press counts toward the ad threshold.
            case R.id.rlt_one:
                sendRemoteKey(RemoteKey.KEYCODE_1.getCode());
                break;
            case R.id.rlt_two:
                sendRemoteKey(RemoteKey.KEYCODE_2.getCode());
                break;
            case R.id.rlt_three:
                sendRemoteKey(RemoteKey.KEYCODE_3.getCode());
                break;
            case R.id.rlt_four:
                sendRemoteKey(RemoteKey.KEYCODE_4.getCode());
                break;
            case R.id.rlt_five:
                sendRemoteKey(RemoteKey.KEYCODE_5.getCode());
                break;
            case R.id.rlt_six:
                sendRemoteKey(RemoteKey.KEYCODE_6.getCode());
                break;
            case R.id.rlt_seven:
                sendRemoteKey(RemoteKey.KEYCODE_7.getCode());
                break;
            case R.id.rlt_eight:
                sendRemoteKey(RemoteKey.KEYCODE_8.getCode());
                break;
            case R.id.rlt_nine:
                sendRemoteKey(RemoteKey.KEYCODE_9.getCode());
                break;
            case R.id.rlt_zero:
                sendRemoteKey(RemoteKey.KEYCODE_0.getCode());
                break;
            case R.id.ll_remote_ch_up_ss:
                sendRemoteKey(RemoteKey.CHANNEL_UP.getCode());
                break;
            case R.id.ll_remote_ch_down_ss:
                sendRemoteKey(RemoteKey.CHANNEL_DOWN.getCode());
                break;
            case R.id.ll_remote_channel_ss:
                sendRemoteKey(RemoteKey.KEY_CH_LIST.getCode());
                break;
            case R.id.ll_remote_vol_up_ss:
                sendRemoteKey(RemoteKey.VOLUME_UP.getCode());
                break;
            case R.id.ll_remote_vol_dow_ss:
                sendRemoteKey(RemoteKey.VOLUME_DOWN.getCode());
                break;
            case R.id.ll_remote_mute_ss:
                sendRemoteKey(RemoteKey.VOLUME_MUTE.getCode());
                break;
            // Opens the color-key sheet instead of sending a key; those buttons add a premium
            // check before sending.
            case R.id.key_color_menu:
                showProgramMenu();
                break;
            case R.id.ll_remote_up_ss:
                sendRemoteKey(RemoteKey.DPAD_UP.getCode());
                break;
            case R.id.ll_remote_down_ss:
                sendRemoteKey(RemoteKey.DPAD_DOWN.getCode());
                break;
            case R.id.ll_remote_left_ss:
                sendRemoteKey(RemoteKey.DPAD_LEFT.getCode());
                break;
            case R.id.ll_remote_right_ss:
                sendRemoteKey(RemoteKey.DPAD_RIGHT.getCode());
                break;
            case R.id.ll_remote_ok_ss:
                sendRemoteKey(RemoteKey.ENTER.getCode());
                break;
            case R.id.ll_remote_home_ss:
                sendRemoteKey(RemoteKey.HOME.getCode());
                break;
            case R.id.ll_record:
                sendRemoteKey(RemoteKey.MEDIA_RECORD.getCode());
                break;
        }
    }


    /**
     * Used whenever there is no client, or no connected client, so the user can pick a TV; the
     * enter transition is applied to the hosting activity after the new screen is started.
     */
    public final void openSearchActivity() {
        startActivity(new Intent(getActivity(), SearchTVActivity.class));
        TransitionUtils.applyEnterTransition(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attach set to false because the fragment host attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_remote_samsung, container, false);
        ButterKnife.bind(this, view);

        // onCreateView can run again for the same instance when the view is recreated, while
        // unregistering happens only in onDestroy; the check avoids a second register, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Must follow the bind call because it sets listeners on the bound views and calls
        // setTouchMode.
        setupListeners();

        AnalyticsHelper.logScreen(getContext(), "screen_remote_samsung");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; events keep arriving until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Maps tab messages to panel indexes: tab_touch to 1, tab_remote to 0, tab_number to 2. A
        // null event, a null message or any other text leaves the panels as they are.
        if (event != null && event.getMessage() != null && event.getMessage().equals("tab_touch"))
            showPanel(1);
        else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_remote"))
            showPanel(0);
        else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_number"))
            showPanel(2);
    }

    /**
     * Hides all three panels, then shows the one with that index. The button panel is hidden as
     * INVISIBLE, so it keeps its layout space, while the other two use GONE. An index outside 0 to
     * 2 leaves all three hidden.
     */
    public final void showPanel(int i) {
        ctRemoteSS.setVisibility(View.INVISIBLE);
        ctTouchpadSS.setVisibility(View.GONE);
        ctNumberSS.setVisibility(View.GONE);
        switch (i) {
            case 0:
                ctRemoteSS.setVisibility(View.VISIBLE);
                break;
            case 1:
                ctTouchpadSS.setVisibility(View.VISIBLE);
                break;
            case 2:
                ctNumberSS.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void setupListeners() {
        if (initialTab == 0) initialTab = 6;
        // Only these nine keys get the highlight listener; the other buttons show no pressed-state
        // drawable change.
        ll_remote_vol_up_ss.setOnTouchListener(this);
        ll_remote_vol_dow_ss.setOnTouchListener(this);
        ll_remote_ch_up_ss.setOnTouchListener(this);
        ll_remote_ch_down_ss.setOnTouchListener(this);
        ll_remote_up_ss.setOnTouchListener(this);
        ll_remote_down_ss.setOnTouchListener(this);
        ll_remote_left_ss.setOnTouchListener(this);
        ll_remote_right_ss.setOnTouchListener(this);
        ll_remote_ok_ss.setOnTouchListener(this);

        // Starts in swipe mode, so the touchpad responds to gestures before either mode button is
        // tapped.
        setTouchMode(0);
    }

    public void showProgramMenu() {
        // Does nothing while detached, since the dialog needs an activity context.
        if (getActivity() != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            dialog.setContentView(R.layout.bottom_rs_prog_menu);
            LinearLayout btnRed = (LinearLayout) dialog.findViewById(R.id.ll_prog_red);
            LinearLayout btnGreen = (LinearLayout) dialog.findViewById(R.id.ll_prog_green);
            LinearLayout btnBlue = (LinearLayout) dialog.findViewById(R.id.ll_prog_blue);
            LinearLayout btnYellow = (LinearLayout) dialog.findViewById(R.id.ll_prog_yellow);
            btnRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each color key first runs isConnectionReady, which blocks non-premium users
                    // when isNotTier2 is false and shows the locked-feature flow. Only after that
                    // check does the key go through the usual connection and ad handling in
                    // sendRemoteKey.
                    if (!isConnectionReady()) return;
                    sendRemoteKey(RemoteKey.PROG_RED.getCode());
                }
            });
            btnGreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConnectionReady()) return;
                    sendRemoteKey(RemoteKey.PROG_GREEN.getCode());
                }
            });
            btnYellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConnectionReady()) return;
                    sendRemoteKey(RemoteKey.PROG_YELLOW.getCode());
                }
            });
            btnBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isConnectionReady()) return;
                    sendRemoteKey(RemoteKey.PROG_BLUE.getCode());
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // design_bottom_sheet is the Material container around the content. Making it
                    // transparent lets the layout's own background shapes show through, and it is
                    // looked up once the sheet is shown.
                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    bottomSheet.setBackgroundResource(android.R.color.transparent);
                }
            });
            dialog.show();
        }
    }

    public final void sendRemoteKey(String type) {
        remoteClient = RemoteManager.getInstance(getContext()).getRemoteClient();
        // A client that exists but reports no connection is handled like a missing one and sends
        // nothing.
        if (remoteClient == null || !remoteClient.isConnected()) {
            openSearchActivity();
        } else {
            // countAndShowAd catches its own exceptions, so an ad failure does not stop the key
            // from being sent after it.
            countAndShowAd();
            remoteClient.sendKey(type);
        }
    }

    /**
     * Returns Unit.INSTANCE so it fits the CommonAdsAction constructor used in
     * countAndShowAd.
     */
    public final Unit resetPressCount() {
        // Runs through the CommonAdsAction, so the next ad needs a full adTriggerCount presses
        // again; with the default of 6, the count restarts at 0.
        pressCount = 0;
        return Unit.INSTANCE;
    }

    /**
     * Passes when isNotTier2 is true or the user is premium; otherwise it reports the locked
     * screen and blocks. It does not look at the TV connection.
     */
    public final boolean isConnectionReady() {
        if (!AppSharePre.getInstance().isNotTier2()) {
            if (PremiumManager.getInstance().isPremium()) return true;
            reportScreen();
            return false;
        }
        return true;
    }

    // Counts key presses and shows an ad once the threshold is reached while a TV is connected
    public final void countAndShowAd() {
        try {
            // Counting happens only when isNotTier2 is true and the user is not premium; otherwise
            // pressCount stays unchanged.
            if (AppSharePre.getInstance().isNotTier2()) {
                if (adTriggerCount == 0) adTriggerCount = 6;
                int showAds = (int) adTriggerCount;
                if (!PremiumManager.getInstance().isPremium()) {
                    pressCount++;
                    // With adTriggerCount at 6, presses one to five only count. The sixth press,
                    // if TVConnectController reports a connection, registers the reset callback
                    // and requests the ad for the remote_button placement. Without a connection
                    // the count keeps rising, and the next connected press at or above 6 triggers
                    // it.
                    if (pressCount >= showAds && TVConnectController.getInstance().isConnected()) {
                        ConfigAds.a_5.a().I1(new CommonAdsAction(this::resetPressCount));
                        ConfigAds.a_5.a().L1(getActivity(), "remote_button", "remote_button", 0);
                    }
                }
            }
        } catch (Exception ignored){
            // Any exception from the preference, premium or ad calls is printed and swallowed, so
            // the caller goes on to send the key.
            ignored.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN sets the pressed-state drawable and UP or CANCEL restores the idle one. Other
        // actions leave the background unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) highlightKey(v);
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release restores by container: the volume keys reset ctVol, the channel keys reset
            // ctCh, and every other view with this listener (the D-pad and OK) resets imvHome.
            if (v.getId() == R.id.ll_remote_vol_up_ss || v.getId() == R.id.ll_remote_vol_dow_ss) {
                ctVol.setBackgroundResource(R.drawable.bg_item_remote_rs_v);
            } else if (v.getId() == R.id.ll_remote_ch_up_ss || v.getId() == R.id.ll_remote_ch_down_ss) {
                ctCh.setBackgroundResource(R.drawable.bg_item_remote_rs_v);
            } else {
                imvHome.setBackgroundResource(R.drawable.ic_remote_rs_arrow_center);
            }
        }
        // Returning false leaves the event unconsumed, so the views' click handling still fires
        // after the highlight.
        return false;
    }

    public final void highlightKey(View v) {
        // The up and down keys of a pair share one container, so a press shows a half-highlighted
        // shape on that container; the channel keys reuse the volume drawables. Ids without a case
        // change nothing.
        switch (v.getId()) {
            case R.id.ll_remote_vol_up_ss:
                ctVol.setBackgroundResource(R.drawable.bg_item_remote_rs_vol_up);
                break;
            case R.id.ll_remote_vol_dow_ss:
                ctVol.setBackgroundResource(R.drawable.bg_item_remote_rs_vol_dow);
                break;
            case R.id.ll_remote_ch_up_ss:
                ctCh.setBackgroundResource(R.drawable.bg_item_remote_rs_vol_up);
                break;
            case R.id.ll_remote_ch_down_ss:
                ctCh.setBackgroundResource(R.drawable.bg_item_remote_rs_vol_dow);
                break;
            case R.id.ll_remote_up_ss:
                imvHome.setBackgroundResource(R.drawable.ic_remote_rs_arrow_up);
                break;
            case R.id.ll_remote_down_ss:
                imvHome.setBackgroundResource(R.drawable.ic_remote_rs_arrow_down);
                break;
            case R.id.ll_remote_left_ss:
                imvHome.setBackgroundResource(R.drawable.ic_remote_rs_arrow_left);
                break;
            case R.id.ll_remote_right_ss:
                imvHome.setBackgroundResource(R.drawable.ic_remote_rs_arrow_right);
                break;
            case R.id.ll_remote_ok_ss:
                imvHome.setBackgroundResource(R.drawable.ic_remote_rs_arrow_ok);
                break;
        }
    }

    public final void reportScreen() {
        if (getActivity() == null) return;
        // onFeatureLocked is inherited and receives this screen's name; the call is skipped when
        // the fragment is detached.
        onFeatureLocked("screen_remote_samsung");
    }

    public final void setTouchMode(int mode) {
        // Both mode buttons and icons are first reset to idle, then the chosen one is highlighted,
        // so exactly one shows as selected after each call.
        llMouse.setBackgroundResource(R.drawable.shape_button_touchpad);
        llTab.setBackgroundResource(R.drawable.shape_button_touchpad);
        ctTouchpadSS.clearFocus();
        imvIconMouse.setImageResource(R.drawable.ic_mouse_white);
        imvIconTouch.setImageResource(R.drawable.ic_tab);
        if (mode == 0) {
            ctTouchpadSS.setBackgroundResource(R.drawable.bg_remote_touch_pad_rs);
            // Replaces any earlier touch listener on the pad. Swipe directions map to D-pad keys
            // and a tap to Enter. Each super call runs first, and then the key goes through
            // sendRemoteKey with its connection and ad handling.
            ctTouchpadSS.setOnTouchListener(new SwipeTouchListener(getActivity()) {
                @Override
                public void onSwipeDown() {
                    super.onSwipeDown();
                    sendRemoteKey(RemoteKey.DPAD_DOWN.getCode());
                }

                @Override
                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    sendRemoteKey(RemoteKey.DPAD_LEFT.getCode());
                }

                @Override
                public void onTap() {
                    super.onTap();
                    sendRemoteKey(RemoteKey.ENTER.getCode());
                }

                @Override
                public void onSwipeRight() {
                    super.onSwipeRight();
                    sendRemoteKey(RemoteKey.DPAD_RIGHT.getCode());
                }

                @Override
                public void onSwipeUp() {
                    super.onSwipeUp();
                    sendRemoteKey(RemoteKey.DPAD_UP.getCode());
                }
            });
            imvIconTouch.setImageResource(R.drawable.ic_tab_selected);
            llTab.setBackgroundResource(R.drawable.shape_button_touchpad_selected);
        } else {
            // Every mode other than 0 takes this branch and swaps in the mouse pad background.
            ctTouchpadSS.setBackgroundResource(R.drawable.bg_remote_mouse_pad_rs);

            MouseTouchListener listener = new MouseTouchListener(getContext());
            // The new MouseTouchListener replaces the swipe listener, so swipes on the pad no
            // longer send D-pad keys in this mode.
            ctTouchpadSS.setOnTouchListener(listener);
            listener.setCallback(new MouseTouchListener.Callback() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {

                }
            });

            imvIconMouse.setImageResource(R.drawable.ic_mouse_blue);
            llMouse.setBackgroundResource(R.drawable.shape_button_touchpad_selected);
        }
    }
}
