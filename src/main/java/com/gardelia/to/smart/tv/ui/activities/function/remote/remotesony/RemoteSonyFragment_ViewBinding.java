/*
 * Binds the views of a RemoteSonyFragment layout to the fragment's fields and sends clicks on all
 * 34 clickable views to the fragment's single onclick method. The constructor looks up each view
 * by id in the inflated root, stores typed references on the fragment, and keeps its own reference
 * to every clickable view. unbind walks the same views to null the fragment fields, remove each
 * click listener and drop this class's own references. The constructor runs once on the UI thread
 * after the layout exists, and unbind may run at most once afterwards, because a second call
 * throws.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotesony;

import com.gardelia.to.smart.tv.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class RemoteSonyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value marks the binding as
     * already cleared, and unbind checks for it.
     */
    public RemoteSonyFragment target;
    /**
     * Each view* field keeps a clickable view that is also stored on the fragment. unbind nulls
     * the fragment fields before it removes listeners, so it needs this second reference to reach
     * those views.
     */
    public View viewRemoteSonyUp;
    public View viewRemoteSonyRight;
    public View viewRemoteSonyBottom;
    public View viewRemoteSonyLeft;
    public View viewRemoteSonyOk;
    public View viewRemoteSonyVolumeUp;
    public View viewRemoteSonyVolumeDown;
    public View viewRemoteSonyChannelUp;
    public View viewRemoteSonyChannelDown;
    /**
     * Each clickView* field keeps a clickable view that has no fragment field. This reference is
     * the only way unbind can reach the view to remove its listener.
     */
    public View clickView2131362700;
    public View clickView2131362686;
    public View clickView2131362697;
    public View clickView2131362685;
    public View clickView2131362699;
    public View clickView2131362698;
    public View clickView2131362695;
    public View clickView2131362703;
    public View clickView2131362691;
    public View clickView2131362688;
    public View clickView2131362694;
    public View clickView2131362702;
    public View clickView2131362693;
    public View clickView2131363241;
    public View clickView2131363213;
    public View clickView2131363238;
    public View clickView2131363236;
    public View clickView2131363204;
    public View clickView2131363203;
    public View clickView2131363233;
    public View clickView2131363232;
    public View clickView2131363202;
    public View clickView2131363211;
    public View clickView2131362172;
    public View clickView2131362182;

    /**
     * source is the inflated root that is searched for every id. Each findRequired* call throws an
     * exception whose message includes the quoted description when the id is missing. A layout
     * that lacks any of these views therefore fails here, rather than later with a null field in
     * the fragment.
     */
    @UiThread
    public RemoteSonyFragment_ViewBinding(final RemoteSonyFragment target, View source) {
        this.target = target;

        // Containers that are never clicked are looked up and cast in one call. The class argument
        // sets the type the found view must have, and a view of another type makes the call throw.
        target.ctNumberSony = Utils.findRequiredViewAsType(source, R.id.ctNumberSony, "field 'ctNumberSony'", ConstraintLayout.class);
        target.ctTouchpadSony = Utils.findRequiredViewAsType(source, R.id.ctTouchpadSony, "field 'ctTouchpadSony'", ConstraintLayout.class);
        target.ctRemoteSony = Utils.findRequiredViewAsType(source, R.id.ctRemoteSony, "field 'ctRemoteSony'", ConstraintLayout.class);
        // imvHomeSony is given the plain View returned by the lookup, with no cast.
        target.imvHomeSony = Utils.findRequiredView(source, R.id.imvHomeSony, "field 'imvHomeSony'");
        // view is reused for every clickable lookup. Each value is copied to its own field before
        // the next lookup overwrites it.
        View view;
        // For clickable views that also have a fragment field, the lookup and the cast are split.
        // This lets the same uncast view be kept for its listener and for unbind, while the
        // fragment gets the typed reference.
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyUp, "field 'll_remoteSonyUp' and method 'onclick'");
        target.ll_remoteSonyUp = Utils.castView(view, R.id.ll_remoteSonyUp, "field 'll_remoteSonyUp'", LinearLayout.class);
        viewRemoteSonyUp = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // double tap reaches onclick once. Every listener passes on the clicked view, so onclick
        // must tell the buttons apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyRight, "field 'll_remoteSonyRight' and method 'onclick'");
        target.ll_remoteSonyRight = Utils.castView(view, R.id.ll_remoteSonyRight, "field 'll_remoteSonyRight'", LinearLayout.class);
        viewRemoteSonyRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyBottom, "field 'll_remoteSonyBottom' and method 'onclick'");
        target.ll_remoteSonyBottom = Utils.castView(view, R.id.ll_remoteSonyBottom, "field 'll_remoteSonyBottom'", LinearLayout.class);
        viewRemoteSonyBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyLeft, "field 'll_remoteSonyLeft' and method 'onclick'");
        target.ll_remoteSonyLeft = Utils.castView(view, R.id.ll_remoteSonyLeft, "field 'll_remoteSonyLeft'", LinearLayout.class);
        viewRemoteSonyLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyOk, "field 'll_remoteSonyOk' and method 'onclick'");
        // The OK key is cast to ConstraintLayout, while the other directional keys use
        // LinearLayout. The fragment field must have that type, and changing the layout tag for
        // this id makes the cast throw.
        target.ll_remoteSonyOk = Utils.castView(view, R.id.ll_remoteSonyOk, "field 'll_remoteSonyOk'", ConstraintLayout.class);
        viewRemoteSonyOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyVolumeUp, "field 'll_remoteSonyVolumeUp' and method 'onclick'");
        target.ll_remoteSonyVolumeUp = Utils.castView(view, R.id.ll_remoteSonyVolumeUp, "field 'll_remoteSonyVolumeUp'", LinearLayout.class);
        viewRemoteSonyVolumeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyVolumeDown, "field 'll_remoteSonyVolumeDown' and method 'onclick'");
        target.ll_remoteSonyVolumeDown = Utils.castView(view, R.id.ll_remoteSonyVolumeDown, "field 'll_remoteSonyVolumeDown'", LinearLayout.class);
        viewRemoteSonyVolumeDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyChannelUp, "field 'll_remoteSonyChannelUp' and method 'onclick'");
        target.ll_remoteSonyChannelUp = Utils.castView(view, R.id.ll_remoteSonyChannelUp, "field 'll_remoteSonyChannelUp'", LinearLayout.class);
        viewRemoteSonyChannelUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remoteSonyChannelDown, "field 'll_remoteSonyChannelDown' and method 'onclick'");
        target.ll_remoteSonyChannelDown = Utils.castView(view, R.id.ll_remoteSonyChannelDown, "field 'll_remoteSonyChannelDown'", LinearLayout.class);
        viewRemoteSonyChannelDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // These two containers sit between the clickable bindings but get no listener. unbind only
        // nulls their fragment fields.
        target.ctChSony = Utils.findRequiredViewAsType(source, R.id.ctChSony, "field 'ctChSony'", ConstraintLayout.class);
        target.ctVolSony = Utils.findRequiredViewAsType(source, R.id.ctVolSony, "field 'ctVolSony'", ConstraintLayout.class);
        // From here on, views are bound only for their click. The description names just the
        // method, and each view is held only in a clickView* field of this class.
        view = Utils.findRequiredView(source, R.id.key_sony_back, "method 'onclick'");
        clickView2131362700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_help, "method 'onclick'");
        clickView2131362686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_options, "method 'onclick'");
        clickView2131362697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_audio, "method 'onclick'");
        clickView2131362685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_previous, "method 'onclick'");
        clickView2131362699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_play_pause, "method 'onclick'");
        clickView2131362698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_next, "method 'onclick'");
        clickView2131362695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_stop, "method 'onclick'");
        clickView2131362703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_home, "method 'onclick'");
        clickView2131362691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_dot, "method 'onclick'");
        clickView2131362688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_mute, "method 'onclick'");
        clickView2131362694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_input, "method 'onclick'");
        clickView2131362702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_sync_menu, "method 'onclick'");
        clickView2131362693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The digit keys follow, from rlt_zero through rlt_nine. Each forwards to the same onclick
        // as the other keys.
        view = Utils.findRequiredView(source, R.id.rlt_zero, "method 'onclick'");
        clickView2131363241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_one, "method 'onclick'");
        clickView2131363213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_two, "method 'onclick'");
        clickView2131363238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_three, "method 'onclick'");
        clickView2131363236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_four, "method 'onclick'");
        clickView2131363204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_five, "method 'onclick'");
        clickView2131363203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_six, "method 'onclick'");
        clickView2131363233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_seven, "method 'onclick'");
        clickView2131363232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_eight, "method 'onclick'");
        clickView2131363202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_nine, "method 'onclick'");
        clickView2131363211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // To add a key, declare a field, add a lookup and a listener here, and add a matching
        // listener removal in unbind. Without that removal, the listener stays on the view after
        // unbind.
        view = Utils.findRequiredView(source, R.id.key_color_menu, "method 'onclick'");
        clickView2131362172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_sony_power, "method 'onclick'");
        clickView2131362182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Clears everything the constructor set: first the fragment fields, then the listeners and
     * this class's own view references. target is nulled before any other step, so a repeated call
     * hits the IllegalStateException check.
     */
    @Override
    public void unbind() {
        RemoteSonyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fragment fields that the constructor assigned are nulled. A newly bound field
        // needs its own line here, or the fragment keeps a reference to the old view.
        target.ctNumberSony = null;
        target.ctTouchpadSony = null;
        target.ctRemoteSony = null;
        target.imvHomeSony = null;
        target.ll_remoteSonyUp = null;
        target.ll_remoteSonyRight = null;
        target.ll_remoteSonyBottom = null;
        target.ll_remoteSonyLeft = null;
        target.ll_remoteSonyOk = null;
        target.ll_remoteSonyVolumeUp = null;
        target.ll_remoteSonyVolumeDown = null;
        target.ll_remoteSonyChannelUp = null;
        target.ll_remoteSonyChannelDown = null;
        target.ctChSony = null;
        target.ctVolSony = null;

        // Each anonymous listener holds the fragment through the captured target parameter.
        // Setting the listener to null breaks that link, and nulling the field then lets this
        // binding release the view.
        viewRemoteSonyUp.setOnClickListener(null);
        viewRemoteSonyUp = null;
        viewRemoteSonyRight.setOnClickListener(null);
        viewRemoteSonyRight = null;
        viewRemoteSonyBottom.setOnClickListener(null);
        viewRemoteSonyBottom = null;
        viewRemoteSonyLeft.setOnClickListener(null);
        viewRemoteSonyLeft = null;
        viewRemoteSonyOk.setOnClickListener(null);
        viewRemoteSonyOk = null;
        viewRemoteSonyVolumeUp.setOnClickListener(null);
        viewRemoteSonyVolumeUp = null;
        viewRemoteSonyVolumeDown.setOnClickListener(null);
        viewRemoteSonyVolumeDown = null;
        viewRemoteSonyChannelUp.setOnClickListener(null);
        viewRemoteSonyChannelUp = null;
        viewRemoteSonyChannelDown.setOnClickListener(null);
        viewRemoteSonyChannelDown = null;
        // Views bound only for clicks are released in the same way. Each pair of lines matches one
        // lookup in the constructor, so the two lists must be kept in step.
        clickView2131362700.setOnClickListener(null);
        clickView2131362700 = null;
        clickView2131362686.setOnClickListener(null);
        clickView2131362686 = null;
        clickView2131362697.setOnClickListener(null);
        clickView2131362697 = null;
        clickView2131362685.setOnClickListener(null);
        clickView2131362685 = null;
        clickView2131362699.setOnClickListener(null);
        clickView2131362699 = null;
        clickView2131362698.setOnClickListener(null);
        clickView2131362698 = null;
        clickView2131362695.setOnClickListener(null);
        clickView2131362695 = null;
        clickView2131362703.setOnClickListener(null);
        clickView2131362703 = null;
        clickView2131362691.setOnClickListener(null);
        clickView2131362691 = null;
        clickView2131362688.setOnClickListener(null);
        clickView2131362688 = null;
        clickView2131362694.setOnClickListener(null);
        clickView2131362694 = null;
        clickView2131362702.setOnClickListener(null);
        clickView2131362702 = null;
        clickView2131362693.setOnClickListener(null);
        clickView2131362693 = null;
        clickView2131363241.setOnClickListener(null);
        clickView2131363241 = null;
        clickView2131363213.setOnClickListener(null);
        clickView2131363213 = null;
        clickView2131363238.setOnClickListener(null);
        clickView2131363238 = null;
        clickView2131363236.setOnClickListener(null);
        clickView2131363236 = null;
        clickView2131363204.setOnClickListener(null);
        clickView2131363204 = null;
        clickView2131363203.setOnClickListener(null);
        clickView2131363203 = null;
        clickView2131363233.setOnClickListener(null);
        clickView2131363233 = null;
        clickView2131363232.setOnClickListener(null);
        clickView2131363232 = null;
        clickView2131363202.setOnClickListener(null);
        clickView2131363202 = null;
        clickView2131363211.setOnClickListener(null);
        clickView2131363211 = null;
        clickView2131362172.setOnClickListener(null);
        clickView2131362172 = null;
        clickView2131362182.setOnClickListener(null);
        clickView2131362182 = null;
    }
}
