package com.gardelia.to.smart.tv.ui.activities.function.remote.remotesamsung;

import com.gardelia.to.smart.tv.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.banner.ViewClickListener;
import ads.banner.ViewFinder;

import butterknife.Unbinder;

/**
 * Binds the views of RemoteSamsungFragment to its fields and sends clicks on the listed views to
 * its onclick method. The binding keeps references to the fragment and to every view it set a
 * listener on until unbind() releases them.
 */
public class RemoteSamsungFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and cleared in unbind(), and unbind()
     * treats null as "already unbound".
     */
    public RemoteSamsungFragment target;
    /**
     * Each view that got a click listener is kept here as well as in the fragment, so unbind() can
     * remove the listener even after the fragment's own field is nulled.
     */
    public View viewLlRemoteReturn;
    public View viewLlRecord;
    public View viewLlTab;
    public View viewLlMouse;
    public View viewLlRemoteVolUpSs;
    public View viewLlRemoteVolDowSs;
    public View viewLlRemoteChUpSs;
    public View viewLlRemoteChDownSs;
    public View viewLlRemoteSettingSs;
    public View viewLlRemoteInfoSs;
    public View viewLlRemoteMuteSs;
    public View viewLlRemoteHomeSs;
    public View viewLlRemoteChannelSs;
    public View viewLlRemoteProgramSs;
    public View viewLlRemoteUpSs;
    public View viewLlRemoteDownSs;
    public View viewLlRemoteLeftSs;
    public View viewLlRemoteRightSs;
    public View viewLlRemoteOkSs;
    /**
     * These views only take the onclick listener and have no matching fragment field. They are
     * held here only so unbind() can clear their listeners.
     */
    public View view2131362679;
    public View view2131362174;
    public View view2131363830;
    public View view2131363827;
    public View view2131362203;
    public View view2131363241;
    public View view2131363213;
    public View view2131363238;
    public View view2131363236;
    public View view2131363204;
    public View view2131363203;
    public View view2131363233;
    public View view2131363232;
    public View view2131363202;
    public View view2131363211;
    public View view2131362196;
    public View view2131362172;

    /**
     * Must run on the UI thread, because it reads the view tree and attaches listeners to views.
     * Every fragment field and every listener is set here, so the fragment should not touch these
     * fields before this constructor returns.
     */
    @UiThread
    public RemoteSamsungFragment_ViewBinding(final RemoteSamsungFragment remoteSamsungFragment, View view) {
        this.target = remoteSamsungFragment;
        // The same id is passed to findView and to castView below. If one of them is changed
        // without the other, the field is bound to a different view than the one that gets the
        // listener.
        View viewLlRemoteReturn = ViewFinder.findView(view, R.id.ll_remote_return, "field 'll_remote_return' and method 'onclick'");
        // The class given here must match the view type in the layout. This one is a
        // ConstraintLayout while most of the buttons are LinearLayout, so changing the layout
        // element's type needs a change here too.
        remoteSamsungFragment.ll_remote_return = ViewFinder.castView(viewLlRemoteReturn, R.id.ll_remote_return, "field 'll_remote_return'", ConstraintLayout.class);
        // Keeping this reference is what lets unbind() call setOnClickListener(null) on this view
        // later.
        this.viewLlRemoteReturn = viewLlRemoteReturn;
        // The anonymous listener captures the fragment. Until unbind() clears it, this view keeps
        // the fragment reachable.
        viewLlRemoteReturn.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    // Every listener in this class forwards to the same onclick and passes the
                    // clicked view. onclick therefore has to tell the buttons apart by the view it
                    // receives.
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRecord = ViewFinder.findView(view, R.id.ll_record, "field 'll_record' and method 'onclick'");
        remoteSamsungFragment.ll_record = ViewFinder.castView(viewLlRecord, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        this.viewLlRecord = viewLlRecord;
        viewLlRecord.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlTab = ViewFinder.findView(view, R.id.llTab, "field 'llTab' and method 'onclick'");
        remoteSamsungFragment.llTab = ViewFinder.castView(viewLlTab, R.id.llTab, "field 'llTab'", LinearLayout.class);
        this.viewLlTab = viewLlTab;
        viewLlTab.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlMouse = ViewFinder.findView(view, R.id.llMouse, "field 'llMouse' and method 'onclick'");
        remoteSamsungFragment.llMouse = ViewFinder.castView(viewLlMouse, R.id.llMouse, "field 'llMouse'", LinearLayout.class);
        this.viewLlMouse = viewLlMouse;
        viewLlMouse.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteVolUpSs = ViewFinder.findView(view, R.id.ll_remote_vol_up_ss, "field 'll_remote_vol_up_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_vol_up_ss = ViewFinder.castView(viewLlRemoteVolUpSs, R.id.ll_remote_vol_up_ss, "field 'll_remote_vol_up_ss'", LinearLayout.class);
        this.viewLlRemoteVolUpSs = viewLlRemoteVolUpSs;
        viewLlRemoteVolUpSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteVolDowSs = ViewFinder.findView(view, R.id.ll_remote_vol_dow_ss, "field 'll_remote_vol_dow_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_vol_dow_ss = ViewFinder.castView(viewLlRemoteVolDowSs, R.id.ll_remote_vol_dow_ss, "field 'll_remote_vol_dow_ss'", LinearLayout.class);
        this.viewLlRemoteVolDowSs = viewLlRemoteVolDowSs;
        viewLlRemoteVolDowSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteChUpSs = ViewFinder.findView(view, R.id.ll_remote_ch_up_ss, "field 'll_remote_ch_up_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_ch_up_ss = ViewFinder.castView(viewLlRemoteChUpSs, R.id.ll_remote_ch_up_ss, "field 'll_remote_ch_up_ss'", LinearLayout.class);
        this.viewLlRemoteChUpSs = viewLlRemoteChUpSs;
        viewLlRemoteChUpSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteChDownSs = ViewFinder.findView(view, R.id.ll_remote_ch_down_ss, "field 'll_remote_ch_down_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_ch_down_ss = ViewFinder.castView(viewLlRemoteChDownSs, R.id.ll_remote_ch_down_ss, "field 'll_remote_ch_down_ss'", LinearLayout.class);
        this.viewLlRemoteChDownSs = viewLlRemoteChDownSs;
        viewLlRemoteChDownSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteSettingSs = ViewFinder.findView(view, R.id.ll_remote_setting_ss, "field 'll_remote_setting_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_setting_ss = ViewFinder.castView(viewLlRemoteSettingSs, R.id.ll_remote_setting_ss, "field 'll_remote_setting_ss'", LinearLayout.class);
        this.viewLlRemoteSettingSs = viewLlRemoteSettingSs;
        viewLlRemoteSettingSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteInfoSs = ViewFinder.findView(view, R.id.ll_remote_info_ss, "field 'll_remote_info_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_info_ss = ViewFinder.castView(viewLlRemoteInfoSs, R.id.ll_remote_info_ss, "field 'll_remote_info_ss'", ConstraintLayout.class);
        this.viewLlRemoteInfoSs = viewLlRemoteInfoSs;
        viewLlRemoteInfoSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteMuteSs = ViewFinder.findView(view, R.id.ll_remote_mute_ss, "field 'll_remote_mute_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_mute_ss = ViewFinder.castView(viewLlRemoteMuteSs, R.id.ll_remote_mute_ss, "field 'll_remote_mute_ss'", LinearLayout.class);
        this.viewLlRemoteMuteSs = viewLlRemoteMuteSs;
        viewLlRemoteMuteSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteHomeSs = ViewFinder.findView(view, R.id.ll_remote_home_ss, "field 'll_remote_home_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_home_ss = ViewFinder.castView(viewLlRemoteHomeSs, R.id.ll_remote_home_ss, "field 'll_remote_home_ss'", ConstraintLayout.class);
        this.viewLlRemoteHomeSs = viewLlRemoteHomeSs;
        viewLlRemoteHomeSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // These views are only looked up and cast, with no click listener. Because of that they
        // are not kept in this class, and unbind() only nulls the fragment's fields for them.
        remoteSamsungFragment.ctCh = ViewFinder.findViewAsType(view, R.id.ctCh, "field 'ctCh'", ConstraintLayout.class);
        remoteSamsungFragment.ctVol = ViewFinder.findViewAsType(view, R.id.ctVol, "field 'ctVol'", ConstraintLayout.class);
        remoteSamsungFragment.imvIconTouch = ViewFinder.findViewAsType(view, R.id.imvIconTouch, "field 'imvIconTouch'", ImageView.class);
        remoteSamsungFragment.imvIconMouse = ViewFinder.findViewAsType(view, R.id.imvIconMouse, "field 'imvIconMouse'", ImageView.class);
        View viewLlRemoteChannelSs = ViewFinder.findView(view, R.id.ll_remote_channel_ss, "field 'll_remote_channel_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_channel_ss = ViewFinder.castView(viewLlRemoteChannelSs, R.id.ll_remote_channel_ss, "field 'll_remote_channel_ss'", LinearLayout.class);
        this.viewLlRemoteChannelSs = viewLlRemoteChannelSs;
        viewLlRemoteChannelSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteProgramSs = ViewFinder.findView(view, R.id.ll_remote_program_ss, "field 'll_remote_program_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_program_ss = ViewFinder.castView(viewLlRemoteProgramSs, R.id.ll_remote_program_ss, "field 'll_remote_program_ss'", LinearLayout.class);
        this.viewLlRemoteProgramSs = viewLlRemoteProgramSs;
        viewLlRemoteProgramSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // imvHome and the three container fields below are also bound without a listener, the same
        // way as ctCh and ctVol.
        remoteSamsungFragment.imvHome = ViewFinder.findViewAsType(view, R.id.imvHome, "field 'imvHome'", ImageView.class);
        remoteSamsungFragment.ctNumberSS = ViewFinder.findViewAsType(view, R.id.ctNumberSS, "field 'ctNumberSS'", ConstraintLayout.class);
        remoteSamsungFragment.ctTouchpadSS = ViewFinder.findViewAsType(view, R.id.ctTouchpadSS, "field 'ctTouchpadSS'", ConstraintLayout.class);
        remoteSamsungFragment.ctRemoteSS = ViewFinder.findViewAsType(view, R.id.ctRemoteSS, "field 'ctRemoteSS'", ConstraintLayout.class);
        View viewLlRemoteUpSs = ViewFinder.findView(view, R.id.ll_remote_up_ss, "field 'll_remote_up_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_up_ss = ViewFinder.castView(viewLlRemoteUpSs, R.id.ll_remote_up_ss, "field 'll_remote_up_ss'", LinearLayout.class);
        this.viewLlRemoteUpSs = viewLlRemoteUpSs;
        viewLlRemoteUpSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteDownSs = ViewFinder.findView(view, R.id.ll_remote_down_ss, "field 'll_remote_down_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_down_ss = ViewFinder.castView(viewLlRemoteDownSs, R.id.ll_remote_down_ss, "field 'll_remote_down_ss'", LinearLayout.class);
        this.viewLlRemoteDownSs = viewLlRemoteDownSs;
        viewLlRemoteDownSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteLeftSs = ViewFinder.findView(view, R.id.ll_remote_left_ss, "field 'll_remote_left_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_left_ss = ViewFinder.castView(viewLlRemoteLeftSs, R.id.ll_remote_left_ss, "field 'll_remote_left_ss'", LinearLayout.class);
        this.viewLlRemoteLeftSs = viewLlRemoteLeftSs;
        viewLlRemoteLeftSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteRightSs = ViewFinder.findView(view, R.id.ll_remote_right_ss, "field 'll_remote_right_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_right_ss = ViewFinder.castView(viewLlRemoteRightSs, R.id.ll_remote_right_ss, "field 'll_remote_right_ss'", LinearLayout.class);
        this.viewLlRemoteRightSs = viewLlRemoteRightSs;
        viewLlRemoteRightSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteOkSs = ViewFinder.findView(view, R.id.ll_remote_ok_ss, "field 'll_remote_ok_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_ok_ss = ViewFinder.castView(viewLlRemoteOkSs, R.id.ll_remote_ok_ss, "field 'll_remote_ok_ss'", ConstraintLayout.class);
        this.viewLlRemoteOkSs = viewLlRemoteOkSs;
        viewLlRemoteOkSs.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // This and the following views are bound only for the click, with no fragment field. To
        // drop one, remove it here, in its field, and in unbind() together, because unbind()
        // dereferences every stored view without a null check.
        View view2131362679 = ViewFinder.findView(view, R.id.view2131362679, "method 'onclick'");
        this.view2131362679 = view2131362679;
        view2131362679.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131362174 = ViewFinder.findView(view, R.id.view2131362174, "method 'onclick'");
        this.view2131362174 = view2131362174;
        view2131362174.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363830 = ViewFinder.findView(view, R.id.view2131363830, "method 'onclick'");
        this.view2131363830 = view2131363830;
        view2131363830.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363827 = ViewFinder.findView(view, R.id.view2131363827, "method 'onclick'");
        this.view2131363827 = view2131363827;
        view2131363827.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131362203 = ViewFinder.findView(view, R.id.view2131362203, "method 'onclick'");
        this.view2131362203 = view2131362203;
        view2131362203.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363241 = ViewFinder.findView(view, R.id.rlt_zero, "method 'onclick'");
        this.view2131363241 = view2131363241;
        view2131363241.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363213 = ViewFinder.findView(view, R.id.rlt_one, "method 'onclick'");
        this.view2131363213 = view2131363213;
        view2131363213.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363238 = ViewFinder.findView(view, R.id.rlt_two, "method 'onclick'");
        this.view2131363238 = view2131363238;
        view2131363238.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363236 = ViewFinder.findView(view, R.id.rlt_three, "method 'onclick'");
        this.view2131363236 = view2131363236;
        view2131363236.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363204 = ViewFinder.findView(view, R.id.rlt_four, "method 'onclick'");
        this.view2131363204 = view2131363204;
        view2131363204.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363203 = ViewFinder.findView(view, R.id.rlt_five, "method 'onclick'");
        this.view2131363203 = view2131363203;
        view2131363203.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363233 = ViewFinder.findView(view, R.id.rlt_six, "method 'onclick'");
        this.view2131363233 = view2131363233;
        view2131363233.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363232 = ViewFinder.findView(view, R.id.rlt_seven, "method 'onclick'");
        this.view2131363232 = view2131363232;
        view2131363232.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363202 = ViewFinder.findView(view, R.id.rlt_eight, "method 'onclick'");
        this.view2131363202 = view2131363202;
        view2131363202.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363211 = ViewFinder.findView(view, R.id.rlt_nine, "method 'onclick'");
        this.view2131363211 = view2131363211;
        view2131363211.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131362196 = ViewFinder.findView(view, R.id.ic_roku_power, "method 'onclick'");
        this.view2131362196 = view2131362196;
        view2131362196.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131362172 = ViewFinder.findView(view, R.id.view2131362172, "method 'onclick'");
        this.view2131362172 = view2131362172;
        view2131362172.setOnClickListener(
            new ViewClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
    }

    /**
     * Reverses the constructor. It nulls the fragment's bound fields, removes every click listener
     * this binding attached, and drops the binding's own view references. After this call, any
     * fragment code that reads those fields gets null.
     */
    public void unbind() {
        RemoteSamsungFragment remoteSamsungFragment = this.target;
        // A second call finds target already null and does nothing. This avoids a
        // NullPointerException on the view fields, which the first call has already cleared.
        if (remoteSamsungFragment != null) {
            // target is cleared before the fields, so the binding no longer refers to the fragment
            // while the cleanup below runs.
            this.target = null;
            // Only fields that the constructor assigned on the fragment are nulled here. A field
            // added to the constructor must also be added to this list, or the fragment keeps
            // holding that view after unbind.
            remoteSamsungFragment.ll_remote_return = null;
            remoteSamsungFragment.ll_record = null;
            remoteSamsungFragment.llTab = null;
            remoteSamsungFragment.llMouse = null;
            remoteSamsungFragment.ll_remote_vol_up_ss = null;
            remoteSamsungFragment.ll_remote_vol_dow_ss = null;
            remoteSamsungFragment.ll_remote_ch_up_ss = null;
            remoteSamsungFragment.ll_remote_ch_down_ss = null;
            remoteSamsungFragment.ll_remote_setting_ss = null;
            remoteSamsungFragment.ll_remote_info_ss = null;
            remoteSamsungFragment.ll_remote_mute_ss = null;
            remoteSamsungFragment.ll_remote_home_ss = null;
            remoteSamsungFragment.ctCh = null;
            remoteSamsungFragment.ctVol = null;
            remoteSamsungFragment.imvIconTouch = null;
            remoteSamsungFragment.imvIconMouse = null;
            remoteSamsungFragment.ll_remote_channel_ss = null;
            remoteSamsungFragment.ll_remote_program_ss = null;
            remoteSamsungFragment.imvHome = null;
            remoteSamsungFragment.ctNumberSS = null;
            remoteSamsungFragment.ctTouchpadSS = null;
            remoteSamsungFragment.ctRemoteSS = null;
            remoteSamsungFragment.ll_remote_up_ss = null;
            remoteSamsungFragment.ll_remote_down_ss = null;
            remoteSamsungFragment.ll_remote_left_ss = null;
            remoteSamsungFragment.ll_remote_right_ss = null;
            remoteSamsungFragment.ll_remote_ok_ss = null;
            // Clearing the listener breaks the link from the view to the fragment through the
            // anonymous listener. The view reference is then dropped so the binding no longer
            // holds it. Each of these calls relies on the constructor having set every stored view
            // to a non-null value.
            this.viewLlRemoteReturn.setOnClickListener(null);
            this.viewLlRemoteReturn = null;
            this.viewLlRecord.setOnClickListener(null);
            this.viewLlRecord = null;
            this.viewLlTab.setOnClickListener(null);
            this.viewLlTab = null;
            this.viewLlMouse.setOnClickListener(null);
            this.viewLlMouse = null;
            this.viewLlRemoteVolUpSs.setOnClickListener(null);
            this.viewLlRemoteVolUpSs = null;
            this.viewLlRemoteVolDowSs.setOnClickListener(null);
            this.viewLlRemoteVolDowSs = null;
            this.viewLlRemoteChUpSs.setOnClickListener(null);
            this.viewLlRemoteChUpSs = null;
            this.viewLlRemoteChDownSs.setOnClickListener(null);
            this.viewLlRemoteChDownSs = null;
            this.viewLlRemoteSettingSs.setOnClickListener(null);
            this.viewLlRemoteSettingSs = null;
            this.viewLlRemoteInfoSs.setOnClickListener(null);
            this.viewLlRemoteInfoSs = null;
            this.viewLlRemoteMuteSs.setOnClickListener(null);
            this.viewLlRemoteMuteSs = null;
            this.viewLlRemoteHomeSs.setOnClickListener(null);
            this.viewLlRemoteHomeSs = null;
            this.viewLlRemoteChannelSs.setOnClickListener(null);
            this.viewLlRemoteChannelSs = null;
            this.viewLlRemoteProgramSs.setOnClickListener(null);
            this.viewLlRemoteProgramSs = null;
            this.viewLlRemoteUpSs.setOnClickListener(null);
            this.viewLlRemoteUpSs = null;
            this.viewLlRemoteDownSs.setOnClickListener(null);
            this.viewLlRemoteDownSs = null;
            this.viewLlRemoteLeftSs.setOnClickListener(null);
            this.viewLlRemoteLeftSs = null;
            this.viewLlRemoteRightSs.setOnClickListener(null);
            this.viewLlRemoteRightSs = null;
            this.viewLlRemoteOkSs.setOnClickListener(null);
            this.viewLlRemoteOkSs = null;
            // The click-only views get the same treatment. They have no fragment field to null, so
            // this listener clear is their only cleanup.
            this.view2131362679.setOnClickListener(null);
            this.view2131362679 = null;
            this.view2131362174.setOnClickListener(null);
            this.view2131362174 = null;
            this.view2131363830.setOnClickListener(null);
            this.view2131363830 = null;
            this.view2131363827.setOnClickListener(null);
            this.view2131363827 = null;
            this.view2131362203.setOnClickListener(null);
            this.view2131362203 = null;
            this.view2131363241.setOnClickListener(null);
            this.view2131363241 = null;
            this.view2131363213.setOnClickListener(null);
            this.view2131363213 = null;
            this.view2131363238.setOnClickListener(null);
            this.view2131363238 = null;
            this.view2131363236.setOnClickListener(null);
            this.view2131363236 = null;
            this.view2131363204.setOnClickListener(null);
            this.view2131363204 = null;
            this.view2131363203.setOnClickListener(null);
            this.view2131363203 = null;
            this.view2131363233.setOnClickListener(null);
            this.view2131363233 = null;
            this.view2131363232.setOnClickListener(null);
            this.view2131363232 = null;
            this.view2131363202.setOnClickListener(null);
            this.view2131363202 = null;
            this.view2131363211.setOnClickListener(null);
            this.view2131363211 = null;
            this.view2131362196.setOnClickListener(null);
            this.view2131362196 = null;
            this.view2131362172.setOnClickListener(null);
            this.view2131362172 = null;
        }
    }
}
