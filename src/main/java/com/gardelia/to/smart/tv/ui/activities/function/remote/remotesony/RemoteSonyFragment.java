/*
 * Drives a Sony TV remote screen: onCreateView inflates the layout, binds views with ButterKnife,
 * subscribes to EventBus tab messages and calls setupTouchListeners, which starts a
 * SonyRemoteController connection to the current device's IP and wires the buttons and touchpad.
 * Clicks reach onclick, which maps view ids to Buttons codes and routes each through sendKey.
 * sendKey counts the press toward an interstitial ad, gives haptic feedback and sends the code
 * through SonyRemoteController. Touch events only swap background drawables to show a pressed
 * state. Speech recognition results take a separate path, sending each character as a key request
 * built by sendKeypressToDevice.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotesony;

import kotlin.Unit;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.ui.R;

import ads.banner.AnalyticsLogger;
import app.common.core.BaseFragment;
import app.common.core.Buttons;
import ads.banner.KeyRequest;
import app.common.core.PairingDialog;
import ads.banner.PremiumManager;
import ads.banner.RequestWrapper;
import ads.banner.RokuKey;
import app.common.core.SonyRemoteController;
import app.common.core.SwipeTouchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the touch listener of the nine D-pad, volume and channel buttons, so it can repaint
 * their shared backgrounds while a press lasts.
 */
public class RemoteSonyFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Request code compared in onActivityResult; results arriving with any other code are ignored
     * by this fragment.
     */
    public final int speechRequestCode;
    /**
     * Main remote tab container; showTab hides it with INVISIBLE rather than GONE, so it keeps its
     * layout space while another tab is shown.
     */
    public ConstraintLayout ctRemoteSony;
    /**
     * Shared background behind both volume buttons; the pressed drawable tells up from down, and
     * onTouch restores bg_remote_pair on release.
     */
    public ConstraintLayout ctVolSony;
    /**
     * Shared background behind both channel buttons, handled the same way as the volume pair.
     */
    public ConstraintLayout ctChSony;
    /**
     * Background of the D-pad cluster; highlightButton sets a drawable per direction, and onTouch
     * resets it to bg_home_sony for every touched view outside the volume and channel pairs.
     */
    public View imvHomeSony;
    /**
     * Touchpad tab; its SwipeTouchListener turns swipes and taps into D-pad and Confirm codes.
     */
    public ConstraintLayout ctTouchpadSony;
    /**
     * Number pad tab, shown by showTab(2).
     */
    public ConstraintLayout ctNumberSony;
    public ConstraintLayout ll_remoteSonyOk;
    public LinearLayout ll_remoteSonyUp;
    public LinearLayout ll_remoteSonyVolumeUp;
    public LinearLayout ll_remoteSonyLeft;
    public LinearLayout ll_remoteSonyRight;
    public LinearLayout ll_remoteSonyChannelUp;
    public LinearLayout ll_remoteSonyVolumeDown;
    public LinearLayout ll_remoteSonyChannelDown;
    public LinearLayout ll_remoteSonyBottom;
    public int defaultModeTab;
    /**
     * Presses counted since the last ad action; only resetPressCount sets it back to zero.
     */
    public int pressCount;
    /**
     * Press count that triggers the ad path; a zero value is replaced by 6 before use, and it is
     * narrowed to int for the comparison.
     */
    public long keyPressThreshold;
    public int retryCount;
    public long maxRetryThreshold;
    /**
     * Play/pause toggle; it starts true, so the first play/pause press sends Pause, and it changes
     * only on presses from this screen.
     */
    public boolean isPlaying;
    /**
     * Replaced by 6 in setupTouchListeners when it is zero.
     */
    public int autoActionThreshold;

    /**
     * Both the key press and ad thresholds start at 6, the counters at 0 and isPlaying at true.
     */
    public RemoteSonyFragment() {
        speechRequestCode = 68;
        defaultModeTab = 1;
        pressCount = 0;
        keyPressThreshold = 6L;
        retryCount = 0;
        maxRetryThreshold = 6L;
        isPlaying = true;
        autoActionThreshold = 6;
    }

    /**
     * Static bridge to isCommandAllowed for callers that hold a fragment reference.
     */
    public static boolean checkCommandAllowed(RemoteSonyFragment fragment) {
        return fragment.isCommandAllowed();
    }

    /**
     * Returns true unconditionally, so every isCommandAllowed guard in the click handlers lets the
     * command through.
     */
    public final boolean isCommandAllowed() {
        return true;
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the ad action's result.
     */
    public final Unit resetPressCount() {
        // After this, the next ad path needs a full threshold of presses again.
        pressCount = 0;
        return Unit.INSTANCE;
    }

    // Counts key presses and shows an interstitial ad once the threshold is reached
    public final void trackPressAndMaybeShowAd() {
        // Any exception from config loading, the premium lookup or the ad calls is printed and
        // swallowed, so sendKey still goes on to send the command.
        try {
            AppSharePre.getInstance().loadConfig();
            // With a zero threshold every press would satisfy the check below, so it falls back to
            // 6.
            if (keyPressThreshold == 0) {
                keyPressThreshold = 6;
            }
            int adThreshold = (int) keyPressThreshold;

            boolean isPremium = PremiumManager.getInstance().isPremium();
            // Premium users return before the counter moves, so their presses never count toward
            // an ad.
            if (isPremium) return;

            pressCount++;

            // Example with threshold 6: presses one to five raise the count to 5 and do nothing;
            // the sixth reaches 6 and enters here. The counter is not reset in this branch, so
            // while no TV is connected it keeps climbing and the first press after connecting
            // qualifies at once.
            if (pressCount >= adThreshold) {
                if (TVConnectController.getInstance().isConnected()) {
                    // resetPressCount is wrapped in a CommonAdsAction here, and this lambda is the
                    // only place in the shown code that resets pressCount.
                    ConfigAds.a configAds = ConfigAds.a_5;
                    configAds.a().I1(new CommonAdsAction(() -> resetPressCount()));
                    configAds.a().L1(getActivity(), "remote_button", "remote_button", 0L);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the pressed state of the touched button
    public final void highlightButton(View view) {
        // D-pad ids paint imvHomeSony with a direction-specific drawable, while volume and channel
        // ids use the shared up or down drawable on their pair container; any other id leaves
        // every background unchanged.
        switch (view.getId()) {
            case R.id.ll_remoteSonyBottom:
                imvHomeSony.setBackgroundResource(R.drawable.bg_home_sony_down);
                break;
            case R.id.ll_remoteSonyChannelDown:
                ctChSony.setBackgroundResource(R.drawable.bg_remote_pair_down);
                break;
            case R.id.ll_remoteSonyChannelUp:
                ctChSony.setBackgroundResource(R.drawable.bg_remote_pair_up);
                break;
            case R.id.ll_remoteSonyLeft:
                imvHomeSony.setBackgroundResource(R.drawable.bg_home_sony_left);
                break;
            case R.id.ll_remoteSonyOk:
                imvHomeSony.setBackgroundResource(R.drawable.bg_home_sony_ok);
                break;
            case R.id.ll_remoteSonyRight:
                imvHomeSony.setBackgroundResource(R.drawable.bg_home_sony_right);
                break;
            case R.id.ll_remoteSonyUp:
                imvHomeSony.setBackgroundResource(R.drawable.bg_home_sony_up);
                break;
            case R.id.ll_remoteSonyVolumeDown:
                ctVolSony.setBackgroundResource(R.drawable.bg_remote_pair_down);
                break;
            case R.id.ll_remoteSonyVolumeUp:
                ctVolSony.setBackgroundResource(R.drawable.bg_remote_pair_up);
                break;
        }
    }

    /**
     * Dereferences the bound button fields, so it has to run after ButterKnife.bind; onCreateView
     * calls it in that order.
     */
    public final void setupTouchListeners() {
        if (autoActionThreshold == 0)
            autoActionThreshold = 6;
        // A Sony connection is started only when a device with an IP address is known; the
        // listeners below are installed either way.
        if (TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().getIpAddress() != null) {
            // The callback reacts to pairing and error outcomes only; a successful connect needs
            // no action here.
            SonyRemoteController.getInstance().connect(getActivity(), null, SonyRemoteController.DEFAULT_MODE, TVConnectController.getInstance().getConnectableDevice().getIpAddress(), new SonyRemoteController.ConnectCallback() {
                @Override
                public void onConnected(boolean b) {

                }

                @Override
                public void onPairingRequired(boolean b) {
                    // The pairing dialog is built on the current activity.
                    new PairingDialog(getActivity()).show();

                }

                @Override
                public void onConnectionError() {
                    try {
                        // getString throws once the fragment is no longer attached, so a late
                        // error callback is caught here instead of crashing.
                        Toast.makeText(getContext(), getString(R.string.fail_connect_sony), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // All nine buttons share this fragment as touch listener; onTouch returns false, so their
        // clicks still reach onclick.
        ll_remoteSonyVolumeUp.setOnTouchListener(this);
        ll_remoteSonyVolumeDown.setOnTouchListener(this);
        ll_remoteSonyChannelUp.setOnTouchListener(this);
        ll_remoteSonyChannelDown.setOnTouchListener(this);
        ll_remoteSonyUp.setOnTouchListener(this);
        ll_remoteSonyBottom.setOnTouchListener(this);
        ll_remoteSonyLeft.setOnTouchListener(this);
        ll_remoteSonyRight.setOnTouchListener(this);
        ll_remoteSonyOk.setOnTouchListener(this);

        // Touchpad gestures skip the isCommandAllowed check and reach sendKey through the static
        // bridge; each calls super first.
        ctTouchpadSony.setOnTouchListener(new SwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
                sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Down.getCode());
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Left.getCode());
            }

            @Override
            public void onTap() {
                super.onTap();
                sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Confirm.getCode());
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Right.getCode());
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Up.getCode());
            }
        });
    }

    /**
     * Builds one key request from the device URL and the RokuKey.LIT_ value followed by the key
     * text, then runs it as a RequestTask; neither callback gives the user any feedback.
     */
    public final void sendKeypressToDevice(String key) {
        String deviceURL = CommandHelper.getDeviceURL(getActivity());
        RokuKey rokuKey = RokuKey.LIT_;
        KeyRequest keyRequest = new KeyRequest(deviceURL, rokuKey.getValue() + key);
        RequestWrapper wrapper = new RequestWrapper(keyRequest, null);
        RequestTask statisticsTask = new RequestTask(wrapper, new RequestCallback() {
            @Override
            public void onErrorResponse(RequestTask.Result result) {
                String response = "error " + result.mException.toString();
            }

            @Override
            public void requestResult(RokuRequestTypes mRequestType, RequestTask.Result mResult) {
            }
        });
        // The keypress request type passed to execute selects how the task treats this request.
        statisticsTask.execute(new RokuRequestTypes[]{RokuRequestTypes.keypress});

        ArrayDeque<RequestWrapper> keyRequestQueue = new ArrayDeque<>();
    }

    /**
     * All three containers are hidden first, so exactly one is visible after index 0, 1 or 2; any
     * other value leaves none shown.
     */
    public final void showTab(int currentTab) {
        ctRemoteSony.setVisibility(View.INVISIBLE);
        ctTouchpadSony.setVisibility(View.GONE);
        ctNumberSony.setVisibility(View.GONE);
        switch (currentTab) {
            case 0:
                ctRemoteSony.setVisibility(View.VISIBLE);
                break;

            case 1:
                ctTouchpadSony.setVisibility(View.VISIBLE);
                break;

            case 2:
                ctNumberSony.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing when the fragment has no activity, since the dialog is built on an activity
     * context.
     */
    public final void showColorMenu() {
        if (getActivity() != null) {
            BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            dialog.setContentView(R.layout.bottom_sheet_more_menu);
            // Four rows of the more-menu layout act as the Red, Green, Yellow and Blue keys, in
            // that order.
            LinearLayout llToolColorTV1 = dialog.findViewById(R.id.layoutSource);
            LinearLayout llToolColorTV2 = dialog.findViewById(R.id.ln_apps_more);
            LinearLayout llToolColorTV3 = dialog.findViewById(R.id.ln_3d_more);
            LinearLayout llToolColorTV4 = dialog.findViewById(R.id.ln_screen_more);

            llToolColorTV1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isCommandAllowed()) {
                        return;
                    }
                    sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Red.getCode());
                }
            });
            llToolColorTV2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isCommandAllowed()) {
                        return;
                    }
                    sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Green.getCode());
                }
            });
            llToolColorTV3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isCommandAllowed()) {
                        return;
                    }
                    sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Yellow.getCode());
                }
            });
            llToolColorTV4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isCommandAllowed()) {
                        return;
                    }
                    sendKeyViaFragment(RemoteSonyFragment.this, Buttons.Blue.getCode());
                }
            });

            // Once shown, the material library's design_bottom_sheet frame gets a transparent
            // background, so only the inflated layout's own background is visible.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    bottomSheet.setBackgroundResource(android.R.color.transparent);
                }
            });

            dialog.show();
        }
    }

    /**
     * Common path for every remote key: ad counting first, then haptic feedback when attached,
     * then the command; the success and failure callbacks are empty, so a failed send gives no
     * feedback.
     */
    public final void sendKey(String key) {
        trackPressAndMaybeShowAd();

        if (getActivity() != null)
            ViewUtils.provideHapticFeedback(getActivity(), 100);
        // sendCommand runs even when getActivity is null; only the haptic feedback is skipped in
        // that case.
        SonyRemoteController.getInstance().sendCommand(getActivity(), key, new SonyRemoteController.CommandCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Static entry the anonymous listeners use to reach sendKey.
     */
    public static void sendKeyViaFragment(RemoteSonyFragment fragment, String key) {
        fragment.sendKey(key);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for speechRequestCode that carries data is processed;
        // cancellations and other request codes fall through.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The spoken text is typed on the device one character at a time
            if (results.size() > 0) {
                // Only the top recognition candidate is used. Example: "hi you" becomes six
                // requests: h, i, %20, y, o, u.
                String spokenText = results.get(0);
                if (spokenText != null) {
                    for (int i = 0; i < spokenText.length(); i++) {
                        String s = String.valueOf(spokenText.charAt(i));
                        // A space is replaced by %20, its percent-encoded form; every other
                        // character is sent unchanged.
                        if (s.equals(" ")) {
                            s = "%20";
                        }
                        // One request per character.
                        sendKeypressToDevice(s);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_sony, container, false);
        // Binding has to precede setupTouchListeners, which uses the bound views.
        ButterKnife.bind(this, view);
        // Guarded because the view can be recreated while the fragment instance lives on, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTouchListeners();
        AnalyticsLogger.logEvent(getContext(), "screen_remote_sony");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than with the view, matching the guard above that
        // tolerates repeated onCreateView calls.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because showTab changes view visibility; tab_touch selects 1,
     * tab_remote 0 and tab_number 2, while null events, null messages and other strings are
     * ignored.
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
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN shows the pressed drawable; CANCEL is handled like UP, so an interrupted
        // gesture does not leave a button highlighted.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            highlightButton(view);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restore the normal background when the button is released
            switch (view.getId()) {
                case R.id.ll_remoteSonyVolumeUp:
                case R.id.ll_remoteSonyVolumeDown:
                    ctVolSony.setBackgroundResource(R.drawable.bg_remote_pair);
                    break;
                case R.id.ll_remoteSonyChannelUp:
                case R.id.ll_remoteSonyChannelDown:
                    ctChSony.setBackgroundResource(R.drawable.bg_remote_pair);
                    break;
                default:
                    imvHomeSony.setBackgroundResource(R.drawable.bg_home_sony);
                    break;
            }

        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

    @OnClick
    public void onclick(View view) {
        // Each case maps a view id to a Buttons code sent through sendKey; power, the color menu,
        // the D-pad and the digits skip the isCommandAllowed guard.
        switch (view.getId()) {
            case R.id.key_sony_back:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Back.getCode());
                break;
            case R.id.key_sony_home:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Home.getCode());
                break;
            case R.id.key_sony_power:
                sendKey(Buttons.Power.getCode());
                break;
            case R.id.key_color_menu:
                // Without a TV connection this key opens the device search screen instead of the
                // color menu.
                if (TVConnectController.getInstance().isConnected()) {
                    showColorMenu();
                } else {
                    startActivityWithAnim(SearchTVActivity.class);
                }
                break;
            //DPAD
            case R.id.ll_remoteSonyLeft:
                sendKey(Buttons.Left.getCode());
                break;

            case R.id.ll_remoteSonyRight:
                sendKey(Buttons.Right.getCode());
                break;

            case R.id.ll_remoteSonyUp:
                sendKey(Buttons.Up.getCode());
                break;

            case R.id.ll_remoteSonyBottom:
                sendKey(Buttons.Down.getCode());
                break;

            case R.id.ll_remoteSonyOk:
                sendKey(Buttons.Confirm.getCode());
                break;

            case R.id.key_sony_mute:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Mute.getCode());
                break;
            case R.id.ll_remoteSonyVolumeUp:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.VolumeUp.getCode());
                break;
            case R.id.ll_remoteSonyVolumeDown:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.VolumeDown.getCode());
                break;
            case R.id.ll_remoteSonyChannelUp:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.ChannelUp.getCode());
                break;

            case R.id.ll_remoteSonyChannelDown:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.ChannelDown.getCode());
                break;
            case R.id.key_sony_play_pause:
                if (!isCommandAllowed()) {
                    return;
                }
                // Alternates Pause and Play on successive presses, flipping isPlaying after each
                // send.
                if (isPlaying) {
                    sendKey(Buttons.Pause.getCode());
                    isPlaying = false;
                } else {
                    sendKey(Buttons.Play.getCode());
                    isPlaying = true;
                }
                break;

            case R.id.key_sony_previous:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Prev.getCode());
                break;

            case R.id.key_sony_next:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Next.getCode());
                break;


            case R.id.key_sony_stop:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Stop.getCode());
                break;

            case R.id.key_sony_options:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Options.getCode());
                break;

            case R.id.key_sony_help:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Help.getCode());
                break;

            case R.id.key_sony_input:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Input.getCode());
                break;

            case R.id.key_sony_sync_menu:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.SyncMenu.getCode());
                break;

            case R.id.key_sony_audio:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Audio.getCode());
                break;

            case R.id.key_sony_dot:
                if (!isCommandAllowed()) {
                    return;
                }
                sendKey(Buttons.Dot.getCode());
                break;


            // Digit keys map directly to Num0 through Num9.
            case R.id.rlt_zero:
                sendKey(Buttons.Num0.getCode());
                break;

            case R.id.rlt_one:
                sendKey(Buttons.Num1.getCode());
                break;

            case R.id.rlt_two:
                sendKey(Buttons.Num2.getCode());
                break;

            case R.id.rlt_three:
                sendKey(Buttons.Num3.getCode());
                break;

            case R.id.rlt_four:
                sendKey(Buttons.Num4.getCode());
                break;

            case R.id.rlt_five:
                sendKey(Buttons.Num5.getCode());
                break;

            case R.id.rlt_six:
                sendKey(Buttons.Num6.getCode());
                break;

            case R.id.rlt_seven:
                sendKey(Buttons.Num7.getCode());
                break;

            case R.id.rlt_eight:
                sendKey(Buttons.Num8.getCode());
                break;

            case R.id.rlt_nine:
                sendKey(Buttons.Num9.getCode());
                break;


        }
    }
}
