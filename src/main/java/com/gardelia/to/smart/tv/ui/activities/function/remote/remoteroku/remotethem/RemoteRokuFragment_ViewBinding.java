/*
 * Binds RemoteRokuFragment's remote-control layout to the fragment's fields, sends clicks from
 * twenty of those views to the fragment's single onclick method, and undoes all of it on unbind.
 * The constructor finds each required view in source by resource id, casts it to ConstraintLayout,
 * LinearLayout or ImageView, and stores it on the target. For each clickable view it also keeps
 * its own View reference and attaches a debouncing listener. Those references let unbind remove
 * the listeners after the target's fields are cleared. unbind works once per instance, because it
 * nulls target and a second call throws.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.remotethem;

import com.gardelia.to.smart.tv.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class RemoteRokuFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills; it stays non-null from construction until the
     * first unbind, and unbind treats null as "already cleared".
     */
    public RemoteRokuFragment target;

    /**
     * This field and the next nineteen keep the clickable views as plain View so unbind can remove
     * their listeners without going through the target's fields, which it has already nulled by
     * then.
     */
    public View ctRokuVoiceView;

    public View ctRokuHomeView;

    public View ctRokuPowerView;

    public View ctRokuBackView;

    public View ctRokuInfoView;

    public View ctRokuPreView;

    public View ctRokuPauseView;

    public View ctRokuForwardView;

    public View ctRokuVolumeDownView;

    public View ctRokuVolumeUpView;

    public View ctRokuMuteView;

    public View ctRokuKeyBoardView;

    public View llRokuUpView;

    public View llRokuDownView;

    public View llRokuLeftView;

    public View llRokuRightView;

    public View llRokuOkView;

    public View ctRokuTouchpadView;

    public View ctRokuRemoteView;

    public View ctHeadPhoneView;

    /**
     * Must run on the main thread, and source must contain every id used below with the expected
     * type; Butterknife's lookup and cast helpers throw IllegalStateException otherwise, and the
     * quoted description string goes into that message.
     */
    @UiThread
    public RemoteRokuFragment_ViewBinding(RemoteRokuFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same three steps: find and cast it into the target
        // field, keep the uncast view here, then attach the shared click routing.
        view = Utils.findRequiredView(source, R.id.ic_roku_voice, "field 'ctRokuVoice' and method 'onclick'");
        target.ctRokuVoice = Utils.castView(view, R.id.ic_roku_voice, "field 'ctRokuVoice'", ConstraintLayout.class);
        ctRokuVoiceView = view;
        // Butterknife's DebouncingOnClickListener uses one flag shared by all its instances and
        // resets it on a later main-thread post, so a second tap on any of these buttons in the
        // same frame is dropped instead of reaching onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method and passes only the clicked view, so
                // onclick can tell the buttons apart only through that view, for example its id;
                // the anonymous class also holds a reference to the fragment through target.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_roku_home, "field 'ctRokuHome' and method 'onclick'");
        target.ctRokuHome = Utils.castView(view, R.id.ct_roku_home, "field 'ctRokuHome'", ConstraintLayout.class);
        ctRokuHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_roku_power, "field 'ctRokuPower' and method 'onclick'");
        target.ctRokuPower = Utils.castView(view, R.id.ic_roku_power, "field 'ctRokuPower'", ConstraintLayout.class);
        ctRokuPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_roku_back, "field 'ctRokuBack' and method 'onclick'");
        target.ctRokuBack = Utils.castView(view, R.id.ct_roku_back, "field 'ctRokuBack'", ConstraintLayout.class);
        ctRokuBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_roku_info, "field 'ctRokuInfo' and method 'onclick'");
        target.ctRokuInfo = Utils.castView(view, R.id.ic_roku_info, "field 'ctRokuInfo'", ConstraintLayout.class);
        ctRokuInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The field and id names differ here, ctRokuPre is bound to ic_roku_rev, so a search for
        // one name won't find the other.
        view = Utils.findRequiredView(source, R.id.ic_roku_rev, "field 'ctRokuPre' and method 'onclick'");
        target.ctRokuPre = Utils.castView(view, R.id.ic_roku_rev, "field 'ctRokuPre'", ConstraintLayout.class);
        ctRokuPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // ctRokuPause is bound to the id ic_roku_play.
        view = Utils.findRequiredView(source, R.id.ic_roku_play, "field 'ctRokuPause' and method 'onclick'");
        target.ctRokuPause = Utils.castView(view, R.id.ic_roku_play, "field 'ctRokuPause'", ConstraintLayout.class);
        ctRokuPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_roku_forward, "field 'ctRokuForward' and method 'onclick'");
        target.ctRokuForward = Utils.castView(view, R.id.ic_roku_forward, "field 'ctRokuForward'", ConstraintLayout.class);
        ctRokuForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The volume down, volume up and mute buttons use the same find, cast and listener steps
        // as the others; only the ids and fields change.
        view = Utils.findRequiredView(source, R.id.ic_roku_vol_down, "field 'ctRokuVolumeDown' and method 'onclick'");
        target.ctRokuVolumeDown = Utils.castView(view, R.id.ic_roku_vol_down, "field 'ctRokuVolumeDown'", ConstraintLayout.class);
        ctRokuVolumeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_roku_vol_up, "field 'ctRokuVolumeUp' and method 'onclick'");
        target.ctRokuVolumeUp = Utils.castView(view, R.id.ic_roku_vol_up, "field 'ctRokuVolumeUp'", ConstraintLayout.class);
        ctRokuVolumeUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_roku_mute, "field 'ctRokuMute' and method 'onclick'");
        target.ctRokuMute = Utils.castView(view, R.id.ic_roku_mute, "field 'ctRokuMute'", ConstraintLayout.class);
        ctRokuMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The keyboard button is the last ConstraintLayout before the directional controls, which
        // are cast differently.
        view = Utils.findRequiredView(source, R.id.ic_roku_keyboard, "field 'ctRokuKeyBoard' and method 'onclick'");
        target.ctRokuKeyBoard = Utils.castView(view, R.id.ic_roku_keyboard, "field 'ctRokuKeyBoard'", ConstraintLayout.class);
        ctRokuKeyBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The four directional pads and OK are cast to LinearLayout, not ConstraintLayout;
        // changing one of these layouts to another type without updating the cast makes castView
        // throw at bind time.
        view = Utils.findRequiredView(source, R.id.ll_roku_up, "field 'llRokuUp' and method 'onclick'");
        target.llRokuUp = Utils.castView(view, R.id.ll_roku_up, "field 'llRokuUp'", LinearLayout.class);
        llRokuUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_roku_down, "field 'llRokuDown' and method 'onclick'");
        target.llRokuDown = Utils.castView(view, R.id.ll_roku_down, "field 'llRokuDown'", LinearLayout.class);
        llRokuDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_roku_left, "field 'llRokuLeft' and method 'onclick'");
        target.llRokuLeft = Utils.castView(view, R.id.ll_roku_left, "field 'llRokuLeft'", LinearLayout.class);
        llRokuLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_roku_right, "field 'llRokuRight' and method 'onclick'");
        target.llRokuRight = Utils.castView(view, R.id.ll_roku_right, "field 'llRokuRight'", LinearLayout.class);
        llRokuRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_roku_ok, "field 'llRokuOk' and method 'onclick'");
        target.llRokuOk = Utils.castView(view, R.id.ll_roku_ok, "field 'llRokuOk'", LinearLayout.class);
        llRokuOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The touchpad and remote views switch between control modes in the same way as the other
        // buttons: they are clicks routed to onclick, with no listener of their own.
        view = Utils.findRequiredView(source, R.id.ct_roku_touchpad, "field 'ctRokuTouchpad' and method 'onclick'");
        target.ctRokuTouchpad = Utils.castView(view, R.id.ct_roku_touchpad, "field 'ctRokuTouchpad'", ConstraintLayout.class);
        ctRokuTouchpadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_roku_remote, "field 'ctRokuRemote' and method 'onclick'");
        target.ctRokuRemote = Utils.castView(view, R.id.ct_roku_remote, "field 'ctRokuRemote'", ConstraintLayout.class);
        ctRokuRemoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // ctHeadPhone is the clickable container bound to ic_roku_headphone, while imvHeadPhone
        // below is a separate image with no listener.
        view = Utils.findRequiredView(source, R.id.ic_roku_headphone, "field 'ctHeadPhone' and method 'onclick'");
        target.ctHeadPhone = Utils.castView(view, R.id.ic_roku_headphone, "field 'ctHeadPhone'", ConstraintLayout.class);
        ctHeadPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // These five ImageViews are looked up and cast in one call and get no listener, so no View
        // field is kept for them and unbind only nulls their target fields.
        target.imvVipPower = Utils.findRequiredViewAsType(source, R.id.imv_vip_power, "field 'imvVipPower'", ImageView.class);
        target.imvVipKeyboard = Utils.findRequiredViewAsType(source, R.id.imv_vip_keyboard, "field 'imvVipKeyboard'", ImageView.class);
        target.imvVipVoice = Utils.findRequiredViewAsType(source, R.id.imv_vip_voice, "field 'imvVipVoice'", ImageView.class);
        target.imvVipMute = Utils.findRequiredViewAsType(source, R.id.imv_vip_mute, "field 'imvVipMute'", ImageView.class);
        target.imvHeadPhone = Utils.findRequiredViewAsType(source, R.id.imv_head_phone, "field 'imvHeadPhone'", ImageView.class);
    }

    /**
     * Clears the target's view fields and then removes each listener, which drops the listeners'
     * reference to the fragment so it is no longer reachable through views that outlive it.
     */
    @Override
    public void unbind() {
        RemoteRokuFragment target = this.target;
        // A second unbind, or one after a failed bind that never set target, throws here before
        // anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the cleared state is recorded even if
        // a later step throws.
        this.target = null;

        // All twenty-five fields the constructor set on the target are cleared, the twenty
        // clickable views and the five images, so the fragment keeps no reference to views that
        // belong to its destroyed layout.
        target.ctRokuVoice = null;
        target.ctRokuHome = null;
        target.ctRokuPower = null;
        target.ctRokuBack = null;
        target.ctRokuInfo = null;
        target.ctRokuPre = null;
        target.ctRokuPause = null;
        target.ctRokuForward = null;
        target.ctRokuVolumeDown = null;
        target.ctRokuVolumeUp = null;
        target.ctRokuMute = null;
        target.ctRokuKeyBoard = null;
        target.llRokuUp = null;
        target.llRokuDown = null;
        target.llRokuLeft = null;
        target.llRokuRight = null;
        target.llRokuOk = null;
        target.ctRokuTouchpad = null;
        target.ctRokuRemote = null;
        target.ctHeadPhone = null;
        target.imvVipPower = null;
        target.imvVipKeyboard = null;
        target.imvVipVoice = null;
        target.imvVipMute = null;
        target.imvHeadPhone = null;

        // These View fields are used without null checks; that holds because the constructor
        // either sets all twenty or throws before returning a binding.
        ctRokuVoiceView.setOnClickListener(null);
        ctRokuVoiceView = null;
        ctRokuHomeView.setOnClickListener(null);
        ctRokuHomeView = null;
        ctRokuPowerView.setOnClickListener(null);
        ctRokuPowerView = null;
        ctRokuBackView.setOnClickListener(null);
        ctRokuBackView = null;
        ctRokuInfoView.setOnClickListener(null);
        ctRokuInfoView = null;
        ctRokuPreView.setOnClickListener(null);
        ctRokuPreView = null;
        ctRokuPauseView.setOnClickListener(null);
        ctRokuPauseView = null;
        ctRokuForwardView.setOnClickListener(null);
        ctRokuForwardView = null;
        ctRokuVolumeDownView.setOnClickListener(null);
        ctRokuVolumeDownView = null;
        ctRokuVolumeUpView.setOnClickListener(null);
        ctRokuVolumeUpView = null;
        ctRokuMuteView.setOnClickListener(null);
        ctRokuMuteView = null;
        ctRokuKeyBoardView.setOnClickListener(null);
        ctRokuKeyBoardView = null;
        llRokuUpView.setOnClickListener(null);
        llRokuUpView = null;
        llRokuDownView.setOnClickListener(null);
        llRokuDownView = null;
        llRokuLeftView.setOnClickListener(null);
        llRokuLeftView = null;
        llRokuRightView.setOnClickListener(null);
        llRokuRightView = null;
        llRokuOkView.setOnClickListener(null);
        llRokuOkView = null;
        ctRokuTouchpadView.setOnClickListener(null);
        ctRokuTouchpadView = null;
        ctRokuRemoteView.setOnClickListener(null);
        ctRokuRemoteView = null;
        // The headphone view is the last of the twenty; once its listener is removed, no view from
        // this layout keeps a reference to the fragment.
        ctHeadPhoneView.setOnClickListener(null);
        ctHeadPhoneView = null;
    }
}
