/*
 * Fire TV remote screen: button taps, touchpad gestures and speech results become key commands
 * sent to the TV. Taps and gestures go through sendRemoteCommand or runShellCommand, which hand an
 * adb shell string to ShellCommandTask; that task runs it on the static remoteClient, which
 * setupListeners creates and connects to SearchTVActivity.fireTvIp. Before a key is sent,
 * tryShowAd counts presses for non-premium users and shows an interstitial every adInterval
 * presses while a TV is connected. The view fields are filled by ButterKnife.bind in onCreateView,
 * so setupListeners has to run after it, and EventBus "tab_touch" and "tab_remote" messages switch
 * between the touchpad and button panels.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotefiretv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import ads.banner.FireTVKey;
import ads.banner.FireTVAdbClient;
import ads.banner.FireTVKeyboardDialog;
import ads.banner.ConnectingDialog;
import ads.banner.AnalyticsLogger;
import ads.banner.RokuKey;
import ads.banner.KeyRequest;
import ads.banner.RequestWrapper;
import ads.banner.OnSwipeTouchListener;
import ads.banner.ActivityTransition;
import ads.banner.BaseFragment;
import ads.banner.PremiumManager;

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
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.ViewUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteFireTVFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Shared by every instance and by the static ShellCommandTask; each setupListeners call
     * replaces it with a new client, so commands go to the most recent connection.
     */
    public static FireTVAdbClient remoteClient;
    /**
     * Request code that onActivityResult checks before treating a result as speech recognition
     * output.
     */
    public final int speechRequestCode = 68;
    public int viewMode = 1;
    /**
     * Presses counted by tryShowAd since the last interstitial; only resetAdCounter sets it back
     * to 0.
     */
    public int adCounter = 0;
    /**
     * Presses needed before an interstitial; tryShowAd treats 0 as 6.
     */
    public long adInterval = 6;
    public int pendingCount = 0;
    public long adDelay = 6;
    public int adThreshold = 6;

    /**
     * Set from isUserTier2 in setupListeners; when true, non-premium touchpad gestures only log
     * the screen and send no key.
     */
    public boolean adsEnabled = false;


    /**
     * Sends a shell command without counting toward an ad, so callers that already called
     * tryShowAd count the press only once. Being static, it needs only a Context, not a fragment
     * instance.
     */
    public static void runShellCommand(String command, Context context) {
        try {
            // ShellCommandTask reads the command from index 1; execute returns at once, so the
            // haptic feedback does not wait for the command to reach the TV.
            new ShellCommandTask().execute(new String[]{SearchTVActivity.fireTvIp, command, "false",});
            ViewUtils.provideHapticFeedback(context, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the press toward an interstitial first, then sends the command the same way
     * runShellCommand does.
     */
    public void sendRemoteCommand(String command) {
        tryShowAd();
        try {
            new ShellCommandTask().execute(new String[]{SearchTVActivity.fireTvIp, command, "false",});
            ViewUtils.provideHapticFeedback(getContext(), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only called from the action tryShowAd registers with ConfigAds, so the count restarts when
     * that action runs.
     */
    public final Unit resetAdCounter() {
        adCounter = 0;
        return Unit.INSTANCE;
    }

    public final void tryShowAd() {
        try {
            // With an interval of 0 every press would satisfy adCounter >= 0, so it falls back to
            // 6.
            if (adInterval == 0) {
                adInterval = 6;
            }
            final int requiredAdInterval = (int) adInterval;

            if (!PremiumManager.getInstance().isPremium()) {
                // Premium users never advance the counter, so sendRemoteCommand never shows them
                // an ad.
                adCounter++;

                // Example with adInterval 6: presses 1 to 5 only count, and press 6 shows the ad.
                // If no TV is connected at that point, the counter keeps growing past 6, so the
                // first press after connecting triggers the ad at once. The counter stays at or
                // above the threshold until the registered action resets it.
                if (adCounter >= requiredAdInterval) {
                    if (TVConnectController.getInstance().isConnected()) {
                        // Registered before the ad is requested; the lambda resets adCounter when
                        // ConfigAds invokes it.
                        ConfigAds.Companion.getInstance().setAdsAction(new CommonAdsAction(() -> resetAdCounter()));
                        ConfigAds.Companion.getInstance().showInterstitialAd(getActivity(), "remote_button", "remote_button", 0L);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 1 shows the touchpad and hides the buttons with INVISIBLE, which keeps their layout
     * space; any other mode removes the touchpad with GONE and shows the buttons.
     */
    public final void switchRemotePanel(int mode) {
        if (mode == 1) {
            ctTouchpadLG.setVisibility(View.VISIBLE);
            ctRemoteLG.setVisibility(View.INVISIBLE);
        } else {
            ctTouchpadLG.setVisibility(View.GONE);
            ctRemoteLG.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the centre icon's background to match the pressed direction or OK; other ids leave it
     * unchanged. onTouch restores the centre background on release.
     */
    public final void setPressedBackground(View view) {
        switch (view.getId()) {
            case R.id.rlt_remote_up:
                imvHomeFireTV.setBackgroundResource(R.drawable.bg_button_remote_up);
                break;
            case R.id.rlt_remote_down:
                imvHomeFireTV.setBackgroundResource(R.drawable.bg_button_remote_down);
                break;
            case R.id.rlt_remote_left:
                imvHomeFireTV.setBackgroundResource(R.drawable.bg_button_remote_left);
                break;
            case R.id.rlt_remote_right:
                imvHomeFireTV.setBackgroundResource(R.drawable.bg_button_remote_right);
                break;
            case R.id.rlt_remote_ok:
                imvHomeFireTV.setBackgroundResource(R.drawable.bg_button_remote_enter);
                break;
        }
    }


    /**
     * Logs the screen view only while the fragment is attached to an activity.
     */
    public final void trackScreen() {
        if (getActivity() != null) {
            logScreenView("screen_remote_fire_tv");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data for speechRequestCode are handled; anything else
        // is ignored after super.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                // Only the top recognition candidate is used. Each character is sent as its own
                // key press, with spaces replaced by %20; for example "hi you" becomes six calls:
                // h, i, %20, y, o, u.
                String item = result.get(0);
                if (item != null) {
                    for (int i = 0; i < item.length(); i++) {
                        String l = item.charAt(i) + "";
                        if (l.equals(" ")) {
                            l = "%20";
                        }
                        sendKeyPress(l);
                    }
                }
            }


        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_remote_fire_tv, container, false);

        ButterKnife.bind(this, rootView);

        // onCreateView can run again for the same fragment when its view is recreated, and
        // EventBus rejects a second registration of one subscriber, so registration is checked
        // first; unregistering happens once, in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must follow ButterKnife.bind, because setupListeners touches the bound panels and
        // buttons.
        setupListeners();
        AnalyticsLogger.logEvent(getContext(), "screen_remote_fire_tv");

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it changes view visibility; messages other than the two tab
     * names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null && event.getMessage().equals("tab_touch")) {
            switchRemotePanel(1);
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_remote")) {
            switchRemotePanel(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch is not consumed and the button's click listener still fires
        // after the pressed background is shown.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setPressedBackground(view);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled too, so the centre icon does not stay pressed when a gesture is
            // aborted.
            imvHomeFireTV.setBackgroundResource(R.drawable.bg_button_remote_center);
        }
        return false;
    }

    /**
     * Each id maps to one key command. rlt_enter counts once toward the ad, here, and sends without
     * counting again. It then sends keyevent 84 and opens the keyboard dialog.
     */
    @OnClick
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rlt_remote_up:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.UP.getCommand());
                break;
            case R.id.rlt_remote_home:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.HOME.getCommand());
                break;
            case R.id.rlt_remote_back:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.BACK.getCommand());
                break;
            case R.id.rlt_remote_menu:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.MENU.getCommand());
                break;
            case R.id.rlt_remote_left:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.LEFT.getCommand());
                break;
            case R.id.rlt_remote_right:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.RIGHT.getCommand());
                break;
            case R.id.rlt_remote_down:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.DOWN.getCommand());
                break;
            case R.id.rlt_remote_ok:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.OK.getCommand());
                break;
            case R.id.rlt_remote_enter:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.PLAYPAUSE.getCommand());
                break;

            case R.id.rlt_remote_rewind:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.REWIND.getCommand());
                break;
            case R.id.rlt_remote_forward:
                if (!canSendCommand()) return;
                sendRemoteCommand(FireTVKey.FASTFORWARD.getCommand());
                break;
            case R.id.rlt_fire_tv_keyboard:
                if (!canSendCommand()) return;
                tryShowAd();

                final FireTVKeyboardDialog fireTVKeyboardDialog = new FireTVKeyboardDialog(getActivity());
                fireTVKeyboardDialog.show();
                break;
            case R.id.rlt_enter:
                if (!canSendCommand()) return;
                tryShowAd();
                runShellCommand("input keyevent 84", getContext());
                final FireTVKeyboardDialog fireTVKeyboardDialog2 = new FireTVKeyboardDialog(getActivity());
                fireTVKeyboardDialog2.show();
                break;
        }

    }

    /**
     * Returns true unconditionally, so the guards in onclick never stop a command.
     */
    public final boolean canSendCommand() {

        return true;
    }

    /**
     * Filled by RemoteFireTVFragment_ViewBinding; the touch handlers change this view's
     * background.
     */
    public View imvHomeFireTV;
    public LinearLayout rlt_remote_up;
    public LinearLayout rlt_remote_down;
    public LinearLayout rlt_remote_left;
    public LinearLayout rlt_remote_right;
    public ConstraintLayout rlt_remote_ok;
    public ConstraintLayout ctRemoteLG;
    public ConstraintLayout ctTouchpadLG;

    /**
     * Called from onCreateView after binding. It opens the guide on first use, connects a new
     * client, and wires the touchpad gestures and the button touch listeners.
     */
    public final void setupListeners() {
        if (adThreshold == 0) adThreshold = 6;
        // Everything below needs the activity for the guide intent, the dialogs and the client.
        if (getActivity() == null) return;

        boolean firstFireTV = AppSharePre.getInstance().getValue("FIRST_FIRETV", Boolean.class);
        // The flag is written before the guide starts, so the guide opens only the first time this
        // screen is set up.
        if (!firstFireTV) {
            boolean isFirstFireTV = true;
            AppSharePre.getInstance().putValue("FIRST_FIRETV", isFirstFireTV);
            startActivity(new Intent(getActivity(), GuideFireTVActivity.class));
            ActivityTransition.animateOpen(getActivity());
        }
        ConnectingDialog connectDialog = new ConnectingDialog(getActivity(), SearchTVActivity.fireTvIp);
        RemoteFireTVFragment.remoteClient = new FireTVAdbClient(getActivity());
        remoteClient.connect(SearchTVActivity.fireTvIp);
        // The dialog is shown only if no connection exists right after connect returns; onSuccess
        // dismisses it if it is still showing.
        if (remoteClient.getConnection() == null) {
            connectDialog.show();
        }
        remoteClient.setOnConnectListener(new FireTVAdbClient.OnConnectListener() {
            @Override
            public void onSuccess() {
                if (connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }

                // Runs once the connection succeeds and lists third-party packages on the TV
                // through the client.
                remoteClient.runCommand("pm list packages -3");

            }
        });
        this.adsEnabled = AppSharePre.getInstance().isUserTier2();

        // Gestures follow three paths. Premium users send through sendRemoteCommand. Free users
        // with adsEnabled false count toward an ad and then send through runShellCommand, so the
        // press counts once. Free users with adsEnabled true send nothing and only log the screen.
        // Long press and double tap do only what OnSwipeTouchListener does.
        ctTouchpadLG.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onLongPress() {
                super.onLongPress();
            }

            @Override
            public void onDoubleTap() {
                super.onDoubleTap();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteCommand(FireTVKey.DOWN.getCommand());

                } else {
                    // cho free bình thường
                    if (!RemoteFireTVFragment.this.adsEnabled) {
                        RemoteFireTVFragment.this.tryShowAd();
                        runShellCommand(FireTVKey.DOWN.getCommand(), getContext());
                    } else {
                        RemoteFireTVFragment.this.trackScreen();
                    }
                }
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();

                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteCommand(FireTVKey.LEFT.getCommand());
                } else {
                    // cho free bình thường
                    if (!RemoteFireTVFragment.this.adsEnabled) {
                        RemoteFireTVFragment.this.tryShowAd();
                        runShellCommand(FireTVKey.LEFT.getCommand(), getContext());
                    } else {
                        RemoteFireTVFragment.this.trackScreen();
                    }
                }
            }

            @Override
            public void onTap() {
                super.onTap();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteCommand(FireTVKey.OK.getCommand());
                } else {
                    // cho free bình thường
                    if (!RemoteFireTVFragment.this.adsEnabled) {
                        RemoteFireTVFragment.this.tryShowAd();
                        runShellCommand(FireTVKey.OK.getCommand(), getContext());
                    } else {
                        RemoteFireTVFragment.this.trackScreen();
                    }
                }
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteCommand(FireTVKey.RIGHT.getCommand());
                } else {
                    // cho free bình thường
                    if (!RemoteFireTVFragment.this.adsEnabled) {
                        RemoteFireTVFragment.this.tryShowAd();
                        runShellCommand(FireTVKey.RIGHT.getCommand(), getContext());
                    } else {
                        RemoteFireTVFragment.this.trackScreen();
                    }
                }
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRemoteCommand(FireTVKey.UP.getCommand());
                } else {
                    // cho free bình thường
                    if (!RemoteFireTVFragment.this.adsEnabled) {
                        RemoteFireTVFragment.this.tryShowAd();
                        runShellCommand(FireTVKey.UP.getCommand(), getContext());
                    } else {
                        RemoteFireTVFragment.this.trackScreen();
                    }
                }
            }
        });


        // The fragment is the touch listener for the four arrows and OK, so onTouch can show their
        // pressed backgrounds.
        rlt_remote_up.setOnTouchListener(this);
        rlt_remote_down.setOnTouchListener(this);
        rlt_remote_left.setOnTouchListener(this);
        rlt_remote_right.setOnTouchListener(this);
        rlt_remote_ok.setOnTouchListener(this);

    }

    /**
     * Static, so it holds no reference to the fragment and uses the static remoteClient.
     */
    public static class ShellCommandTask extends AsyncTask<String, String, Void> {
        // Params,arr String, Progress: String, Result: Không nhận được kết quả
        @Override
        public Void doInBackground(String... params) {
            try {
                // Opens a shell stream for the command. If the client or its connection is null,
                // the exception is caught and printed and the command is not sent.
                remoteClient.getConnection().openStream("shell:" + params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public final void sendKeyPress(final String keyCode) {
        // Speech characters go out through RequestTask to the URL CommandHelper gives, not through
        // the adb client; the key is RokuKey.LIT_'s value followed by the character.
        String deviceURL = CommandHelper.getDeviceURL(getActivity());

        KeyRequest keyRequest = new KeyRequest(deviceURL, RokuKey.LIT_.getValue() + keyCode);

        // Both callbacks are empty, so a failed key press leaves no trace here.
        new RequestTask(new RequestWrapper(keyRequest, null), new RequestCallback() {
            @Override
            public void onErrorResponse(RequestTask.Result result) {
            }

            @Override
            public void requestResult(RokuRequestTypes executedRequestType, RequestTask.Result result) {

            }
        }).execute(new RokuRequestTypes[]{RokuRequestTypes.keypress});


        new ArrayDeque();
    }
}
