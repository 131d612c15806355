/*
 * Turns taps on an Android TV remote screen into integer key codes sent through TvRemoteClient.
 * Button clicks arrive through listeners that RemoteAndroidTVFragment_ViewBinding attaches, and
 * onclick forwards them only while TVConnectController reports a connected device. Touchpad
 * gestures use the same sendRemoteKey path, but they are gated on premium status or adEnabled
 * instead. Each send first steps an interstitial-ad click counter, then vibrates, then issues the
 * command. A separate touch listener on the nine pad, volume and channel buttons swaps group
 * backgrounds between pressed and idle images. EventBus tab messages choose which of the remote,
 * touchpad and number panels is visible.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.androidtv;

import com.gardelia.to.smart.tv.R;

import kotlin.Unit;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.banner.AnalyticsLogger;
import ads.banner.AppStatus;
import ads.banner.BaseFragment;
import ads.banner.PremiumManager;
import ads.banner.SwipeTouchListener;
import ads.banner.TvRemoteClient;
import ads.banner.VibrationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTouchListener only to change button backgrounds. Keys are sent from the click path,
 * which still runs because onTouch never consumes the event.
 */
public class RemoteAndroidTVFragment extends BaseFragment implements View.OnTouchListener {
    @BindView(R.id.rlt_remote_ch_up)
    public LinearLayout rlt_remote_ch_up;
    @BindView(R.id.rlt_remote_ch_down)
    public LinearLayout rlt_remote_ch_down;
    @BindView(R.id.rlt_remote_volume_up)
    public LinearLayout rlt_remote_volume_up;
    @BindView(R.id.rlt_remote_volume_down)
    public LinearLayout rlt_remote_volume_down;
    @BindView(R.id.rlt_remote_left)
    public LinearLayout rlt_remote_left;
    @BindView(R.id.rlt_remote_right)
    public LinearLayout rlt_remote_right;
    @BindView(R.id.rlt_remote_up)
    public LinearLayout rlt_remote_up;
    @BindView(R.id.rlt_remote_down)
    public LinearLayout rlt_remote_down;
    @BindView(R.id.rlt_remote_ok)
    public ConstraintLayout rlt_remote_ok;
    /**
     * Touchpad panel. It receives the SwipeTouchListener from initTouchpad and is one of the three
     * panels that switchTab toggles.
     */
    @BindView(R.id.ctTouchpadLG)
    public ConstraintLayout ctTouchpadLG;
    /**
     * switchTab hides this panel with INVISIBLE, so it keeps its layout space; the touchpad and
     * number panels use GONE.
     */
    @BindView(R.id.ctRemoteLG)
    public ConstraintLayout ctRemoteLG;
    @BindView(R.id.ctNumberLG)
    public ConstraintLayout ctNumberLG;
    /**
     * Shared background for the channel up/down pair. Pressing either button changes this view's
     * image, not the pressed button's own.
     */
    @BindView(R.id.ctChlLG)
    public ConstraintLayout ctChlLG;
    /**
     * Shared background for the volume up/down pair, switched by setPressedBackground on press and
     * by onTouch on release.
     */
    @BindView(R.id.ctVolLG)
    public ConstraintLayout ctVolLG;
    /**
     * One background image serves all four directions and OK. A press swaps in that direction's
     * image and a release restores bg_home_atv.
     */
    @BindView(R.id.imHomeLG)
    public View imHomeLG;
    /**
     * initTouchpad puts this back to 6 when it is zero.
     */
    public int clickThreshold = 6;

    /**
     * Refreshed from AppSharePre.isNotTier2 each time initTouchpad runs. When it is false,
     * countClickAndShowAd never counts, and touchpad gestures from non-premium users call
     * trackScreen instead of sending a key.
     */
    public boolean adEnabled = false; // Biến trạng thái lấy từ AppSharePre

    /**
     * Compared against adClickLimit. It is not reset when the limit is hit, only in
     * resetDismissCounter, so until a dismiss happens every further counted send reaches the limit
     * again.
     */
    public int clickCount = 0; // Đếm số lần click
    /**
     * Stored as a long but cast to int before the comparison; a value of 0 is replaced by 6 on the
     * next count.
     */
    public long adClickLimit = 6;
    /**
     * Advanced only by resetDismissCounter, and only while AppStatus reports not enabled.
     */
    public int dismissClickCount = 0;
    public long dismissCheckLimit = 6;
    public int pendingCount = 0;
    public boolean remoteEnabled = true;
    public boolean hasPendingAd = false;

    public boolean numberPadShown = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_android_tv, container, false);
        // Binding must come before initTouchpad, which dereferences the bound views. ButterKnife
        // fills them by constructing RemoteAndroidTVFragment_ViewBinding.
        ButterKnife.bind(this, view);

        // Đăng ký EventBus để nhận sự kiện chuyển tab
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the check matters when
            // the view is recreated for the same fragment instance.
            EventBus.getDefault().register(this);
        }

        initTouchpad();
        AnalyticsLogger.logEvent(getContext(), "screen_remote_androidtv");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hủy đăng ký EventBus
        EventBus.getDefault().unregister(this);
    }

    // Lắng nghe sự kiện chuyển tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, which switchTab needs because it changes
        // visibility. A null event, a null message or any other text leaves the panels as they
        // are. The three names must stay in step with switchTab's indices: tab_remote is 0,
        // tab_touch is 1 and tab_number is 2.
        if (event != null && event.getMessage() != null && event.getMessage().equals("tab_touch")) {
            switchTab(1);
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_remote")) {
            switchTab(0);
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_number")) {
            switchTab(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Zeroing clickCount makes the next ad wait for another full adClickLimit of counted sends,
     * six by default. Any exception is printed and swallowed, so a failure here never reaches the
     * ad callback's caller.
     */
    public final void resetDismissCounter() {
        try {
            clickCount = 0;
            if (!AppStatus.INSTANCE.isEnabled()) {
                dismissClickCount++;
                clickCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Unit.INSTANCE so the method fits the callback shape CommonAdsAction takes as a
     * method reference.
     */
    public final Unit onAdDismissed() {
        resetDismissCounter();
        return Unit.INSTANCE;
    }

    /**
     * Runs at the start of every sendRemoteKey. With the default limit of 6, sends 1 to 5 only
     * raise clickCount. The 6th reaches 6 and, if a TV is connected, installs onAdDismissed as the
     * ad action and requests the interstitial. If no TV is connected, the count stays at 6 or more
     * and each later send tries again.
     */
    public final void countClickAndShowAd() {
        try {
            // Premium users, and sessions where adEnabled is false, skip counting entirely, and
            // clickCount keeps whatever value it had.
            if (PremiumManager.getInstance().isPremium() || !adEnabled) return;

            if (adClickLimit == 0) adClickLimit = 6;
            int limitToUse = (int) adClickLimit;
            if (!PremiumManager.getInstance().isPremium()) {
                clickCount++;

                if (clickCount >= limitToUse) {
                    if (TVConnectController.getInstance().isConnected()) {
                        // The action is installed before showInterstitialAd, so the dismiss
                        // callback that zeroes clickCount is already in place when the ad is
                        // requested.
                        ConfigAds.Companion.getInstance().setAdsAction(new CommonAdsAction(this::onAdDismissed));
                        ConfigAds.Companion.getInstance().showInterstitialAd(getActivity(), "remote_button", "remote_button", 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initTouchpad attaches this only to the four directions, OK, volume up/down and channel
     * up/down.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN shows the pressed image; ACTION_UP or ACTION_CANCEL restores the idle image
        // of the button's group.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            setPressedBackground(view);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // rlt_remote_volume_down, rlt_remote_volume_up
            if(view.getId()==R.id.rlt_remote_volume_down||view.getId()==R.id.rlt_remote_volume_up){
                ctVolLG.setBackgroundResource(R.drawable.bg_remote_pair);
            // rlt_remote_ch_up, rlt_remote_ch_down
            } else if (view.getId()==R.id.rlt_remote_ch_up||view.getId()==R.id.rlt_remote_ch_down) {
               ctChlLG.setBackgroundResource(R.drawable.bg_remote_pair);
            }else {
                // Any other attached view is a direction or OK, and they all share imHomeLG.
                imHomeLG.setBackgroundResource(R.drawable.bg_home_atv);
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // and onclick sends the key.
        return false;
    }

    /**
     * Ids outside the nine handled ones fall to default and change nothing.
     */
    public final void setPressedBackground(View view) {
        switch (view.getId()) {
            case R.id.rlt_remote_down: // rlt_remote_down
                imHomeLG.setBackgroundResource(R.drawable.bg_home_atv_down);
                break;
            case R.id.rlt_remote_up: // rlt_remote_up
                imHomeLG.setBackgroundResource(R.drawable.bg_home_atv_up);
                break;
            case R.id.rlt_remote_left: // rlt_remote_left
                imHomeLG.setBackgroundResource(R.drawable.bg_home_atv_left);
                break;
            case R.id.rlt_remote_right: // rlt_remote_right
                imHomeLG.setBackgroundResource(R.drawable.bg_home_atv_right);
                break;
            case R.id.rlt_remote_ok: // rlt_remote_ok
                imHomeLG.setBackgroundResource(R.drawable.bg_home_atv_ok);
                break;
            case R.id.rlt_remote_volume_up: // rlt_remote_volume_up
               ctVolLG.setBackgroundResource(R.drawable.bg_remote_pair_up);
                break;
            case R.id.rlt_remote_volume_down: // rlt_remote_volume_down
               ctVolLG.setBackgroundResource(R.drawable.bg_remote_pair_down);
                break;
            case R.id.rlt_remote_ch_up: // rlt_remote_ch_up
            ctChlLG.setBackgroundResource(R.drawable.bg_remote_pair_up);
                break;
            case R.id.rlt_remote_ch_down: // rlt_remote_ch_down
                ctChlLG.setBackgroundResource(R.drawable.bg_remote_pair_down);
                break;
            default:
                break;
        }
    }

    @OnClick
    public void onclick(View view) {
        // Without a device object and a live connection the click is dropped entirely: no ad
        // count, no vibration and no command.
        if((TVConnectController.getInstance().getConnectableDevice()!=null)&&(TVConnectController.getInstance().isConnected())) {
            switch (view.getId()) {
                case R.id.key_home_or_back:
                case R.id.key_exit_or_back:
                case R.id.key_exit_or_back_2:
                case R.id.key_home_or_back_2:
                    sendRemoteKey(4);
                    break;
                case R.id.key_guide:
                    sendRemoteKey(172);
                    break;
                case R.id.key_power:
                    sendRemoteKey(26);
                    break;
                case R.id.key_atv_media_next:
                    sendRemoteKey(87);
                    break;
                case R.id.key_atv_media_pause:
                    sendRemoteKey(127);
                    break;
                case R.id.key_atv_media_previous:
                    sendRemoteKey(88);
                    break;
                case R.id.key_atv_tv_input:
                    sendRemoteKey(178);
                    break;
                // Digits map to consecutive codes: rlt_zero sends 7 and each following digit adds
                // one, up to rlt_nine, which sends 16.
                case R.id.rlt_eight:
                    sendRemoteKey(15);
                    break;
                case R.id.rlt_five:
                    sendRemoteKey(12);
                    break;
                case R.id.rlt_four:
                    sendRemoteKey(11);
                    break;
                case R.id.key_atv_menu:
                    sendRemoteKey(82);
                    break;
                case R.id.rlt_nine:
                    sendRemoteKey(16);
                    break;
                case R.id.rlt_one:
                    sendRemoteKey(8);
                    break;
                case R.id.rlt_remote_ch_down: // rlt_remote_ch_down
                    sendRemoteKey(167);
                    break;
                case R.id.rlt_remote_ch_up: // rlt_remote_ch_up
                    sendRemoteKey(166);
                    break;
                case R.id.rlt_remote_down: // rlt_remote_down
                    sendRemoteKey(20);
                    break;
                case R.id.key_home_screen:
                    sendRemoteKey(3);
                    break;
                case R.id.rlt_remote_left: // rlt_remote_left
                    sendRemoteKey(21);
                    break;
                case R.id.rlt_remote_ok: // rlt_remote_ok
                    sendRemoteKey(23);
                    break;
                case R.id.rlt_remote_right: // rlt_remote_right
                    sendRemoteKey(22);
                    break;
                case R.id.rlt_remote_up: // rlt_remote_up
                    sendRemoteKey(19);
                    break;
                case R.id.rlt_remote_volume_down: // rlt_remote_volume_down
                    sendRemoteKey(25);
                    break;
                case R.id.key_mute:
                    sendRemoteKey(164);
                    break;
                case R.id.rlt_remote_volume_up: // rlt_remote_volume_up
                    sendRemoteKey(24);
                    break;
                case R.id.rlt_seven:
                    sendRemoteKey(14);
                    break;
                case R.id.rlt_six:
                    sendRemoteKey(13);
                    break;
                case R.id.rlt_three:
                    sendRemoteKey(10);
                    break;
                case R.id.rlt_two:
                    sendRemoteKey(9);
                    break;
                case R.id.rlt_zero:
                    sendRemoteKey(7);
                    break;
                // An unknown id sends nothing, so a new button needs a case here as well as a
                // listener in the binding class.
                default:
                    break;
            }
        }
    }

    /**
     * Shared by the click path and the touchpad path. Because the ad counter runs first, the key
     * that reaches the limit is still sent after the interstitial has been requested.
     */
    public final void sendRemoteKey(int keyCode) {
        countClickAndShowAd();
        // Once the fragment has no context the vibration is skipped, but the command is still
        // attempted with the same getContext() value.
        if (getContext() != null) {
            VibrationHelper.vibrate(getContext(), 100);
        }
        TvRemoteClient.getInstance(getContext()).sendCommand(keyCode);
    }

    /**
     * Reports "screen_android_tv" through handleScreenAction, but only while attached to an
     * activity. The touchpad calls this in place of sending a key for users who are neither
     * premium nor adEnabled.
     */
    public final void trackScreen() {
        if(getActivity()!=null){
            handleScreenAction("screen_android_tv");
        }
    }

    /**
     * Must run after view binding. The ad flag is read once here, so a change in AppSharePre takes
     * effect only when the view is created again.
     */
    public final void initTouchpad() {
        adEnabled = AppSharePre.getInstance().isNotTier2();
        if (clickThreshold == 0) clickThreshold = 6;

        // Gán listener cho touchpad
        ctTouchpadLG.setOnTouchListener(new SwipeTouchListener(getContext()) {
            // Double tap and long press only run the base listener's behaviour and send no key.
            @Override
            public void onDoubleTap() {
                super.onDoubleTap();
            }

            @Override
            public void onLongPress() {
                super.onLongPress();
            }

            @Override
            public void onSwipeDown() {//down
                super.onSwipeDown();
                // The premium and adEnabled branches send the same key; only the fallback differs.
                // The same three-way choice repeats for every swipe and for the tap below.
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_DOWN);
                } else if (adEnabled) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_DOWN);
                }else{
                    trackScreen();
                }
            }

            @Override
            public void onSwipeLeft() {//left
                super.onSwipeLeft();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_LEFT);
                } else if (adEnabled) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_LEFT);
                }else{
                    trackScreen();
                }
            }

            @Override
            public void onTap() {//ok
                super.onTap();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_CENTER);
                } else if (adEnabled) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_CENTER);
                }else{
                    trackScreen();
                }
            }

            @Override
            public void onSwipeRight() {//right
                super.onSwipeRight();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                } else if (adEnabled) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                }else{
                    trackScreen();
                }
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_UP);
                } else if (adEnabled) {
                    sendRemoteKey(KeyEvent.KEYCODE_DPAD_UP);
                }else{
                    trackScreen();
                }
            }
        });

        // These touch listeners only change backgrounds. Click listeners on the same views come
        // from the binding class, and both run because onTouch returns false.
        rlt_remote_ch_up.setOnTouchListener(this);
        rlt_remote_ch_down.setOnTouchListener(this);
        rlt_remote_volume_up.setOnTouchListener(this);
        rlt_remote_volume_down.setOnTouchListener(this);
        rlt_remote_up.setOnTouchListener(this);
        rlt_remote_down.setOnTouchListener(this);
        rlt_remote_left.setOnTouchListener(this);
        rlt_remote_right.setOnTouchListener(this);
        rlt_remote_ok.setOnTouchListener(this);
    }

    // Chuyển tab (gọi qua EventBus)
    public final void switchTab(int selectedIndex) {
        // Ẩn tất cả nội dung
        ctRemoteLG.setVisibility(View.INVISIBLE);
        // Everything is hidden first so that at most one panel ends up visible.
        ctTouchpadLG.setVisibility(View.GONE);
        ctNumberLG.setVisibility(View.GONE);

        // Hiển thị nội dung theo tab được chọn
        switch (selectedIndex) {
            // An index other than 0, 1 or 2 matches no case and leaves all three panels hidden.
            case 0: // Remote
                ctRemoteLG.setVisibility(View.VISIBLE);
                break;
            case 1: // Touch
                ctTouchpadLG.setVisibility(View.VISIBLE);
                break;
            case 2: // Number
                ctNumberLG.setVisibility(View.VISIBLE);
                break;
        }
    }
}
