/*
 * Constructed with the fragment and its inflated root, it looks up the bound views, writes them
 * into the fragment's fields and attaches one click listener per button. unbind reverses that: it
 * clears the fragment's fields, detaches the listeners and drops its own references, and it may be
 * called only once. Five buttons are both fields and click targets, eight are click targets only,
 * and three views are fields without clicks.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotefiretv;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gardelia.to.smart.tv.R;

/**
 * Binds the fragment's views and routes clicks on thirteen ids to target.onclick. The thirteen view
 * fields are kept so unbind can detach those listeners.
 */
public class RemoteFireTVFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    public RemoteFireTVFragment target;

    @UiThread
    public RemoteFireTVFragment_ViewBinding(final RemoteFireTVFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout
        // or the view has the wrong type, naming the field in the message, so layout changes fail
        // at bind time instead of later.
        target.ctRemoteLG = Utils.findRequiredViewAsType(source, R.id.ct_remote_lg, "field 'ctRemoteLG'", ConstraintLayout.class);
        target.ctTouchpadLG = Utils.findRequiredViewAsType(source, R.id.ct_touchpad_lg, "field 'ctTouchpadLG'", ConstraintLayout.class);
        // Kept as a plain View, so any view type works for the centre icon.
        target.imvHomeFireTV = Utils.findRequiredView(source, R.id.remote_center_icon, "field 'imvHomeFireTV'");
        View view;
        view = Utils.findRequiredView(source, R.id.rlt_remote_up, "field 'rlt_remote_up' and method 'onclick'");
        target.rlt_remote_up = Utils.castView(view, R.id.rlt_remote_up, "field 'rlt_remote_up'", LinearLayout.class);
        // Kept here because unbind removes the listener after the fragment's field has already
        // been cleared.
        upView = view;
        // Every button uses its own DebouncingOnClickListener, and all of them call the same
        // onclick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // An id that onclick has no case for falls through the switch and does nothing.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_right, "field 'rlt_remote_right' and method 'onclick'");
        target.rlt_remote_right = Utils.castView(view, R.id.rlt_remote_right, "field 'rlt_remote_right'", LinearLayout.class);
        rightView = view;
        // The same onclick serves every button, so adding a button means adding both a binding
        // here and a case in onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_ok, "field 'rlt_remote_ok' and method 'onclick'");
        target.rlt_remote_ok = Utils.castView(view, R.id.rlt_remote_ok, "field 'rlt_remote_ok'", ConstraintLayout.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_down, "field 'rlt_remote_down' and method 'onclick'");
        target.rlt_remote_down = Utils.castView(view, R.id.rlt_remote_down, "field 'rlt_remote_down'", LinearLayout.class);
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_left, "field 'rlt_remote_left' and method 'onclick'");
        target.rlt_remote_left = Utils.castView(view, R.id.rlt_remote_left, "field 'rlt_remote_left'", LinearLayout.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Home, back, menu and the buttons after them have no field on the fragment; only this
        // binding keeps them, for unbind.
        view = Utils.findRequiredView(source, R.id.rlt_remote_home, "method 'onclick'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_back, "method 'onclick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_menu, "method 'onclick'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // rlt_remote_enter is the button that onclick maps to play/pause.
        view = Utils.findRequiredView(source, R.id.rlt_remote_enter, "method 'onclick'");
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_rewind, "method 'onclick'");
        rewindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_remote_forward, "method 'onclick'");
        fastForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Both the keyboard button and rlt_enter open the keyboard dialog through onclick.
        view = Utils.findRequiredView(source, R.id.rlt_fire_tv_keyboard, "method 'onclick'");
        keyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_enter, "method 'onclick'");
        enterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. The fragment's
     * fields are cleared before the listeners are removed, which works only because this binding
     * holds its own view references.
     */
    @Override
    public void unbind() {
        RemoteFireTVFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ctRemoteLG = null;
        target.ctTouchpadLG = null;
        target.imvHomeFireTV = null;
        target.rlt_remote_up = null;
        target.rlt_remote_right = null;
        target.rlt_remote_ok = null;
        target.rlt_remote_down = null;
        target.rlt_remote_left = null;
        // After this, clicks on these views no longer reach the fragment, even if the views
        // outlive it.
        upView.setOnClickListener(null);
        upView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        downView.setOnClickListener(null);
        downView = null;
        okView.setOnClickListener(null);
        okView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        rewindView.setOnClickListener(null);
        rewindView = null;
        fastForwardView.setOnClickListener(null);
        fastForwardView = null;
        keyboardView.setOnClickListener(null);
        keyboardView = null;
        enterView.setOnClickListener(null);
        enterView = null;
    }

    /**
     * One reference per click-bound view, set in the constructor and nulled in unbind.
     */
    public View upView;
    public View rightView;
    public View downView;
    public View okView;
    public View leftView;
    public View homeView;
    public View backView;
    public View menuView;
    public View playPauseView;
    public View rewindView;
    public View fastForwardView;
    public View keyboardView;
    public View enterView;
}
