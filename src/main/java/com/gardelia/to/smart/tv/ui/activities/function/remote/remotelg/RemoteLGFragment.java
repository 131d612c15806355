/*
 * Drives an on-screen TV remote, turning button presses into Connect SDK commands for the device
 * held by the TVConnectController singleton, with a bottom sheet and a dialog for extra keys. Most
 * clicks go through onclick, which stores an action code in pendingAction and calls
 * executePendingAction. That method counts the press toward a full-screen ad and gives haptic
 * feedback. It then opens the TV search screen when nothing is connected, or otherwise dispatches
 * the code to a helper such as sendDpadKey, sendKeyAction, changeChannel or adjustVolume. A
 * separate touch listener only swaps button background drawables to show pressed states, and
 * EventBus messages switch among the remote, touchpad and number panels.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotelg;

import kotlin.Unit;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.ui.R;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.BaseFragment;
import ads.banner.PremiumManager;
import ads.banner.RemoteDialog;
import ads.banner.TouchpadController;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.util.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTouchListener only to paint pressed-state backgrounds on the d-pad, channel and
 * volume buttons; the TV commands themselves come from click handling.
 */
public class RemoteLGFragment extends BaseFragment implements View.OnTouchListener {

    public final int holdDelay = 68;

    public View imHomeLG;

    /**
     * Background containers for the channel and volume button pairs; onTouch and highlightButton
     * swap the drawables of these containers, not of the pressed child views.
     */
    public ConstraintLayout ctChlLG, ctVolLG;

    /**
     * The three panels that showTab switches between; a call with 0, 1 or 2 leaves exactly one of
     * them visible.
     */
    public ConstraintLayout ctRemoteLG, ctTouchpadLG, ctNumberLG;
    /**
     * Buttons that get this fragment as their touch listener in setupTouchListeners, so they show
     * pressed states.
     */
    public LinearLayout rlt_remote_ch_up,
            rlt_remote_ch_down,
            rlt_remote_volume_up,
            rlt_remote_volume_down,
            rlt_remote_up,
            rlt_remote_down,
            rlt_remote_left,
            rlt_remote_right;
    public ConstraintLayout rlt_remote_ok;
    public int tabIndex = 1;
    /**
     * setupTouchListeners replaces a value of 0 with 6 before building the touchpad controller.
     */
    public int touchSensitivity = 6;
    /**
     * Number of presses counted by showAdIfDue since the last reset; only resetAdCounter sets it
     * back to 0.
     */
    public int adPressCount = 0;
    /**
     * Press threshold for the full-screen ad; showAdIfDue replaces 0 with 6 and casts the value to
     * int before comparing.
     */
    public long adPressLimit = 6;
    public int lastAction = 0;

    public long adTimeout = 6;

    /**
     * Action code passed from the click handlers to executePendingAction; each handler sets it
     * right before the call, so it works as that method's argument. Codes: 1 power, 2/3 volume
     * up/down, 4–8 up/left/OK/right/down, 10/11 channel up/down, 12 mute, 13 back, 14 home, 15
     * enter, 16 3D, 17 keyboard dialog, 18 channel list, 20 program list, 21–24 color keys, 25
     * settings, 26 exit, 27 guide.
     */
    public int pendingAction = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_lg, container, false);
        // Must come before setupTouchListeners, which dereferences the view fields to attach
        // listeners to them.
        ButterKnife.bind(this, view);

        // EventBus throws when the same subscriber registers twice, and onCreateView can run again
        // on the same fragment after its view is destroyed, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTouchListeners();

        AnalyticsLogger.logEvent(getContext(), "screen_remote_lg");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; after this call, tab messages no longer
        // reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because showTab changes view visibility. Null events, null
     * messages and any text other than the three tab names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null && event.getMessage().equals("tab_touch")) {
            showTab(1);
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_remote")) {
            showTab(0);
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_number")) {
            showTab(2);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressing paints the highlighted drawable for the touched button via highlightButton.
            highlightButton(view);

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restore the normal background of the pressed button group
            if (view.getId() == R.id.rlt_remote_volume_up || view.getId() == R.id.rlt_remote_volume_down) {
                // Each channel or volume pair shares one container, so releasing either half
                // restores the whole pair.
                ctVolLG.setBackgroundResource(R.drawable.bg_remote_pair);
            } else if (view.getId() == R.id.rlt_remote_ch_up || view.getId() == R.id.rlt_remote_ch_down) {
                ctChlLG.setBackgroundResource(R.drawable.bg_remote_pair);
            } else {
                // Any other view, including OK and the four directions, falls through here and
                // restores the d-pad ring background.
                imHomeLG.setBackgroundResource(R.drawable.bg_home_lg);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and the click still fires after the highlight.
        return false;
    }


    /**
     * Acts only when a device is present and exposes KeyControl; when either is missing, every
     * button does nothing here, including the more-menu, and no search screen is opened.
     */
    @OnClick
    public void onclick(View view) {
        if (TVConnectController.getInstance().getConnectableDevice() != null
                && TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class) != null) {

            // Digit keys send their key codes directly and skip the ad counter, haptic feedback
            // and connection check of executePendingAction; every other key goes through a
            // pendingAction code.
            switch (view.getId()) {
                case R.id.rlt_one:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_1, null);
                    break;
                case R.id.rlt_two:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_2, null);
                    break;
                case R.id.rlt_three:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_3, null);
                    break;
                case R.id.rlt_four:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_4, null);
                    break;
                case R.id.rlt_five:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_5, null);
                    break;
                case R.id.rlt_six:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_6, null);
                    break;
                case R.id.rlt_seven:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_7, null);
                    break;
                case R.id.rlt_eight:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_8, null);
                    break;
                case R.id.rlt_nine:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_9, null);
                    break;
                case R.id.rlt_zero:
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_0, null);
                    break;
                // Both home/back ids and key_home_screen map to code 14, which sends Home.
                case R.id.key_home_or_back:
                case R.id.key_home_or_back_2:
                    if (!isEnabled()) return;

                    pendingAction = 14;
                    executePendingAction();
                    break;
                case R.id.key_guide:
                    if (!isEnabled()) return;

                    pendingAction = 27;
                    executePendingAction();
                    break;
                case R.id.key_power:
                    if (!isEnabled()) return;

                    pendingAction = 1;
                    executePendingAction();
                    break;
                case R.id.key_lg_settings:
                    if (!isEnabled()) return;

                    pendingAction = 25;
                    executePendingAction();
                    break;
                case R.id.key_exit_or_back_2:
                case R.id.key_exit_or_back:
                    if (!isEnabled()) return;

                    pendingAction = 26;
                    executePendingAction();
                    break;
                case R.id.key_color_menu:
                    // Opens the bottom sheet whose four items send the color keys through codes
                    // 21–24.
                    showMoreMenu();
                    break;
                case R.id.key_lg_3d:
                    if (!isEnabled()) return;

                    pendingAction = 16;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_ch_down:
                    if (!isEnabled()) return;

                    pendingAction = 11;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_ch_up:
                    if (!isEnabled()) return;

                    pendingAction = 10;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_down:
                    if (!isEnabled()) return;

                    pendingAction = 8;
                    executePendingAction();
                    break;
                case R.id.key_lg_enter:
                    if (!isEnabled()) return;

                    pendingAction = 15;
                    executePendingAction();
                    break;
                case R.id.key_home_screen:
                    if (!isEnabled()) return;

                    pendingAction = 14;
                    executePendingAction();
                    break;
                case R.id.key_lg_keyboard:
                    if (!isEnabled()) return;

                    pendingAction = 17;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_left:
                    if (!isEnabled()) return;

                    pendingAction = 5;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_ok:
                    if (!isEnabled()) return;

                    pendingAction = 6;
                    executePendingAction();
                    break;
                case R.id.key_lg_program_list:
                    if (!isEnabled()) return;

                    pendingAction = 20;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_right:
                    if (!isEnabled()) return;

                    pendingAction = 7;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_up:
                    if (!isEnabled()) return;

                    pendingAction = 4;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_volume_down:
                    if (!isEnabled()) return;

                    pendingAction = 3;
                    executePendingAction();
                    break;
                case R.id.key_mute:
                    if (!isEnabled()) return;

                    pendingAction = 12;
                    executePendingAction();
                    break;
                case R.id.rlt_remote_volume_up:
                    if (!isEnabled()) return;

                    pendingAction = 2;
                    executePendingAction();
                    break;
            }
        }
    }

    /**
     * Only d-pad, channel and volume ids change anything, and other ids leave every background as
     * it is. Channel and volume buttons recolor their shared pair container, while d-pad buttons
     * recolor imHomeLG.
     */
    public final void highlightButton(View view) {
        switch (view.getId()) {
            case R.id.rlt_remote_ch_down:
                ctChlLG.setBackgroundResource(R.drawable.bg_remote_pair_down);
                break;
            case R.id.rlt_remote_ch_up:
                ctChlLG.setBackgroundResource(R.drawable.bg_remote_pair_up);
                break;
            case R.id.rlt_remote_down:
                imHomeLG.setBackgroundResource(R.drawable.bg_home_lg_down);
                break;
            case R.id.rlt_remote_left:
                imHomeLG.setBackgroundResource(R.drawable.bg_home_lg_left);
                break;
            case R.id.rlt_remote_ok:
                imHomeLG.setBackgroundResource(R.drawable.bg_home_lg_ok);
                break;
            case R.id.rlt_remote_right:
                imHomeLG.setBackgroundResource(R.drawable.bg_home_lg_right);
                break;
            case R.id.rlt_remote_up:
                imHomeLG.setBackgroundResource(R.drawable.bg_home_lg_up);
                break;
            case R.id.rlt_remote_volume_down:
                ctVolLG.setBackgroundResource(R.drawable.bg_remote_pair_down);
                break;
            case R.id.rlt_remote_volume_up:
                ctVolLG.setBackgroundResource(R.drawable.bg_remote_pair_up);
                break;
        }
    }

    /**
     * Power state as tracked by this fragment, starting true, so the first press sends power-off;
     * it is never read back from the TV.
     */
    public boolean powerOn = true;
    public final void togglePower() {
        // Ignores the press when not connected, unlike most helpers, which open the search screen
        // instead.
        if (!TVConnectController.getInstance().isConnected()) return;

        PowerControl pc = TVConnectController.getInstance().getConnectableDevice().getCapability(PowerControl.class);

        if (powerOn) {
            pc.powerOff(null);
        } else {
            pc.powerOn(null);
        }

        // Flipped right after the request is sent with a null listener, so the flag changes
        // whether or not the TV acted on the command.
        powerOn = !powerOn;
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference into CommonAdsAction;
     * zeroing the counter restarts the count toward the next ad.
     */
    public final Unit resetAdCounter() {
        adPressCount = 0;

        return Unit.INSTANCE;
    }

    /**
     * Mute state as last sent by this fragment, starting false, so the first mute press sends
     * setMute(true).
     */
    public boolean muted = false;

    /**
     * Maps small codes to KeyControl or VolumeControl calls: 1 toggles mute, 2 back, 3 home, 4
     * Enter, 5 settings, 6 exit and 7 guide; any other code sends nothing. Without a connection it
     * opens the search screen instead.
     */
    public final void sendKeyAction(int keyCode) {
        if (TVConnectController.getInstance().isConnected()) {
            KeyControl keyControl = TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class);
            if (keyCode == 1) {
                VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
                muted = !muted;
                volumeControl.setMute(muted, null);
            } else if (keyCode == 2) {
                keyControl.back(null);
            } else if (keyCode == 3) {
                keyControl.home(null);
            } else if (keyCode == 4) {
                keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, null);
            } else if (keyCode == 5) {
                keyControl.setting_lg(null);
            } else if (keyCode == 6) {
                keyControl.exit_lg(null);
            } else if (keyCode == 7) {
                keyControl.guide_lg(null);
            }
        } else {
            openSearchActivity();
        }
    }

    /**
     * Codes 1–5 are up, left, OK (sent as Enter), right and down, and 6–9 are the red, green,
     * yellow and blue keys. Other codes send nothing while connected, and without a connection the
     * search screen opens.
     */
    public final void sendDpadKey(int keyCode) {
        if (TVConnectController.getInstance().isConnected()) {
            KeyControl keyControl = TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class);
            if (keyCode == 1) {
                keyControl.up(null);
            } else if (keyCode == 2) {
                keyControl.left(null);
            } else if (keyCode == 3) {
                keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, null);
            } else if (keyCode == 4) {
                keyControl.right(null);
            } else if (keyCode == 5) {
                keyControl.down(null);
            } else if (keyCode == 6) {
                keyControl.red(null);
            } else if (keyCode == 7) {
                keyControl.green(null);
            } else if (keyCode == 8) {
                keyControl.yellow(null);
            } else if (keyCode == 9) {
                keyControl.blue(null);
            }
        } else {
            openSearchActivity();
        }
    }

    /**
     * Starts SearchTVActivity and applies the shared open transition to the hosting activity.
     */
    public final void openSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchTVActivity.class);
        startActivity(intent);
        ActivityTransition.animateOpen(getActivity());
    }

    /**
     * Checks that the device advertises the matching channel capability first; when it doesn't,
     * the press is dropped without feedback.
     */
    public final void changeChannel(boolean up) {
        if (TVConnectController.getInstance().isConnected()) {
            if (up) {
                if (TVConnectController.getInstance().getConnectableDevice().hasCapability(TVControl.Channel_Up)) {
                    getTVControl().channelUp(null);
                }
            } else {
                if (TVConnectController.getInstance().getConnectableDevice().hasCapability(TVControl.Channel_Down)) {
                    getTVControl().channelDown(null);
                }
            }
        } else {
            openSearchActivity();
        }
    }

    /**
     * 3D state as last requested by this fragment, starting false, so the first 3D press asks to
     * enable it.
     */
    public boolean threeDEnabled = false;

    /**
     * Counts one press per call and shows a full-screen ad once the count reaches the limit.
     * Example with the default limit 6: calls one to five raise the count to 5 and show nothing,
     * and the sixth reaches 6 and, if connected, shows the ad. Any exception is printed and
     * swallowed, so the remote action that follows still runs.
     */
    public final void showAdIfDue() {
        try {
            if (adPressLimit == 0) {
                adPressLimit = 6;
            }
            // The long limit is cast to int for the comparison with the int counter.
            int intAdLimit = (int) adPressLimit;
            // Premium users return before the counter moves, so they never build up presses.
            if (PremiumManager.getInstance().isPremium())
                return;

            adPressCount++;
            new StringBuilder().append(adPressCount).append("");
            new StringBuilder().append(intAdLimit).append("");

            // The counter goes back to 0 only through resetAdCounter, so until the ad library runs
            // that action, every later press also meets the threshold. Presses while disconnected
            // still count but show nothing.
            if (adPressCount >= intAdLimit && TVConnectController.getInstance().isConnected()) {
                ConfigAds.Companion adsManager = ConfigAds.instance;
                // resetAdCounter is handed to the ad library as its action before the ad is
                // requested.
                adsManager.getInstance().setCommonAdsAction(new CommonAdsAction(this::resetAdCounter));
                adsManager.getInstance().showFullAds(getActivity(), "remote_button", "remote_button", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the action stored in pendingAction. The ad check comes first so every routed press
     * counts, even while disconnected, and haptic feedback with value 100 follows. Next comes the
     * connection check, which opens the search screen and stops. Only then does the chain dispatch
     * on the code, and a code with no branch does nothing. Any exception from the capability calls
     * is printed and swallowed.
     */
    public final void executePendingAction() {
        showAdIfDue();
        try {
            // Haptics need a context, so they are skipped when the fragment is detached; the
            // command path below still runs.
            if (getContext() != null) {
                ViewUtils.provideHapticFeedback(getContext(), 100);
            }
            if (!TVConnectController.getInstance().isConnected()) {
                openSearchActivity();
                return;
            }

            // Codes 2 and 3 step the volume up or down through adjustVolume.
            if (pendingAction == 1) {
                togglePower();
            } else if (pendingAction == 2) {
                if (TVConnectController.getInstance().isConnected()) {
                    adjustVolume(true);
                } else {
                    openSearchActivity();
                }
            } else if (pendingAction == 3) {
                if (TVConnectController.getInstance().isConnected()) {
                    adjustVolume(false);
                } else {
                    openSearchActivity();
                }
            } else if (pendingAction == 4) {
                sendDpadKey(1);
            } else if (pendingAction == 5) {
                sendDpadKey(2);
            } else if (pendingAction == 6) {
                sendDpadKey(3);
            } else if (pendingAction == 7) {
                sendDpadKey(4);
            } else if (pendingAction == 8) {
                sendDpadKey(5);
            } else if (pendingAction == 10) {
                changeChannel(true);
            } else if (pendingAction == 11) {
                changeChannel(false);
            }
            else if (pendingAction == 12) {
                sendKeyAction(1);
            } else if (pendingAction == 13) {
                sendKeyAction(2);
            }  else if (pendingAction == 14) {
                sendKeyAction(3);
            }  else if (pendingAction == 15) {
                sendKeyAction(4);
            } else if (pendingAction == 16) {
                if (TVConnectController.getInstance().isConnected()) {
                    // The flag is flipped before sending, so the request carries the new state;
                    // the first press asks the TV to enable 3D.
                    threeDEnabled = !threeDEnabled;
                    TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).set3DEnabled(threeDEnabled, null);
                } else {
                    openSearchActivity();
                }
            } else if (pendingAction == 17) {
                showRemoteDialog();
            } else if (pendingAction == 18) {
                if (TVConnectController.getInstance().isConnected()) {
                    // Both outcomes end in a short toast, the not-supported string on success and
                    // "error" on failure; the returned channel list is not used.
                    TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).getChannelList(new TVControl.ChannelListListener() {
                        @Override
                        public void onSuccess(List<ChannelInfo> channelList) {
                            try {
                                // The callback can arrive after the fragment is detached, when
                                // getContext() is null, so the toast is skipped in that case.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), R.string.not_support, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            try {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    openSearchActivity();
                }
            } else if (pendingAction == 20) {
                if (TVConnectController.getInstance().isConnected()) {
                    // Same pattern as the channel list: success shows the not-supported string and
                    // failure shows "error".
                    TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).getProgramList(new TVControl.ProgramListListener() {
                        @Override
                        public void onSuccess(ProgramList programList) {
                            try {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), R.string.not_support, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            try {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    openSearchActivity();
                }
            } else if (pendingAction == 21) {
                // Codes 21–24 come from the more-menu items and send the red, green, yellow and
                // blue keys.
                sendDpadKey(6);
            } else if (pendingAction == 22) {
                sendDpadKey(7);
            } else if (pendingAction == 23) {
                sendDpadKey(8);
            } else if (pendingAction == 24) {
                sendDpadKey(9);
            }
            else if (pendingAction == 25) {
                sendKeyAction(5);
            } else if (pendingAction == 26) {
                sendKeyAction(6);
            }else if (pendingAction == 27) {
                sendKeyAction(7);
            }

            if (TVConnectController.getInstance().isConnected()) {
                getContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns true, so the guards in the click handlers never block an action.
     */
    public final boolean isEnabled() {

        return true;
    }

    /**
     * Opens the keyboard dialog for code 17 when connected and an activity is attached; when
     * disconnected it opens the search screen. Exceptions are printed and swallowed.
     */
    public final void showRemoteDialog() {
        try {
            if (TVConnectController.getInstance().isConnected()) {
                if (getActivity() != null) {
                    RemoteDialog remoteDialog = new RemoteDialog(getActivity());
                    remoteDialog.show();

                } else {
                    Toast.makeText(getContext(), "error", Toast.LENGTH_LONG).show();
                }
            } else {
                openSearchActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 shows the remote, 1 the touchpad and 2 the number pad, and any other value leaves all
     * three hidden. The remote is hidden with INVISIBLE, which keeps its space in the layout,
     * while the other two use GONE and take no space.
     */
    public final void showTab(int tab) {
        ctRemoteLG.setVisibility(View.INVISIBLE);
        ctTouchpadLG.setVisibility(View.GONE);
        ctNumberLG.setVisibility(View.GONE);

        switch (tab) {
            case 0:
                ctRemoteLG.setVisibility(View.VISIBLE);
                break;
            case 1:
                ctTouchpadLG.setVisibility(View.VISIBLE);
                break;
            case 2:
                ctNumberLG.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Works from the volume cached in TVConnectController, not a value read from the TV, in steps
     * of 0.01 clamped to 0–1. Example: from 0.995, up gives min(1.005, 1.0) = 1.0, and from 0.005,
     * down gives max(-0.005, 0.0) = 0.0. The cache is written before sending, so later reads of
     * the controller see the new level. If the device lacks VolumeControl, nothing changes.
     */
    public final void adjustVolume(boolean up) {
        VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
        if (volumeControl != null) {
            float current = TVConnectController.getInstance().volume;
            float newVolume = up ? Math.min(current + 0.01f, 1.0f) : Math.max(current - 0.01f, 0.0f);
            TVConnectController.getInstance().volume = newVolume;
            volumeControl.setVolume(TVConnectController.getInstance().volume, null);
        }
    }

    /**
     * Looks up TVControl on the current device at each call rather than caching it.
     */
    public final TVControl getTVControl() {
        return TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class);
    }

    /**
     * Called from onCreateView after binding. The touchpad panel gets a TouchpadController built
     * with the device current at that moment. The d-pad, channel and volume buttons get this
     * fragment as touch listener for their pressed-state drawables.
     */
    public final void setupTouchListeners() {
        if (touchSensitivity == 0) {
            touchSensitivity = 6;
        }

        TouchpadController mouseControl = new TouchpadController(TVConnectController.getInstance().getConnectableDevice());
        ctTouchpadLG.setOnTouchListener(mouseControl);

        // The tap and long-press callbacks are empty, so those gestures trigger no extra action
        // here.
        mouseControl.setCallback(new TouchpadController.Callback() {
            @Override
            public void onTap() {

            }

            @Override
            public void onLongPress() {

            }
        });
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

    /**
     * Shows a bottom sheet with four items that route through pendingAction codes 21–24 to the
     * color keys; does nothing when no activity is attached.
     */
    public final void showMoreMenu() {
        if (getActivity() != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            dialog.setContentView(R.layout.bottom_sheet_more_menu);

            LinearLayout layoutSource = dialog.findViewById(R.id.layoutSource);
            LinearLayout ln_apps_more = dialog.findViewById(R.id.ln_apps_more);
            LinearLayout ln_3d_more = dialog.findViewById(R.id.ln_3d_more);
            LinearLayout ln_screen_more = dialog.findViewById(R.id.ln_screen_more);

            layoutSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) return;

                    pendingAction = 21;
                    executePendingAction();
                }
            });
            ln_apps_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) return;

                    pendingAction = 22;
                    executePendingAction();
                }
            });

            ln_3d_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) return;

                    pendingAction = 23;
                    executePendingAction();
                }
            });

            ln_screen_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) return;

                    pendingAction = 24;
                    executePendingAction();
                }
            });

            // Once the dialog is shown, the library's sheet container (design_bottom_sheet) has
            // its default background cleared, so only the inflated layout's own background is
            // visible.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    bottomSheet.setBackgroundResource(android.R.color.transparent);
                }
            });
            dialog.show();
        }
    }
}
