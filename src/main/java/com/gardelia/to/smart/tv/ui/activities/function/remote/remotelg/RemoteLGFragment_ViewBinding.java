/*
 * Connects a RemoteLGFragment to the views of its inflated layout and sends their clicks back to
 * it. The constructor finds each view under the given source view. It stores the containers and
 * remote buttons into the fragment's fields and gives every clickable view a debouncing listener
 * that forwards to the fragment's single onclick method. Because every button goes to that one
 * method, onclick has to tell them apart by the view it receives. The clickable views are also
 * kept in this object's own fields, so unbind can later remove those listeners and clear the
 * fragment's fields. unbind may run only once per binding; a second call throws.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotelg;

import com.gardelia.to.smart.tv.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

/**
 * Implements Unbinder, so the fragment's view fields are set only between construction and the
 * single unbind call.
 */
public class RemoteLGFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and that null is what marks the
     * binding as already cleared.
     */
    public RemoteLGFragment target;
    /**
     * Each View field below keeps one clickable view so unbind can remove its listener; for
     * example viewRemoteUp holds rlt_remote_up and view2131363230 holds key_mute.
     */
    public View viewRemoteUp;
    public View viewRemoteRight;
    public View viewRemoteOk;
    public View viewRemoteDown;
    public View viewRemoteLeft;
    public View viewRemoteVolumeUp;
    public View viewRemoteVolumeDown;
    public View viewRemoteChUp;
    public View viewRemoteChDown;
    /**
     * The fields from here to the end are kept only for listener removal: their lookups name only
     * the method 'onclick', so the fragment has no field for these views.
     */
    public View view2131363230;
    public View view2131363222;
    public View view2131363221;
    public View view2131363217;
    public View view2131363223;
    public View view2131363226;
    public View view2131362672;
    public View view2131362175;
    public View view2131362167;
    public View view2131362173;
    public View view2131362664;
    public View view2131362181;
    public View view2131363830;
    public View view2131363827;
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
    public View view2131362172;

    /**
     * Must run on the main thread, since it reads views and sets listeners on them.
     */
    @UiThread
    public RemoteLGFragment_ViewBinding(final RemoteLGFragment target, View source) {
        // Stored before any lookup; if a later required lookup throws, the constructor fails and
        // no binding object is returned at all.
        this.target = target;

        // Reused holder for the current lookup; each block copies it into a field of its own
        // before the next lookup replaces it.
        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not a
        // ConstraintLayout; the quoted text names the field in that error.
        target.ctNumberLG = Utils.findRequiredViewAsType(source, R.id.ctNumberLG, "field 'ctNumberLG'", ConstraintLayout.class);
        target.ctTouchpadLG = Utils.findRequiredViewAsType(source, R.id.ctTouchpadLG, "field 'ctTouchpadLG'", ConstraintLayout.class);
        target.ctRemoteLG = Utils.findRequiredViewAsType(source, R.id.ctRemoteLG, "field 'ctRemoteLG'", ConstraintLayout.class);
        // imHomeLG is bound without a type check and gets no listener, so it takes no part in
        // click routing here.
        target.imHomeLG = Utils.findRequiredView(source, R.id.imHomeLG, "field 'imHomeLG'");
        // The description names both the field and onclick because this view is stored in the
        // fragment and also forwards clicks; it only shapes the error message.
        view = Utils.findRequiredView(source, R.id.rlt_remote_up, "field 'rlt_remote_up' and method 'onclick'");
        // castView checks that the found view is a LinearLayout before it is assigned; if the
        // layout uses another element type here, binding throws.
        target.rlt_remote_up = Utils.castView(view, R.id.rlt_remote_up, "field 'rlt_remote_up'", LinearLayout.class);
        // Keeping the view here as well lets unbind remove its listener even after the fragment's
        // field has been cleared.
        viewRemoteUp = view;
        // DebouncingOnClickListener ignores a click that arrives right after one it has just
        // handled, so a fast double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onclick with the clicked view, so the fragment
                // must tell buttons apart by that view argument.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_right, "field 'rlt_remote_right' and method 'onclick'");
        target.rlt_remote_right = Utils.castView(view, R.id.rlt_remote_right, "field 'rlt_remote_right'", LinearLayout.class);
        viewRemoteRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_ok, "field 'rlt_remote_ok' and method 'onclick'");
        // Unlike the four direction keys, the OK button must be a ConstraintLayout; the cast
        // throws if it is not.
        target.rlt_remote_ok = Utils.castView(view, R.id.rlt_remote_ok, "field 'rlt_remote_ok'", ConstraintLayout.class);
        viewRemoteOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_down, "field 'rlt_remote_down' and method 'onclick'");
        target.rlt_remote_down = Utils.castView(view, R.id.rlt_remote_down, "field 'rlt_remote_down'", LinearLayout.class);
        viewRemoteDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_left, "field 'rlt_remote_left' and method 'onclick'");
        target.rlt_remote_left = Utils.castView(view, R.id.rlt_remote_left, "field 'rlt_remote_left'", LinearLayout.class);
        viewRemoteLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_volume_up, "field 'rlt_remote_volume_up' and method 'onclick'");
        target.rlt_remote_volume_up = Utils.castView(view, R.id.rlt_remote_volume_up, "field 'rlt_remote_volume_up'", LinearLayout.class);
        viewRemoteVolumeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_volume_down, "field 'rlt_remote_volume_down' and method 'onclick'");
        target.rlt_remote_volume_down = Utils.castView(view, R.id.rlt_remote_volume_down, "field 'rlt_remote_volume_down'", LinearLayout.class);
        viewRemoteVolumeDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_ch_up, "field 'rlt_remote_ch_up' and method 'onclick'");
        target.rlt_remote_ch_up = Utils.castView(view, R.id.rlt_remote_ch_up, "field 'rlt_remote_ch_up'", LinearLayout.class);
        viewRemoteChUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_ch_down, "field 'rlt_remote_ch_down' and method 'onclick'");
        target.rlt_remote_ch_down = Utils.castView(view, R.id.rlt_remote_ch_down, "field 'rlt_remote_ch_down'", LinearLayout.class);
        viewRemoteChDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // ctVolLG and ctChlLG are plain containers with no listener, so no matching field is kept
        // here for them.
        target.ctVolLG = Utils.findRequiredViewAsType(source, R.id.ctVolLG, "field 'ctVolLG'", ConstraintLayout.class);
        target.ctChlLG = Utils.findRequiredViewAsType(source, R.id.ctChlLG, "field 'ctChlLG'", ConstraintLayout.class);
        // From here on each view is only wired to onclick; the fragment gets no field for it, so
        // the field in this object is its only stored reference.
        view = Utils.findRequiredView(source, R.id.key_mute, "method 'onclick'");
        view2131363230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_home_screen, "method 'onclick'");
        view2131363222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_lg_enter, "method 'onclick'");
        view2131363221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_lg_3d, "method 'onclick'");
        view2131363217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_lg_keyboard, "method 'onclick'");
        view2131363223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_lg_program_list, "method 'onclick'");
        view2131363226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_lg_no_action, "method 'onclick'");
        view2131362672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_guide, "method 'onclick'");
        view2131362175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_home_or_back, "method 'onclick'");
        view2131362167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_exit_or_back, "method 'onclick'");
        view2131362173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_lg_settings, "method 'onclick'");
        view2131362664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_power, "method 'onclick'");
        view2131362181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // key_home_or_back_2 and key_exit_or_back_2 are separate views from key_home_or_back and
        // key_exit_or_back. Each has its own listener, and all four call the same onclick.
        view = Utils.findRequiredView(source, R.id.key_home_or_back_2, "method 'onclick'");
        view2131363830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_exit_or_back_2, "method 'onclick'");
        view2131363827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The ten digit keys, rlt_zero through rlt_nine, are wired one by one; every one must
        // exist in the layout or binding throws.
        view = Utils.findRequiredView(source, R.id.rlt_zero, "method 'onclick'");
        view2131363241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_one, "method 'onclick'");
        view2131363213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_two, "method 'onclick'");
        view2131363238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_three, "method 'onclick'");
        view2131363236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_four, "method 'onclick'");
        view2131363204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_five, "method 'onclick'");
        view2131363203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_six, "method 'onclick'");
        view2131363233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_seven, "method 'onclick'");
        view2131363232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_eight, "method 'onclick'");
        view2131363202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_nine, "method 'onclick'");
        view2131363211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // key_color_menu is the last lookup; any id added to this binding needs a field here, a
        // lookup with a listener, and a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.key_color_menu, "method 'onclick'");
        view2131362172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Detaches this binding from the fragment: it first clears the fragment's view fields, then
     * strips the click listeners it added.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled below.
        RemoteLGFragment target = this.target;
        if (target == null) {
            // A second unbind throws IllegalStateException rather than doing nothing, because
            // this.target is already null after the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call hits the check above.
        this.target = null;

        // Only the fields this binding set are cleared; fragment code that reads them after unbind
        // will get null.
        target.ctNumberLG = null;
        target.ctTouchpadLG = null;
        target.ctRemoteLG = null;
        target.imHomeLG = null;
        target.rlt_remote_up = null;
        target.rlt_remote_right = null;
        target.rlt_remote_ok = null;
        target.rlt_remote_down = null;
        target.rlt_remote_left = null;
        target.rlt_remote_volume_up = null;
        target.rlt_remote_volume_down = null;
        target.rlt_remote_ch_up = null;
        target.rlt_remote_ch_down = null;
        target.ctVolLG = null;
        target.ctChlLG = null;

        // Each listener captures the fragment, so removing it stops the views from reaching the
        // fragment and calling onclick after its fields are null.
        viewRemoteUp.setOnClickListener(null);
        viewRemoteUp = null;
        viewRemoteRight.setOnClickListener(null);
        viewRemoteRight = null;
        viewRemoteOk.setOnClickListener(null);
        viewRemoteOk = null;
        viewRemoteDown.setOnClickListener(null);
        viewRemoteDown = null;
        viewRemoteLeft.setOnClickListener(null);
        viewRemoteLeft = null;
        viewRemoteVolumeUp.setOnClickListener(null);
        viewRemoteVolumeUp = null;
        viewRemoteVolumeDown.setOnClickListener(null);
        viewRemoteVolumeDown = null;
        viewRemoteChUp.setOnClickListener(null);
        viewRemoteChUp = null;
        viewRemoteChDown.setOnClickListener(null);
        viewRemoteChDown = null;
        // The same steps apply to the views held only here; none of them is null at this point,
        // because the constructor assigned all of them.
        view2131363230.setOnClickListener(null);
        view2131363230 = null;
        view2131363222.setOnClickListener(null);
        view2131363222 = null;
        view2131363221.setOnClickListener(null);
        view2131363221 = null;
        view2131363217.setOnClickListener(null);
        view2131363217 = null;
        view2131363223.setOnClickListener(null);
        view2131363223 = null;
        view2131363226.setOnClickListener(null);
        view2131363226 = null;
        view2131362672.setOnClickListener(null);
        view2131362672 = null;
        view2131362175.setOnClickListener(null);
        view2131362175 = null;
        view2131362167.setOnClickListener(null);
        view2131362167 = null;
        view2131362173.setOnClickListener(null);
        view2131362173 = null;
        view2131362664.setOnClickListener(null);
        view2131362664 = null;
        view2131362181.setOnClickListener(null);
        view2131362181 = null;
        view2131363830.setOnClickListener(null);
        view2131363830 = null;
        view2131363827.setOnClickListener(null);
        view2131363827 = null;
        view2131363241.setOnClickListener(null);
        view2131363241 = null;
        view2131363213.setOnClickListener(null);
        view2131363213 = null;
        view2131363238.setOnClickListener(null);
        view2131363238 = null;
        view2131363236.setOnClickListener(null);
        view2131363236 = null;
        view2131363204.setOnClickListener(null);
        view2131363204 = null;
        view2131363203.setOnClickListener(null);
        view2131363203 = null;
        view2131363233.setOnClickListener(null);
        view2131363233 = null;
        view2131363232.setOnClickListener(null);
        view2131363232 = null;
        view2131363202.setOnClickListener(null);
        view2131363202 = null;
        view2131363211.setOnClickListener(null);
        view2131363211 = null;
        // After key_color_menu is released, the binding holds no views and no target.
        view2131362172.setOnClickListener(null);
        view2131362172 = null;
    }
}
