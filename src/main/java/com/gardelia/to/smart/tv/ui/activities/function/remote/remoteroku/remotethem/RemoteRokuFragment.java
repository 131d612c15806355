/*
 * Runs a Roku remote screen whose bound buttons, d-pad and touchpad gestures turn into keypress
 * requests sent to the connected TV's device URL. Each click in onclick passes connection and
 * device checks first. It then either acts at once for premium users or, when vipEnabled, acts
 * while counting uses through tickAdCounter, which after enough uses opens the premium screen or
 * an ad. Otherwise the premium screen opens instead. The headphone button starts and binds the
 * RemoteAudio service, and serviceConnection keeps rokuService, serviceBound and the headphone
 * icon in step with that binding. EventBus messages switch between the touchpad and d-pad panels
 * and hide lock icons after payment. initViews must run after ButterKnife.bind because it reads
 * the bound views.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.remotethem;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.BaseFragment;
import ads.banner.ConnectHintDialog;
import ads.banner.DeviceNames;
import ads.banner.KeyRequest;
import ads.banner.PremiumManager;
import ads.banner.PrefKeys;
import ads.banner.ProcessorFactory;
import ads.banner.RemoteKeyboardDialog;
import ads.banner.RequestWrapper;
import ads.banner.RokuKey;
import ads.banner.RokuService;
import ads.banner.SchedulerProvider;
import ads.banner.SingleHelper;
import ads.banner.TouchGestureListener;
import kotlin.Unit;
import ads.banner.AdUtils;
import ads.banner.UnsupportedDeviceDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.audio.remoteaudio.RemoteAudio;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTouchListener only to highlight the d-pad background; initViews registers this
 * fragment on the five d-pad views.
 */
public class RemoteRokuFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Matched in onActivityResult so only results from the speech intent launched by
     * startVoiceRecognition are handled.
     */
    public final int speechRequestCode = 68;
    /**
     * Null whenever no binding is live; set in onServiceConnected and cleared by the loss
     * callbacks and by the manual unbind in the headphone branch.
     */
    public RokuService rokuService = null;
    /**
     * True only after onServiceConnected; the headphone branch reads it to choose between tearing
     * the service down and starting it.
     */
    public Boolean serviceBound = false;
    /**
     * The same instance is passed to bindService in startRemoteAudioService and to unbindService
     * in onDestroy and the headphone branch, since unbinding needs the connection object used to
     * bind.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName name) {
            serviceBound = false;
            rokuService = null;
            updateSoundIcon();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            serviceBound = false;
            rokuService = null;
            updateSoundIcon();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the RokuService interface so the calls below go across the
            // binding.
            rokuService = RokuService.Stub.asInterface(service);
            serviceBound = true;
            String current_url;
            try {
                // The service is handed the URL of the currently connected device, then release()
                // is called and the icon is refreshed from isSoundOn. If any of these throws,
                // serviceBound stays true but the icon keeps its old state.
                current_url = CommandHelper.getDeviceURL(getContext());
                rokuService.setDeviceUrl(current_url);
                rokuService.release();
                updateSoundIcon();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            rokuService = null;
            updateSoundIcon();
        }
    };

    /**
     * Gated uses since the last reset; compared against adCheckCount in tickAdCounter.
     */
    public int clickCount = 0;
    /**
     * Both the threshold for clickCount and, by its parity, the choice between the premium screen
     * (even) and an ad (odd); it grows by one after each trigger.
     */
    public long adCheckCount = 6;
    public int dismissClickCount = 0;
    public int maxRetries = 6;
    public long lastCheckTime = 6;
    public int pendingState = 0;
    /**
     * Set in initViews from AppSharePre.isNotTier2; when true, non-premium users may use locked
     * features while each use is counted toward an ad or the premium screen.
     */
    public boolean vipEnabled = false;
    /**
     * All views below are injected by ButterKnife.bind in onCreateView and are null before it, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.ic_roku_power)
    public ConstraintLayout ctRokuPower;
    @BindView(R.id.ct_roku_pre)
    public ConstraintLayout ctRokuPre;
    @BindView(R.id.ct_roku_volume_down)
    public ConstraintLayout ctRokuVolumeDown;
    @BindView(R.id.ct_roku_volume_up)
    public ConstraintLayout ctRokuVolumeUp;
    @BindView(R.id.ct_roku_back)
    public ConstraintLayout ctRokuBack;
    @BindView(R.id.ct_roku_home)
    public ConstraintLayout ctRokuHome;
    @BindView(R.id.ct_roku_forward)
    public ConstraintLayout ctRokuForward;
    @BindView(R.id.ct_roku_mute)
    public ConstraintLayout ctRokuMute;
    @BindView(R.id.ct_roku_info)
    public ConstraintLayout ctRokuInfo;
    @BindView(R.id.ct_roku_keyboard)
    public ConstraintLayout ctRokuKeyBoard;
    @BindView(R.id.ct_roku_pause)
    public ConstraintLayout ctRokuPause;
    @BindView(R.id.ct_roku_head_phone)
    public ConstraintLayout ctHeadPhone;
    @BindView(R.id.ct_roku_voice)
    public ConstraintLayout ctRokuVoice;
    @BindView(R.id.ll_roku_up)
    public LinearLayout llRokuUp;
    @BindView(R.id.ll_roku_left)
    public LinearLayout llRokuLeft;
    @BindView(R.id.ll_roku_ok)
    public LinearLayout llRokuOk;
    @BindView(R.id.ll_roku_right)
    public LinearLayout llRokuRight;
    @BindView(R.id.ll_roku_down)
    public LinearLayout llRokuDown;
    @BindView(R.id.ct_roku_remote)
    public ConstraintLayout ctRokuRemote;
    @BindView(R.id.ct_roku_touchpad)
    public ConstraintLayout ctRokuTouchpad;
    @BindView(R.id.imv_vip_power)
    public ImageView imvVipPower;
    @BindView(R.id.imv_vip_mute)
    public ImageView imvVipMute;
    @BindView(R.id.imv_vip_keyboard)
    public ImageView imvVipKeyboard;
    @BindView(R.id.imv_vip_voice)
    public ImageView imvVipVoice;
    @BindView(R.id.imv_head_phone)
    public ImageView imvHeadPhone;


    /**
     * Fetched in initViews when a context exists; used only by the volume keys when the audio
     * service is bound and the user is premium, to change local volume instead of sending a Roku
     * key.
     */
    public AudioManager audioManager;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which sets listeners and visibility on the injected
        // views.
        View view = inflater.inflate(R.layout.remote_roku_fragment, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initViews so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (getContext() != null) {
            // unbindService throws IllegalArgumentException when the connection was never bound or
            // was already unbound by the headphone branch, so that case is swallowed.
            try {
                getContext().unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // Not bound.
            }
        }
    }

    /**
     * MAIN thread mode is needed because every branch changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // "payment" hides lock icons, "tab_touch" shows the touchpad, "tab_remote" shows the
        // d-pad; null events, null messages and other strings are ignored.
        if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            hideVipIcons();
        }
        else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_touch")) {
            setTabVisibility(1);
        }
        else if (event != null && event.getMessage() != null && event.getMessage().equals("tab_remote")) {
            setTabVisibility(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks premium state each time the screen returns, for example after the premium
        // screen closes.
        hideVipIcons();
    }


    /**
     * While a d-pad part is pressed, the remote background shows that direction, and ACTION_UP or
     * ACTION_CANCEL restores the default. Returning false lets the view still deliver its click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            highlightRemoteButton(v);

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ctRokuRemote.setBackgroundResource(R.drawable.bg_frm_dagi);
        }
        return false;

    }



    /**
     * Every click goes through the same gate order: no connection shows the connect-screen ad
     * flow, a web connection is dropped and search opened, a pending reconnect opens search, and
     * an "Other" device type shows the unsupported dialog. Only then is the view id dispatched.
     */
    @OnClick
    public void onclick(View view) {
        if (!TVConnectController.getInstance().isConnected()) {
            showConnectScreenAd();
            return;
        }
        if (TVConnectController.getInstance().isConnectWeb) {
            TVConnectController.getInstance().disconnect();
            openActivity(SearchTVActivity.class);
            return;
        }
        if (DeviceNames.needsReconnect()) {
            openActivity(SearchTVActivity.class);
            return;
        }
        String deviceCharacters = DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
        if (deviceCharacters.equals("Other")) {
            new UnsupportedDeviceDialog(getContext()).show();
            return;
        }

        // Keys without a premium check here still reach tickAdCounter through sendRokuKey, which
        // counts only for non-premium vipEnabled users.
        switch (view.getId()) {
            case R.id.ic_roku_power:
                // Power uses the KeyControl capability rather than a Roku key request; if the
                // device lacks that capability nothing happens and no message is shown.
                if (TVConnectController.getInstance().getConnectableDevice() != null
                        && TVConnectController.getInstance().isConnected()) {
                    if (TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class) != null) {
                        if (PremiumManager.getInstance().isPremium()) {
                            TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).power(null);
                        }
                        else if (vipEnabled) {
                            tickAdCounter();
                            AdUtils.vibrate(getContext(), 20);
                            TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).power(null);
                        }
                        else {
                            showRemoteScreenAndLog();
                        }
                    }
                } else {
                    showConnectScreenAd();
                }
                return;
            case R.id.ct_roku_back:
                try {
                    sendRokuKey(RokuKey.BACK);
                    // The broadcast follows BACK and HOME only; any exception from either call is
                    // swallowed, so the user sees no error.
                    getContext().sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {
                }
                break;
            case R.id.ct_roku_home:
                try {
                    sendRokuKey(RokuKey.HOME);
                    getContext().sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                } catch (Exception e) {
                }
                break;

            // Same three-way gate as power: premium launches speech input, vipEnabled counts the
            // use and then launches it, otherwise the premium screen opens.
            case R.id.ic_roku_voice:
                if (TVConnectController.getInstance().isConnected()) {
                    if (PremiumManager.getInstance().isPremium()) {
                        AdUtils.vibrate(getContext(), 20);
                        startVoiceRecognition();
                    }
                    else if (vipEnabled) {
                        tickAdCounter();
                        AdUtils.vibrate(getContext(), 20);
                        startVoiceRecognition();
                    }
                    else {
                        showRemoteScreenAndLog();
                    }
                } else {
                    showConnectScreenAd();
                }
                break;
            case R.id.ic_roku_forward:
                sendRokuKey(RokuKey.FWD);
                break;
            // The keyboard dialog is shown under the same gate; exceptions from building or
            // showing it are only printed.
            case R.id.ic_roku_keyboard:
                if (TVConnectController.getInstance().isConnected()) {
                    try {
                        if (PremiumManager.getInstance().isPremium()) {
                            AdUtils.vibrate(getContext(), 20);
                            new RemoteKeyboardDialog(getContext()).show();
                        }
                        else if (vipEnabled) {
                            tickAdCounter();
                            AdUtils.vibrate(getContext(), 20);
                            new RemoteKeyboardDialog(getContext()).show();
                        }
                        else {
                            showRemoteScreenAndLog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showConnectScreenAd();
                }
                break;

            case R.id.ic_roku_play:
                sendRokuKey(RokuKey.PLAY);
                break;
            case R.id.ic_roku_rev:
                sendRokuKey(RokuKey.REV);
                break;
            case R.id.ic_roku_info:
                sendRokuKey(RokuKey.INFO);
                break;

            case R.id.ll_roku_down:
                sendRokuKey(RokuKey.DOWN);
                break;
            case R.id.ll_roku_left:
                sendRokuKey(RokuKey.LEFT);
                break;
            case R.id.ll_roku_ok:
                sendRokuKey(RokuKey.SELECT);
                break;
            case R.id.ll_roku_right:
                sendRokuKey(RokuKey.RIGHT);
                break;
            case R.id.ll_roku_up:
                sendRokuKey(RokuKey.UP);
                break;
            // Premium users with the audio service bound get local volume changes through
            // AudioManager with a sound cue; other premium or vipEnabled users send the Roku key;
            // everyone else sees the premium screen.
            case R.id.ic_roku_vol_down:
                if (serviceBound && PremiumManager.getInstance().isPremium()) {
                    if (audioManager != null) {
                        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                    }
                }
                else if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.VOLUME_DOWN);
                } else if (vipEnabled) {
                    sendRokuKey(RokuKey.VOLUME_DOWN);
                }
                else {
                    showRemoteScreenAndLog();
                }
                break;
            case R.id.ic_roku_vol_up:
                if (serviceBound && PremiumManager.getInstance().isPremium()) {
                    if (audioManager != null) {
                        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                    }
                }
                else if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.VOLUME_UP);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.VOLUME_UP);
                }
                else {
                    showRemoteScreenAndLog();
                }
                break;
            // Mute has no local branch; it always goes to the Roku device when allowed.
            case R.id.ic_roku_mute:
                if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.VOLUME_MUTE);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.VOLUME_MUTE);
                }
                else {
                    showRemoteScreenAndLog();
                }
                break;

            // Free when premium or when the vipKey preference is false. A bound service with a
            // live reference is released, stopped and unbound; a bound state without a reference
            // starts the service again; an unbound state shows the hint and starts and binds it.
            case R.id.ic_roku_headphone:
                boolean isLockHeadphone = AppSharePre.getInstance().getValue(PrefKeys.vipKey, Boolean.class).booleanValue();
                if (PremiumManager.getInstance().isPremium() || !isLockHeadphone) {
                    if (serviceBound) {
                        try {
                            if (rokuService != null) {
                                rokuService.release();
                                rokuService = null;
                                final Intent neIntent = new Intent(getActivity(), RemoteAudio.class);
                                getActivity().stopService(neIntent);
                                // Unbinding by hand does not call onServiceDisconnected, so
                                // serviceBound is cleared here. The next press then shows the hint
                                // and starts and binds the service again.
                                getContext().unbindService(serviceConnection);
                                serviceBound = false;
                            }
                            else {
                                startRemoteAudioService();
                            }

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        new ConnectHintDialog(getActivity()).show();
                        startRemoteAudioService();
                    }
                    // Binding completes asynchronously, so this call shows the state before the
                    // new connection; onServiceConnected refreshes the icon again once it arrives.
                    updateSoundIcon();
                }
                else {
                    // For vipEnabled users the press is counted; a bound service only gets
                    // release() and stays bound, unlike the free branch above.
                    if (vipEnabled) {
                        tickAdCounter();
                        if (serviceBound) {
                            try {
                                rokuService.release();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            new ConnectHintDialog(getActivity()).show();
                            startRemoteAudioService();
                        }
                        updateSoundIcon();
                    }
                    else {
                        showRemoteScreenAndLog();
                    }
                }
                break;
        }
    }


    /**
     * Reads isSoundOn from the bound service and mirrors it into the shared
     * TVConnectController.isSound flag; with no service both show off. A RemoteException leaves
     * icon and flag as they were.
     */
    public void updateSoundIcon() {
        if (rokuService != null) {
            try {
                if (rokuService.isSoundOn()) {
                    imvHeadPhone.setImageResource(R.drawable.ic_headphone_on);
                    TVConnectController.getInstance().isSound = true;
                } else {
                    imvHeadPhone.setImageResource(R.drawable.ic_headphone_off);
                    TVConnectController.getInstance().isSound = false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            imvHeadPhone.setImageResource(R.drawable.ic_headphone_off);
            TVConnectController.getInstance().isSound = false;
        }
    }

    /**
     * disconnectAndOpenSearch is handed over wrapped in CommonAdsAction before the L1 call with
     * the "remote_to_connect" names.
     */
    public final void showConnectScreenAd() {
        ConfigAds.a_5.a().I1(new CommonAdsAction(this::disconnectAndOpenSearch));
        ConfigAds.a_5.a().L1(getActivity(), "remote_to_connect", "remote_to_connect", 0L);
    }

    /**
     * Passed as a method reference to CommonAdsAction in tickAdCounter; returns Unit.INSTANCE to
     * fit that function type.
     */
    public final Unit handleAdDismissed() {
        this.resetClickCount();
        return Unit.INSTANCE;
    }

    /**
     * Only a web connection is dropped before the search screen opens; other connections stay as
     * they are.
     */
    public final Unit disconnectAndOpenSearch() {
        boolean isControllerConnected = TVConnectController.getInstance().isConnectWeb;

        if (isControllerConnected) {
            TVConnectController.getInstance().disconnect();
        }

        Intent intent = new Intent(getActivity(), SearchTVActivity.class);
        startActivity(intent);

        ActivityTransition.applyTransition(getActivity());

        return Unit.INSTANCE;
    }



    /**
     * Requests free-form recognition in the device's default locale; if no activity can handle the
     * intent a toast is shown instead of crashing.
     */
    public final void startVoiceRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech));

        try {
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast t = Toast.makeText(getContext().getApplicationContext(),
                    getString(R.string.opps),
                    Toast.LENGTH_SHORT);
            t.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first entry of the results list is used.
        if (requestCode == speechRequestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (result != null && result.size() > 0) {
                    new StringBuilder().append("onActivityResult: 2222").append(result.get(0));
                    String text = result.get(0);
                    if (text != null) {
                        // Each character is sent as its own request, with a space turned into
                        // "%20" because it is appended to the request path; "hi you" becomes six
                        // requests: h, i, %20, y, o, u.
                        for (int i = 0; i < text.length(); i++) {
                            String value = String.valueOf(text.charAt(i));
                            if (value.equals(" ")) {
                                value = "%20";
                            }
                            sendLiteralKeypress(value);
                        }
                    }
                }
            }
        }
    }

    // Sends one character of recognized text to the Roku as a literal keypress
    public final void sendLiteralKeypress(String key) {
        // Unlike sendRokuKey, this path neither vibrates nor counts toward ads, and it runs a
        // RequestTask directly instead of the Rx pipeline. The key code is the LIT_ code followed
        // by the character, and both callbacks discard their outcome.
        String current_url = CommandHelper.getDeviceURL(getActivity());
        KeyRequest request = new KeyRequest(current_url, RokuKey.LIT_.getCode() + key);

        RequestWrapper wrapper = new RequestWrapper(request, null);

        RequestTask rt = new RequestTask(wrapper, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes type, RequestTask.Result result) {

            }
            @Override
            public void onErrorResponse(RequestTask.Result errorResult) {
                new StringBuilder().append("error ").append(errorResult.mException.toString());
            }
        });
        rt.execute(RokuRequestTypes.keypress);
        ArrayDeque<RequestWrapper> requests = new ArrayDeque<>();
    }

    /**
     * Tab 1 shows the touchpad; any other value shows the d-pad. INVISIBLE keeps each panel's
     * layout space.
     */
    public final void setTabVisibility(int tab) {
        if (tab == 1) {
            ctRokuTouchpad.setVisibility(View.VISIBLE);
            ctRokuRemote.setVisibility(View.INVISIBLE);
        }
        else{
            ctRokuTouchpad.setVisibility(View.INVISIBLE);
            ctRokuRemote.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Ids other than the five d-pad views leave the background unchanged; onTouch restores the
     * default on release or cancel.
     */
    public final void highlightRemoteButton(View view) {
        int id = view.getId();
        if (id == R.id.ll_roku_up) {
            ctRokuRemote.setBackgroundResource(R.drawable.bg_frm_up);
        } else if (id == R.id.ll_roku_down) {
            ctRokuRemote.setBackgroundResource(R.drawable.bg_frm_dagn);
        } else if (id == R.id.ll_roku_left) {
            ctRokuRemote.setBackgroundResource(R.drawable.bg_frm_left);
        } else if (id == R.id.ll_roku_right) {
            ctRokuRemote.setBackgroundResource(R.drawable.bg_frm_rightn);
        } else if (id == R.id.ll_roku_ok) {
            ctRokuRemote.setBackgroundResource(R.drawable.bg_frm_ok);
        }
    }
    /**
     * The service is both started and bound with BIND_AUTO_CREATE, so stopping it needs both
     * stopService and unbindService, as the headphone branch does.
     */
    public final void startRemoteAudioService() {
        final Intent neIntent = new Intent(getActivity(), RemoteAudio.class);
        getActivity().startService(neIntent);
        getContext().bindService(neIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Only hides the lock icons for premium users; nothing here makes them visible again.
     */
    public final void hideVipIcons() {
        boolean isVip = PremiumManager.getInstance().isPremium();
        if (isVip) {
            imvVipPower.setVisibility(View.GONE);
            imvVipKeyboard.setVisibility(View.GONE);
            imvVipVoice.setVisibility(View.GONE);
            imvVipMute.setVisibility(View.GONE);
        }
    }
    /**
     * With adCheckCount at 6, the sixth counted use finds 6 even, opens the premium screen, sets
     * clickCount to 0 and raises the threshold to 7. At the seventh use, 7 is odd, so an ad is
     * requested and the counters change only when handleAdDismissed runs. Until then every further
     * use is still at or above 7 and requests the ad again. If the TV is disconnected at the
     * threshold, nothing fires and clickCount keeps growing.
     */
    public final void tickAdCounter() {
        try {
            boolean isVip = PremiumManager.getInstance().isPremium();
            // Early exit if VIP is enabled or features are not unlocked by ads
            if (isVip || !vipEnabled) return;

            final int requiredCount = (int) adCheckCount;
            boolean isTestVer = PremiumManager.getInstance().isPremium();
            if (!isTestVer) {
                clickCount++;
                new StringBuilder().append(clickCount).append("");
                new StringBuilder().append(requiredCount).append("");
                if (clickCount >= requiredCount) {
                    boolean isConnected = TVConnectController.getInstance().isConnected();
                    if (isConnected) {
                        // Alternates between the screen and an interstitial ad
                        if (adCheckCount % 2 == 0) {
                            openRemoteScreen();
                            clickCount = 0;
                            adCheckCount++;
                        } else {
                            ConfigAds.a_5.a().I1(new CommonAdsAction(this::handleAdDismissed));
                            ConfigAds.a_5.a().L1(getActivity(), "remote_button", "remote_button", 0L);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after an ad is dismissed: restarts the count and moves the threshold up by one, which
     * flips its parity for the next trigger.
     */
    public final void resetClickCount() {
        try {
            clickCount = 0;
            adCheckCount++;
            new StringBuilder().append("number click dismis: ").append(dismissClickCount);
            new StringBuilder().append("number check dismis: ").append(adCheckCount);

        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used wherever a locked feature is pressed without premium or vipEnabled: vibrates, logs the
     * "screen_remote_roku" event, then opens the premium screen.
     */
    public final void showRemoteScreenAndLog() {
        AdUtils.vibrate(getContext(), 20);
        AnalyticsLogger.logEvent(getContext(), "screen_remote_roku");
        openRemoteScreen();
    }



    /**
     * Skips opening the screen when the fragment is not attached to an activity.
     */
    public final void openRemoteScreen() {
        if (getActivity() != null) {
            openPremiumScreen("screen_remote_roku");
        }
    }
    /**
     * When connected, counts the use, vibrates and sends the key code to the device URL read fresh
     * on each call. When not connected, it opens the search screen directly, without the ad flow
     * used in onclick.
     */
    public final void sendRokuKey(RokuKey key) {
        if (TVConnectController.getInstance().isConnected()) {
            // Every key sent here counts once toward the ad threshold.
            tickAdCounter();
            AdUtils.vibrate(getContext(), 20);

            String current_url = CommandHelper.getDeviceURL(getActivity());
            new StringBuilder().append("performKeypress: ").append(current_url);
            KeyRequest request = new KeyRequest(current_url, key.getCode());
            RequestWrapper wrapper = new RequestWrapper(request, null);
            executeRequest(wrapper, RokuRequestTypes.keypress);
        } else {
            startActivity(new Intent(getContext(), SearchTVActivity.class));

        }
    }
    /**
     * Returns early when the fragment has no context, so a detached fragment sends nothing. The
     * request runs on the io scheduler and its result is delivered on the main thread and ignored.
     */
    public final void executeRequest(RequestWrapper rw, RokuRequestTypes requestType) {
        if (getContext() == null || getContext().getApplicationContext() == null) {
            return;
        }

        SingleHelper.create(new RxRequestTask(getContext().getApplicationContext(), rw, requestType))
                .subscribeOn(ProcessorFactory.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(RemoteRokuFragment::ignoreResult);
    }
    /**
     * No-op consumer for executeRequest's result.
     */
    public static void ignoreResult(Object o) {
    }

    /**
     * Reads vipEnabled before any listener can fire, and registers with EventBus only when not yet
     * registered, since EventBus rejects a second registration of the same subscriber when the
     * view is recreated.
     */
    public final void initViews() {
        vipEnabled = AppSharePre.getInstance().isNotTier2();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (maxRetries == 0) maxRetries = 6;
        if (adCheckCount == 0) maxRetries = 5;


        // When vipKey is false the headphone feature is free, and the mute lock icon is hidden as
        // well.
        boolean isLockHeadphone = AppSharePre.getInstance().getValue(PrefKeys.vipKey, Boolean.class).booleanValue();
        if (!isLockHeadphone) {
            imvVipMute.setVisibility(View.GONE);
        }

        // Needed for the d-pad press highlight; returning false in onTouch keeps the click
        // reaching onclick.
        llRokuUp.setOnTouchListener(this);
        llRokuDown.setOnTouchListener(this);
        llRokuLeft.setOnTouchListener(this);
        llRokuRight.setOnTouchListener(this);
        llRokuOk.setOnTouchListener(this);

        // Swipes map to directions and a tap to SELECT under the premium/vipEnabled gate; long
        // press and double tap only run the base behaviour. These paths skip onclick's device
        // checks and rely on sendRokuKey's own connection check.
        ctRokuTouchpad.setOnTouchListener(new TouchGestureListener(getContext()) {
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
                    sendRokuKey(RokuKey.DOWN);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.DOWN);
                }
                else {
                    showRemoteScreenAndLog();
                }

            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.LEFT);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.LEFT);
                }
                else {
                    showRemoteScreenAndLog();
                }

            }

            @Override
            public void onTap() {
                super.onTap();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.SELECT);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.SELECT);
                }
                else {
                    showRemoteScreenAndLog();
                }

            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.RIGHT);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.RIGHT);
                }
                else {
                    showRemoteScreenAndLog();
                }

            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                if (PremiumManager.getInstance().isPremium()) {
                    sendRokuKey(RokuKey.UP);
                }
                else if (vipEnabled) {
                    sendRokuKey(RokuKey.UP);
                }
                else {
                    showRemoteScreenAndLog();
                }

            }
        });
        ConfigAds.a_5.a().k1(getActivity(), "remote", ScreenAds.IN_APP, "remote", true);
        ConfigAds.a_5.a().r1(getActivity(), "home");
        if (getContext() != null) {
            // Stays null when there is no context, and the volume branches check for that before
            // use.
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }
}
