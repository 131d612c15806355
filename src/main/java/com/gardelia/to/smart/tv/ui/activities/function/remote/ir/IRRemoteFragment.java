/*
 * Drives an infrared remote screen: button clicks and touchpad gestures become key names, which
 * are looked up in IrCodeStore and transmitted on a background task through the device's IR
 * emitter. Before each send, sendKey runs countAndShowAd, which for users who are not premium
 * counts presses and shows a full-screen ad once the count reaches clickLimit while a TV is
 * connected. Touchpad gestures pass through static helpers and a tier check that either forwards
 * the key or opens the premium screen instead. Tab switching arrives from the tab buttons or as
 * EventBus messages, and both paths end in showPanel.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.ir;

import kotlin.Unit;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.banner.BaseFragment;
import ads.banner.IrCodeStore;
import ads.banner.PremiumManager;
import ads.banner.SwipeTouchListener;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;
import com.connectsdk.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public class IRRemoteFragment extends BaseFragment {

    public int touchpadLimit = 6;
    /**
     * Holds the tier-2 flag read in setupTouchpad, not PremiumManager's status; checkPremium
     * returns this value for the touchpad decisions.
     */
    public boolean isPremium = false;
    /**
     * Presses counted since the last ad; resetClickCount puts it back to 0.
     */
    public int clickCount = 0;
    /**
     * Ad threshold in presses; countAndShowAd treats 0 as 6 and casts the value to int before
     * comparing.
     */
    public long clickLimit = 6;

    public int pressCount = 0;
    public long remoteLimit = 6;
    public int lastKeyCode = 0;
    public boolean isRemoteVisible = true;
    public boolean hasTouchpad = false;
    public boolean isTouchActive = false;


    public ConstraintLayout ctNumberLG, ctTouchpadLG, ctRemoteLG;

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin-style callback passed to
     * CommonAdsAction; running it restarts the count toward the next ad.
     */
    public final Unit resetClickCount() {
        clickCount = 0;
        return Unit.INSTANCE;
    }

    public final void countAndShowAd() {
        try {
            // Counting only happens when the user is both not tier 2 and not premium; any other
            // user never increments clickCount here.
            if (AppSharePre.getInstance().isNotTier2()) {
                if (clickLimit == 0) clickLimit = 6;
                int limit = (int) clickLimit;
                if (!PremiumManager.getInstance().isPremium()) {
                    clickCount++;
                    new StringBuilder().append(clickCount).append("");
                    new StringBuilder().append(limit).append("");
                    // Example with clickLimit 6: presses 1 to 5 only count; press 6 shows the ad
                    // if a TV is connected, and if not, the count keeps rising and the first press
                    // made while connected shows it, since the test is >=.
                    if (clickCount >= limit && TVConnectController.getInstance().isConnected()) {
                        ConfigAds.Companion companion = ConfigAds.Companion;
                        // The reset action is registered before showFullAds; until it runs,
                        // clickCount stays at or above the limit, so every further press tries to
                        // show another ad.
                        companion.getInstance().setAdsAction(new CommonAdsAction(IRRemoteFragment.this::resetClickCount));
                        companion.getInstance().showFullAds(getActivity(), "remote_button", "remote_button", 0);

                    }
                }
            }
        } catch (Exception ex) {
            // Any failure in the ad or preference calls is only printed, so the key press still
            // goes on to be sent.
            ex.printStackTrace();
        }
    }

    public IRRemoteFragment() {
        // Required empty public constructor
    }
    public static IRRemoteFragment newInstance() {
        IRRemoteFragment fragment = new IRRemoteFragment();
        return fragment;
    }
    /**
     * Sends one IR code string off the main thread; sendKey creates a new task per press because
     * an AsyncTask instance can be executed only once.
     */
    public class IrSendTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... strings) {
            // Only the first argument is read; further strings passed to execute are ignored.
            String irString = strings[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    if(getContext() != null) {
                        ConsumerIrManager irManager = (ConsumerIrManager) getContext().getSystemService(Context.CONSUMER_IR_SERVICE);

                        // A missing service, a device without an emitter or a null code ends the
                        // task without sending anything.
                        if (irManager == null || !irManager.hasIrEmitter() || irString == null) {
                            return null;
                        }

                        // The first comma field is the carrier frequency and the rest are
                        // durations; for example "40000,10,20" gives a pattern of length 3 - 1 =
                        // 2, [10, 20], and transmit(40000, [10, 20]).
                        String[] irStringParts = irString.split(",");
                        int[] pattern = new int[irStringParts.length-1];
                        for (int i = 0; i < pattern.length; i++) {
                            pattern[i] = Integer.parseInt(irStringParts[i+1]);
                        }
                        // NumberFormatException is an IllegalArgumentException, so a bad frequency
                        // or a pattern that transmit rejects is printed here, while a bad duration
                        // in the loop above falls to the outer handler and just ends the task.
                        try {
                            int frequency = Integer.parseInt(irStringParts[0]);
                            irManager.transmit(frequency, pattern);
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    return null;
                }
            } else {
                // before KitKat
                Object irProvider = getContext().getSystemService("irda");
                if (irProvider == null) {
                    return null;
                }

                try {
                    Method writeIrsend = irProvider.getClass().getMethod("write_irsend", String.class);
                    writeIrsend.invoke(irProvider, irString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void unused) {
        }
    }

    /**
     * The order is fixed: the press is counted toward an ad first, then haptic feedback of 100 is
     * given, then the code is looked up; a key name missing from codeMap is still counted and
     * vibrated but sends nothing.
     */
    public final void sendKey(String code) {
        countAndShowAd();
        if (getContext() != null) {
            ViewUtils.provideHapticFeedback(getContext(), 100);
        }
        // For example, "volup" present in codeMap sends its stored string through a new
        // IrSendTask; the store is fetched with the current context each time.
        if (IrCodeStore.getInstance(getContext()).codeMap.containsKey(code)) {
            new IrSendTask().execute(IrCodeStore.getInstance(getContext()).codeMap.get(code));
        }
    }

    /**
     * Opens the premium screen tagged "screen_remote_ir", only while the fragment is attached to
     * an activity.
     */
    public final void logRemoteScreen()  {
        if (getActivity() != null) {
            showPremiumScreen("screen_remote_ir");

        }
    }

    /**
     * Must run after the view binding has filled ctTouchpadLG. The tier flag is read once here, so
     * a change takes effect only when the view is created again.
     */
    public final void setupTouchpad()  {
        isPremium = AppSharePre.getInstanceFor(getContext()).isUserTier2();
        if (touchpadLimit == 0) {
            touchpadLimit = 6;
        }
        ctTouchpadLG.setOnTouchListener(new SwipeTouchListener(getContext()) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // Each gesture follows the same order: PremiumManager premium sends the key
                // directly, the tier-2 flag counts and then sends, and anyone else gets the
                // premium screen instead of a key.
                if (PremiumManager.getInstance().isPremium()) {
                    dispatchKey(IRRemoteFragment.this, "right");
                } else if (checkPremium(IRRemoteFragment.this)) {
                    countClick(IRRemoteFragment.this);
                    dispatchKey(IRRemoteFragment.this, "right");
                } else {
                    openRemoteScreen(IRRemoteFragment.this);
                }
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
                if (PremiumManager.getInstance().isPremium()) {
                    dispatchKey(IRRemoteFragment.this, "up");
                } else if (checkPremium(IRRemoteFragment.this)) {
                    countClick(IRRemoteFragment.this);
                    dispatchKey(IRRemoteFragment.this, "up");
                } else {
                    openRemoteScreen(IRRemoteFragment.this);
                }
            }

            @Override
            public void onClick() {
                super.onClick();
                if (PremiumManager.getInstance().isPremium()) {
                    dispatchKey(IRRemoteFragment.this, "ok");
                } else if (checkPremium(IRRemoteFragment.this)) {
                    countClick(IRRemoteFragment.this);
                    dispatchKey(IRRemoteFragment.this, "ok");
                } else {
                    openRemoteScreen(IRRemoteFragment.this);
                }
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (PremiumManager.getInstance().isPremium()) {
                    dispatchKey(IRRemoteFragment.this, "left");
                } else if (checkPremium(IRRemoteFragment.this)) {
                    countClick(IRRemoteFragment.this);
                    dispatchKey(IRRemoteFragment.this, "left");
                } else {
                    openRemoteScreen(IRRemoteFragment.this);
                }
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
                if (PremiumManager.getInstance().isPremium()) {
                    dispatchKey(IRRemoteFragment.this, "down");
                } else if (checkPremium(IRRemoteFragment.this)) {
                    countClick(IRRemoteFragment.this);
                    dispatchKey(IRRemoteFragment.this, "down");
                } else {
                    openRemoteScreen(IRRemoteFragment.this);
                }
            }

            @Override
            public void onDoubleClick() {
                super.onDoubleClick();
            }

            @Override
            public void onLongClick() {
                super.onLongClick();
            }
        });
    }

    /**
     * All three panels are hidden first, so exactly one shows for 0, 1 or 2 and none for any other
     * index; the remote panel uses INVISIBLE and keeps its layout space while the others use GONE.
     */
    public final void showPanel(int index) {
        ctRemoteLG.setVisibility(View.INVISIBLE);
        ctTouchpadLG.setVisibility(View.GONE);
        ctNumberLG.setVisibility(View.GONE);
        switch (index) {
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_ir_fragment, container, false);
        // Binding creates IRRemoteFragment_ViewBinding, which fills the three panel fields and
        // routes button clicks to onclick; setupTouchpad needs ctTouchpadLG, so it must come after
        // this call.
        ButterKnife.bind(this,view);
        // onCreateView can run again for the same fragment while the earlier registration lasts
        // until onDestroy, and EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupTouchpad();
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Xử lý sự kiện nhận được từ EventBus ở đây
        if( event != null && event.getMessage() !=null && event.getMessage().equals("tab_touch")) {
            showPanel(1);
        } else if( event != null && event.getMessage() !=null && event.getMessage().equals("tab_remote")) {
            showPanel(0);

        } else if( event != null && event.getMessage() !=null && event.getMessage().equals("tab_number")) {
            showPanel(2);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These static helpers are what the touchpad listener calls; each only forwards to the
     * matching instance method or field.
     */
    public static void dispatchKey(IRRemoteFragment irRemoteFragment, String str) {
        irRemoteFragment.sendKey(str);
    }

    public static boolean checkPremium(IRRemoteFragment iRRemoteFragment) {
        return iRRemoteFragment.isPremium;
    }

    public static void countClick(IRRemoteFragment iRRemoteFragment) {
        iRRemoteFragment.countAndShowAd();
    }

    public static void openRemoteScreen(IRRemoteFragment iRRemoteFragment) {
        iRRemoteFragment.logRemoteScreen();
    }

    @OnClick
    public void onclick(View v) {
        // Every click, tab switches included, is ignored unless the controller is in IR mode.
        if( TVConnectController.getInstance().isIRMode == false )
        {
            return;
        }
        int id = v.getId();
        if (id == R.id.volUp) {
            sendKey("volup");
        } else if (id == R.id.volDown) {
            sendKey("voldown");
        } else if (id == R.id.btn_chUp) {
            sendKey("chup");
        } else if (id == R.id.btn_chDown) {
            sendKey("chdown");
        } else if (id == R.id.btn_mute) {
            sendKey("mute");
        } else if (id == R.id.key_home) {
            sendKey("home");
        } else if (id == R.id.key_pause) {
            sendKey("pause");
        } else if (id == R.id.av) {
            sendKey("av");
        } else if (id == R.id.pre) {
            sendKey("pre");
        } else if (id == R.id.key_menu) {
            sendKey("menu");
        } else if (id == R.id.guide) {
            sendKey("guide");
        } else if (id == R.id.backkey || id == R.id.backkey_tab) {
            sendKey("back");
        } else if (id == R.id.channellist || id == R.id.channellist_tab) {
            sendKey("chlist");
        } else if (id == R.id.next) {
            sendKey("next");
        } else if (id == R.id.power) {
            sendKey("power");
        }else if( id == R.id.touch_tab)
        {
            // Tab buttons only switch panels; they send no key and add nothing to the ad count.
            showPanel(1);
        }
        else if( id == R.id.remote_tab)
        {
            showPanel(0);
        }else if(id == R.id.number_tab)
        {
            showPanel(2);
        }
        else if( id == R.id.key_up)
        {
            sendKey("up");
        }
        else if( id == R.id.key_left)
        {
            sendKey("left");
        } else if( id == R.id.key_right)
        {
            sendKey("right");
        }
        else if( id == R.id.key_ok)
        {
            sendKey("ok");
        }
        else if( id == R.id.key_down)
        {
            sendKey("down");
        }
        else if( id == R.id.key0)
        {
            // Digit keys use the names "button0" to "button9", which must match keys in
            // IrCodeStore for anything to be sent.
            sendKey("button0");
        } else if( id == R.id.key1)
        {
            sendKey("button1");
        }
        else if( id == R.id.key2)
        {
            sendKey("button2");
        }
        else if( id == R.id.key3)
        {
            sendKey("button3");
        }
        else if( id == R.id.key4)
        {
            sendKey("button4");
        }
        else if( id == R.id.key5)
        {
            sendKey("button5");
        }
        else if( id == R.id.key6)
        {
            sendKey("button6");
        }
        else if( id == R.id.key7)
        {
            sendKey("button7");
        } else if( id == R.id.key8)
        {
            sendKey("button8");
        }
        else if( id == R.id.key9)
        {
            sendKey("button9");
        }
    }
}
