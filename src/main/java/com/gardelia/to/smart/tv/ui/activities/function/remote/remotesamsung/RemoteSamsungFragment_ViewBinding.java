/*
 * Connects the views of a remote-control layout to a RemoteSamsungFragment and sends their clicks
 * to that fragment. The constructor looks up each required view by resource id under the given
 * root. Where the fragment has a matching field, it casts the view into that field. It attaches a
 * debouncing click listener that forwards to the fragment's onclick method. Views that carry a
 * listener are also kept in this object's own fields, so unbind can later detach every listener
 * and clear the fragment's view fields; the constructor must run before unbind, and unbind does
 * its work at most once per binding.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotesamsung;

import com.gardelia.to.smart.tv.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

/**
 * Implements Unbinder, so whoever holds this object can release the fragment's views with one
 * call. State is the target fragment plus one View reference per clickable view. Those references
 * are needed because some listeners sit on views that have no fragment field of their own.
 */
public class RemoteSamsungFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled and whose onclick receives clicks. It is non-null from
     * construction until the first unbind, after which its null value marks the binding as already
     * released.
     */
    public RemoteSamsungFragment target;
    /**
     * Each of these holds the same View that was cast into the fragment field of the matching
     * name. It is kept here as a plain View so unbind can still call setOnClickListener(null) on
     * it after the fragment field has been cleared.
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
     * These hold views that are bound only for clicks. No fragment field receives them, so this
     * object holds the references that unbind uses to detach their listeners.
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
     * Runs on the main thread, as view access requires. Every lookup is required: if any id is
     * missing from the view tree or has an unexpected class, the library throws before the
     * constructor returns. That leaves the earlier fragment fields set and attached listeners in
     * place, with no binding object to unbind them.
     */
    @UiThread
    public RemoteSamsungFragment_ViewBinding(final RemoteSamsungFragment remoteSamsungFragment, View view) {
        // Stored before any lookup so that unbind, which checks this field, has the fragment to
        // clear.
        this.target = remoteSamsungFragment;
        // Returns the view with this id under the root or throws IllegalStateException. The
        // description string only feeds that exception's message, naming the field and method the
        // view was needed for.
        View viewLlRemoteReturn = Utils.findRequiredView(view, R.id.ll_remote_return, "field 'll_remote_return' and method 'onclick'");
        // castView checks the found view against ConstraintLayout and throws with the given
        // message if it does not match. For example, if the layout turned this id into a
        // LinearLayout, binding would fail here rather than at first use inside the fragment.
        remoteSamsungFragment.ll_remote_return = Utils.castView(viewLlRemoteReturn, R.id.ll_remote_return, "field 'll_remote_return'", ConstraintLayout.class);
        // Kept apart from the fragment field because unbind nulls the fragment field first and
        // still needs the view afterwards.
        this.viewLlRemoteReturn = viewLlRemoteReturn;
        // DebouncingOnClickListener shares one enabled flag across all its instances. The first
        // click clears the flag and posts a runnable to the view that sets it again. A second tap
        // on any bound button before that runnable runs is dropped instead of reaching onclick
        // twice.
        viewLlRemoteReturn.setOnClickListener(
            new DebouncingOnClickListener() {
                // doClick is the hook the debouncing listener calls only when the shared flag
                // allows a click; the View passed in is the clicked view itself.
                @Override
                public void doClick(View view) {
                    // Every bound button calls this same fragment method with the clicked view, so
                    // that view is the only thing that tells onclick which button was pressed.
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // Same three steps as above: required lookup, cast (here to LinearLayout) for the fragment
        // field, then a forwarding listener. Every field-backed binding below follows this pattern
        // and differs only in id, field name and cast type.
        View viewLlRecord = Utils.findRequiredView(view, R.id.ll_record, "field 'll_record' and method 'onclick'");
        remoteSamsungFragment.ll_record = Utils.castView(viewLlRecord, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        this.viewLlRecord = viewLlRecord;
        viewLlRecord.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // The description strings repeat these camel-case names exactly, so a failed lookup
        // reports the real fragment field and method.
        View viewLlTab = Utils.findRequiredView(view, R.id.llTab, "field 'llTab' and method 'onclick'");
        remoteSamsungFragment.llTab = Utils.castView(viewLlTab, R.id.llTab, "field 'llTab'", LinearLayout.class);
        this.viewLlTab = viewLlTab;
        viewLlTab.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // llMouse gets a listener here, while imvIconMouse and imvIconTouch, bound later, get no
        // listener from this class.
        View viewLlMouse = Utils.findRequiredView(view, R.id.llMouse, "field 'llMouse' and method 'onclick'");
        remoteSamsungFragment.llMouse = Utils.castView(viewLlMouse, R.id.llMouse, "field 'llMouse'", LinearLayout.class);
        this.viewLlMouse = viewLlMouse;
        viewLlMouse.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // The volume and channel up/down views are each cast to LinearLayout. Their containers
        // ctVol and ctCh are bound further down without any listener.
        View viewLlRemoteVolUpSs = Utils.findRequiredView(view, R.id.ll_remote_vol_up_ss, "field 'll_remote_vol_up_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_vol_up_ss = Utils.castView(viewLlRemoteVolUpSs, R.id.ll_remote_vol_up_ss, "field 'll_remote_vol_up_ss'", LinearLayout.class);
        this.viewLlRemoteVolUpSs = viewLlRemoteVolUpSs;
        viewLlRemoteVolUpSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteVolDowSs = Utils.findRequiredView(view, R.id.ll_remote_vol_dow_ss, "field 'll_remote_vol_dow_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_vol_dow_ss = Utils.castView(viewLlRemoteVolDowSs, R.id.ll_remote_vol_dow_ss, "field 'll_remote_vol_dow_ss'", LinearLayout.class);
        this.viewLlRemoteVolDowSs = viewLlRemoteVolDowSs;
        viewLlRemoteVolDowSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteChUpSs = Utils.findRequiredView(view, R.id.ll_remote_ch_up_ss, "field 'll_remote_ch_up_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_ch_up_ss = Utils.castView(viewLlRemoteChUpSs, R.id.ll_remote_ch_up_ss, "field 'll_remote_ch_up_ss'", LinearLayout.class);
        this.viewLlRemoteChUpSs = viewLlRemoteChUpSs;
        viewLlRemoteChUpSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteChDownSs = Utils.findRequiredView(view, R.id.ll_remote_ch_down_ss, "field 'll_remote_ch_down_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_ch_down_ss = Utils.castView(viewLlRemoteChDownSs, R.id.ll_remote_ch_down_ss, "field 'll_remote_ch_down_ss'", LinearLayout.class);
        this.viewLlRemoteChDownSs = viewLlRemoteChDownSs;
        viewLlRemoteChDownSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // Settings, info, mute and home follow. Info and home are cast to ConstraintLayout and the
        // rest to LinearLayout, and each cast type must agree with both the layout element and the
        // declared fragment field.
        View viewLlRemoteSettingSs = Utils.findRequiredView(view, R.id.ll_remote_setting_ss, "field 'll_remote_setting_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_setting_ss = Utils.castView(viewLlRemoteSettingSs, R.id.ll_remote_setting_ss, "field 'll_remote_setting_ss'", LinearLayout.class);
        this.viewLlRemoteSettingSs = viewLlRemoteSettingSs;
        viewLlRemoteSettingSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteInfoSs = Utils.findRequiredView(view, R.id.ll_remote_info_ss, "field 'll_remote_info_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_info_ss = Utils.castView(viewLlRemoteInfoSs, R.id.ll_remote_info_ss, "field 'll_remote_info_ss'", ConstraintLayout.class);
        this.viewLlRemoteInfoSs = viewLlRemoteInfoSs;
        viewLlRemoteInfoSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteMuteSs = Utils.findRequiredView(view, R.id.ll_remote_mute_ss, "field 'll_remote_mute_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_mute_ss = Utils.castView(viewLlRemoteMuteSs, R.id.ll_remote_mute_ss, "field 'll_remote_mute_ss'", LinearLayout.class);
        this.viewLlRemoteMuteSs = viewLlRemoteMuteSs;
        viewLlRemoteMuteSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteHomeSs = Utils.findRequiredView(view, R.id.ll_remote_home_ss, "field 'll_remote_home_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_home_ss = Utils.castView(viewLlRemoteHomeSs, R.id.ll_remote_home_ss, "field 'll_remote_home_ss'", ConstraintLayout.class);
        this.viewLlRemoteHomeSs = viewLlRemoteHomeSs;
        viewLlRemoteHomeSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // These four views receive no listener, so a single call does lookup and cast together,
        // and nothing is kept in this object. Unbind only clears them on the fragment.
        remoteSamsungFragment.ctCh = Utils.findRequiredViewAsType(view, R.id.ctCh, "field 'ctCh'", ConstraintLayout.class);
        remoteSamsungFragment.ctVol = Utils.findRequiredViewAsType(view, R.id.ctVol, "field 'ctVol'", ConstraintLayout.class);
        remoteSamsungFragment.imvIconTouch = Utils.findRequiredViewAsType(view, R.id.imvIconTouch, "field 'imvIconTouch'", ImageView.class);
        remoteSamsungFragment.imvIconMouse = Utils.findRequiredViewAsType(view, R.id.imvIconMouse, "field 'imvIconMouse'", ImageView.class);
        // Channel and program views resume the listener pattern. Their position in the constructor
        // changes nothing, except which fields are already set if an earlier lookup throws.
        View viewLlRemoteChannelSs = Utils.findRequiredView(view, R.id.ll_remote_channel_ss, "field 'll_remote_channel_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_channel_ss = Utils.castView(viewLlRemoteChannelSs, R.id.ll_remote_channel_ss, "field 'll_remote_channel_ss'", LinearLayout.class);
        this.viewLlRemoteChannelSs = viewLlRemoteChannelSs;
        viewLlRemoteChannelSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteProgramSs = Utils.findRequiredView(view, R.id.ll_remote_program_ss, "field 'll_remote_program_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_program_ss = Utils.castView(viewLlRemoteProgramSs, R.id.ll_remote_program_ss, "field 'll_remote_program_ss'", LinearLayout.class);
        this.viewLlRemoteProgramSs = viewLlRemoteProgramSs;
        viewLlRemoteProgramSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // imvHome is filled in for the fragment only; it is a separate view from ll_remote_home_ss
        // and gets no click routing here.
        remoteSamsungFragment.imvHome = Utils.findRequiredViewAsType(view, R.id.imvHome, "field 'imvHome'", ImageView.class);
        // Panel containers bound without listeners, like the group above, so this binding forwards
        // no click on these containers themselves.
        remoteSamsungFragment.ctNumberSS = Utils.findRequiredViewAsType(view, R.id.ctNumberSS, "field 'ctNumberSS'", ConstraintLayout.class);
        remoteSamsungFragment.ctTouchpadSS = Utils.findRequiredViewAsType(view, R.id.ctTouchpadSS, "field 'ctTouchpadSS'", ConstraintLayout.class);
        remoteSamsungFragment.ctRemoteSS = Utils.findRequiredViewAsType(view, R.id.ctRemoteSS, "field 'ctRemoteSS'", ConstraintLayout.class);
        // Direction pad: up, down, left and right are cast to LinearLayout, while the OK view
        // below is cast to ConstraintLayout. The layout cannot swap these element types without
        // matching changes to the cast types here.
        View viewLlRemoteUpSs = Utils.findRequiredView(view, R.id.ll_remote_up_ss, "field 'll_remote_up_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_up_ss = Utils.castView(viewLlRemoteUpSs, R.id.ll_remote_up_ss, "field 'll_remote_up_ss'", LinearLayout.class);
        this.viewLlRemoteUpSs = viewLlRemoteUpSs;
        viewLlRemoteUpSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteDownSs = Utils.findRequiredView(view, R.id.ll_remote_down_ss, "field 'll_remote_down_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_down_ss = Utils.castView(viewLlRemoteDownSs, R.id.ll_remote_down_ss, "field 'll_remote_down_ss'", LinearLayout.class);
        this.viewLlRemoteDownSs = viewLlRemoteDownSs;
        viewLlRemoteDownSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteLeftSs = Utils.findRequiredView(view, R.id.ll_remote_left_ss, "field 'll_remote_left_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_left_ss = Utils.castView(viewLlRemoteLeftSs, R.id.ll_remote_left_ss, "field 'll_remote_left_ss'", LinearLayout.class);
        this.viewLlRemoteLeftSs = viewLlRemoteLeftSs;
        viewLlRemoteLeftSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View viewLlRemoteRightSs = Utils.findRequiredView(view, R.id.ll_remote_right_ss, "field 'll_remote_right_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_right_ss = Utils.castView(viewLlRemoteRightSs, R.id.ll_remote_right_ss, "field 'll_remote_right_ss'", LinearLayout.class);
        this.viewLlRemoteRightSs = viewLlRemoteRightSs;
        viewLlRemoteRightSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // OK is the one direction-pad view cast to ConstraintLayout, and the fragment field
        // ll_remote_ok_ss receives it with that type.
        View viewLlRemoteOkSs = Utils.findRequiredView(view, R.id.ll_remote_ok_ss, "field 'll_remote_ok_ss' and method 'onclick'");
        remoteSamsungFragment.ll_remote_ok_ss = Utils.castView(viewLlRemoteOkSs, R.id.ll_remote_ok_ss, "field 'll_remote_ok_ss'", ConstraintLayout.class);
        this.viewLlRemoteOkSs = viewLlRemoteOkSs;
        viewLlRemoteOkSs.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // From here on each view is looked up only for its click method, as the "method 'onclick'"
        // message says. Nothing is cast and no fragment field is set, so only the listener and the
        // stored reference tie the view to the fragment.
        View view2131362679 = Utils.findRequiredView(view, R.id.key_samsung_source_2, "method 'onclick'");
        this.view2131362679 = view2131362679;
        view2131362679.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // key_samsung_exit and the keys that follow are click-only: their ids are used for lookup,
        // but this class gives the fragment no field for them.
        View view2131362174 = Utils.findRequiredView(view, R.id.key_samsung_exit, "method 'onclick'");
        this.view2131362174 = view2131362174;
        view2131362174.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // key_home_or_back_2 and key_exit_or_back_2 are views distinct from any home or exit view
        // above, each with its own listener and stored reference.
        View view2131363830 = Utils.findRequiredView(view, R.id.key_home_or_back_2, "method 'onclick'");
        this.view2131363830 = view2131363830;
        view2131363830.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363827 = Utils.findRequiredView(view, R.id.key_exit_or_back_2, "method 'onclick'");
        this.view2131363827 = view2131363827;
        view2131363827.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // key_samsung_source and key_samsung_source_2 are two distinct views, each with its own
        // listener, and both end in the same onclick call.
        View view2131362203 = Utils.findRequiredView(view, R.id.key_samsung_source, "method 'onclick'");
        this.view2131362203 = view2131362203;
        view2131362203.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // Digit keys zero to nine each get their own field and listener. A field's numeric name
        // cannot be derived from its digit, so match a key to its field through the R.id on its
        // lookup line.
        View view2131363241 = Utils.findRequiredView(view, R.id.rlt_zero, "method 'onclick'");
        this.view2131363241 = view2131363241;
        view2131363241.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363213 = Utils.findRequiredView(view, R.id.rlt_one, "method 'onclick'");
        this.view2131363213 = view2131363213;
        view2131363213.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363238 = Utils.findRequiredView(view, R.id.rlt_two, "method 'onclick'");
        this.view2131363238 = view2131363238;
        view2131363238.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363236 = Utils.findRequiredView(view, R.id.rlt_three, "method 'onclick'");
        this.view2131363236 = view2131363236;
        view2131363236.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363204 = Utils.findRequiredView(view, R.id.rlt_four, "method 'onclick'");
        this.view2131363204 = view2131363204;
        view2131363204.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363203 = Utils.findRequiredView(view, R.id.rlt_five, "method 'onclick'");
        this.view2131363203 = view2131363203;
        view2131363203.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363233 = Utils.findRequiredView(view, R.id.rlt_six, "method 'onclick'");
        this.view2131363233 = view2131363233;
        view2131363233.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363232 = Utils.findRequiredView(view, R.id.rlt_seven, "method 'onclick'");
        this.view2131363232 = view2131363232;
        view2131363232.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363202 = Utils.findRequiredView(view, R.id.rlt_eight, "method 'onclick'");
        this.view2131363202 = view2131363202;
        view2131363202.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        View view2131363211 = Utils.findRequiredView(view, R.id.rlt_nine, "method 'onclick'");
        this.view2131363211 = view2131363211;
        view2131363211.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // This id, ic_roku_power, must exist in this fragment's view tree for binding to succeed,
        // like every other required id here.
        View view2131362196 = Utils.findRequiredView(view, R.id.ic_roku_power, "method 'onclick'");
        this.view2131362196 = view2131362196;
        view2131362196.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
        // Last binding. If this lookup throws, every listener above is already attached but the
        // caller receives no binding object, so nothing can unbind them through this class.
        View view2131362172 = Utils.findRequiredView(view, R.id.key_color_menu, "method 'onclick'");
        this.view2131362172 = view2131362172;
        view2131362172.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    remoteSamsungFragment.onclick(view);
                }
            }
        );
    }

    /**
     * Releases the binding: clears the fragment's view fields, then removes each listener and
     * drops this object's view references. A second call finds target null and returns without
     * touching anything.
     */
    public void unbind() {
        // Read into a local so the body can still reach the fragment after target has been nulled.
        RemoteSamsungFragment remoteSamsungFragment = this.target;
        if (remoteSamsungFragment != null) {
            // Nulled before any other work, so any later call exits at the check above.
            this.target = null;
            // Clears every field the constructor set on the fragment, including those bound
            // without listeners, so the fragment no longer references the old view tree.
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
            // Removing each listener drops the view's reference to its anonymous listener, which
            // captured the fragment. Without this, the view tree would keep reaching the fragment
            // after unbind. In this class these fields are set in the constructor and nulled only
            // here, behind the target check, so on the first unbind each call reaches a non-null
            // view.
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
            // Views bound for clicks alone have no fragment field to clear, so here only their
            // listener and this object's reference are dropped.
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
            // The pairs can run in any order, but within each pair the listener must be removed
            // before the field is nulled, since the field is the only handle on the view here.
            this.view2131362172.setOnClickListener(null);
            this.view2131362172 = null;
        }
    }
}
