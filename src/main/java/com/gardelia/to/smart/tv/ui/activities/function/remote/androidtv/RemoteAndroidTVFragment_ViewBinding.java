/*
 * Connects the remote fragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's field after a type check, and attaches a debounced click
 * listener that forwards every key, digit and pad button to the fragment's onclick. Every
 * clickable view is also kept in a field here so that unbind can later detach its listener.
 * ButterKnife.bind in the fragment's onCreateView constructs this class, so every field is set
 * before initTouchpad reads it. After unbind the fragment's bound view fields are null and no
 * button reaches onclick.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.androidtv;

import com.gardelia.to.smart.tv.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class RemoteAndroidTVFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to decide whether there is
     * anything left to clear.
     */
    public RemoteAndroidTVFragment target;
    /**
     * Each of these views is kept solely so unbind can remove its click listener.
     */
    public View upButtonView;
    public View rightButtonView;
    public View okButtonView;
    public View downButtonView;
    public View leftButtonView;
    public View volumeUpButtonView;
    public View volumeDownButtonView;
    public View channelUpButtonView;
    public View channelDownButtonView;
    public View key164ButtonView;
    public View key3ButtonView;
    public View key127ButtonView;
    public View key178ButtonView;
    public View key88ButtonView;
    public View key82ButtonView;
    public View key172ButtonView;
    public View keyFourButtonAView;
    public View keyFourButtonBView;
    public View key87ButtonView;
    public View key26ButtonView;
    public View keyFourButtonCView;
    public View keyFourButtonDView;
    public View key7ButtonView;
    public View key8ButtonView;
    public View key9ButtonView;
    public View key10ButtonView;
    public View key11ButtonView;
    public View key12ButtonView;
    public View key13ButtonView;
    public View key14ButtonView;
    public View key15ButtonView;
    public View key16ButtonView;

    /**
     * Must run on the UI thread. Each findRequiredView throws if the layout lacks the id, so a
     * layout missing any of these views fails at bind time rather than on a later click.
     */
    @UiThread
    public RemoteAndroidTVFragment_ViewBinding(RemoteAndroidTVFragment fragment, View source) {
        this.target = fragment;

        // Views
        fragment.ctNumberLG = Utils.findRequiredViewAsType(source, R.id.ctNumberLG, "field 'ctNumberLG'", ConstraintLayout.class);
        fragment.ctTouchpadLG = Utils.findRequiredViewAsType(source, R.id.ctTouchpadLG, "field 'ctTouchpadLG'", ConstraintLayout.class);
        fragment.ctRemoteLG = Utils.findRequiredViewAsType(source, R.id.ctRemoteLG, "field 'ctRemoteLG'", ConstraintLayout.class);
        // Bound as a plain View, matching the fragment's field, since only its background is ever
        // changed.
        fragment.imHomeLG = Utils.findRequiredView(source, R.id.imHomeLG, "field 'imHomeLG'");

        // Click handlers
        View viewRes94 = Utils.findRequiredView(source, R.id.rlt_remote_up, "field 'rlt_remote_up' and method 'onclick'");
        // castView checks the found view against LinearLayout and throws on a mismatch. The quoted
        // description text is used only in those error messages.
        fragment.rlt_remote_up = Utils.castView(viewRes94, R.id.rlt_remote_up, "field 'rlt_remote_up'", LinearLayout.class);
        this.upButtonView = viewRes94;
        // Each listener captures a final copy of the fragment instead of reading target at click
        // time, so it keeps reaching the same fragment object until unbind removes it.
        final RemoteAndroidTVFragment fragment1 = this.target;
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has
        // run, and that state is shared by all such listeners. A second tap on any bound button in
        // the same frame therefore sends nothing.
        viewRes94.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through so onclick can switch on its id.
                fragment1.onclick(view);
            }
        });

        // Right reaches onclick's case that sends 22. Through the fragment's own touch listener it
        // also swaps imHomeLG to the right-pressed image.
        View viewRes95 = Utils.findRequiredView(source, R.id.rlt_remote_right, "field 'rlt_remote_right' and method 'onclick'");
        fragment.rlt_remote_right = Utils.castView(viewRes95, R.id.rlt_remote_right, "field 'rlt_remote_right'", LinearLayout.class);
        this.rightButtonView = viewRes95;
        final RemoteAndroidTVFragment fragment2 = this.target;
        viewRes95.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment2.onclick(view);
            }
        });

        // The OK pad is a ConstraintLayout, not a LinearLayout, so it is checked against that type
        // to match the fragment's field.
        View viewRes96 = Utils.findRequiredView(source, R.id.rlt_remote_ok, "field 'rlt_remote_ok' and method 'onclick'");
        fragment.rlt_remote_ok = Utils.castView(viewRes96, R.id.rlt_remote_ok, "field 'rlt_remote_ok'", ConstraintLayout.class);
        this.okButtonView = viewRes96;
        final RemoteAndroidTVFragment fragment3 = this.target;
        viewRes96.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment3.onclick(view);
            }
        });

        // Down and, below, left follow the same pattern, reaching the onclick cases that send 20
        // and 21.
        View viewRes97 = Utils.findRequiredView(source, R.id.rlt_remote_down, "field 'rlt_remote_down' and method 'onclick'");
        fragment.rlt_remote_down = Utils.castView(viewRes97, R.id.rlt_remote_down, "field 'rlt_remote_down'", LinearLayout.class);
        this.downButtonView = viewRes97;
        final RemoteAndroidTVFragment fragment4 = this.target;
        viewRes97.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment4.onclick(view);
            }
        });

        View viewRes98 = Utils.findRequiredView(source, R.id.rlt_remote_left, "field 'rlt_remote_left' and method 'onclick'");
        fragment.rlt_remote_left = Utils.castView(viewRes98, R.id.rlt_remote_left, "field 'rlt_remote_left'", LinearLayout.class);
        this.leftButtonView = viewRes98;
        final RemoteAndroidTVFragment fragment5 = this.target;
        viewRes98.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment5.onclick(view);
            }
        });

        // Volume buttons go through this click listener and through the fragment's onTouch, which
        // paints ctVolLG. ctVolLG is bound further down, still before the constructor returns.
        View viewRes99 = Utils.findRequiredView(source, R.id.rlt_remote_volume_up, "field 'rlt_remote_volume_up' and method 'onclick'");
        fragment.rlt_remote_volume_up = Utils.castView(viewRes99, R.id.rlt_remote_volume_up, "field 'rlt_remote_volume_up'", LinearLayout.class);
        this.volumeUpButtonView = viewRes99;
        final RemoteAndroidTVFragment fragment6 = this.target;
        viewRes99.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment6.onclick(view);
            }
        });

        View viewRes100 = Utils.findRequiredView(source, R.id.rlt_remote_volume_down, "field 'rlt_remote_volume_down' and method 'onclick'");
        fragment.rlt_remote_volume_down = Utils.castView(viewRes100, R.id.rlt_remote_volume_down, "field 'rlt_remote_volume_down'", LinearLayout.class);
        this.volumeDownButtonView = viewRes100;
        final RemoteAndroidTVFragment fragment7 = this.target;
        viewRes100.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment7.onclick(view);
            }
        });

        // Channel up sends 166 from onclick, and its pressed image lands on the shared ctChlLG.
        View viewRes101 = Utils.findRequiredView(source, R.id.rlt_remote_ch_up, "field 'rlt_remote_ch_up' and method 'onclick'");
        fragment.rlt_remote_ch_up = Utils.castView(viewRes101, R.id.rlt_remote_ch_up, "field 'rlt_remote_ch_up'", LinearLayout.class);
        this.channelUpButtonView = viewRes101;
        final RemoteAndroidTVFragment fragment8 = this.target;
        viewRes101.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment8.onclick(view);
            }
        });

        View viewRes102 = Utils.findRequiredView(source, R.id.rlt_remote_ch_down, "field 'rlt_remote_ch_down' and method 'onclick'");
        fragment.rlt_remote_ch_down = Utils.castView(viewRes102, R.id.rlt_remote_ch_down, "field 'rlt_remote_ch_down'", LinearLayout.class);
        this.channelDownButtonView = viewRes102;
        final RemoteAndroidTVFragment fragment9 = this.target;
        viewRes102.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment9.onclick(view);
            }
        });

        // Binding order does not matter here: onTouch and setPressedBackground read these only
        // after the whole constructor has finished.
        fragment.ctVolLG = Utils.findRequiredViewAsType(source, R.id.ctVolLG, "field 'ctVolLG'", ConstraintLayout.class);
        fragment.ctChlLG = Utils.findRequiredViewAsType(source, R.id.ctChlLG, "field 'ctChlLG'", ConstraintLayout.class);

        // More click handlers for different views
        final RemoteAndroidTVFragment fragment10 = this.target;
        // key_mute reaches the onclick case that sends 164.
        this.key164ButtonView = Utils.findRequiredView(source, R.id.key_mute, "method 'onclick'");
        this.key164ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment10.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment11 = this.target;
        // key_home_screen sends 3 through onclick, separate from the four back/exit ids, which
        // send 4.
        this.key3ButtonView = Utils.findRequiredView(source, R.id.key_home_screen, "method 'onclick'");
        this.key3ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment11.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment12 = this.target;
        // The media pause, TV-input, previous, menu and guide bindings that follow each match a
        // single case in onclick.
        this.key127ButtonView = Utils.findRequiredView(source, R.id.key_atv_media_pause, "method 'onclick'");
        this.key127ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment12.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment13 = this.target;
        this.key178ButtonView = Utils.findRequiredView(source, R.id.key_atv_tv_input, "method 'onclick'");
        this.key178ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment13.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment14 = this.target;
        this.key88ButtonView = Utils.findRequiredView(source, R.id.key_atv_media_previous, "method 'onclick'");
        this.key88ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment14.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment15 = this.target;
        this.key82ButtonView = Utils.findRequiredView(source, R.id.key_atv_menu, "method 'onclick'");
        this.key82ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment15.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment16 = this.target;
        this.key172ButtonView = Utils.findRequiredView(source, R.id.key_guide, "method 'onclick'");
        this.key172ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment16.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment17 = this.target;
        // This id and the next three bound ones (key_exit_or_back, key_home_or_back_2,
        // key_exit_or_back_2) all fall into the same onclick case and send 4.
        this.keyFourButtonAView = Utils.findRequiredView(source, R.id.key_home_or_back, "method 'onclick'");
        this.keyFourButtonAView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment17.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment18 = this.target;
        this.keyFourButtonBView = Utils.findRequiredView(source, R.id.key_exit_or_back, "method 'onclick'");
        this.keyFourButtonBView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment18.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment19 = this.target;
        this.key87ButtonView = Utils.findRequiredView(source, R.id.key_atv_media_next, "method 'onclick'");
        this.key87ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment19.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment20 = this.target;
        // key_power sends 26 through onclick, and like every key it is sent only while a device is
        // connected.
        this.key26ButtonView = Utils.findRequiredView(source, R.id.key_power, "method 'onclick'");
        this.key26ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment20.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment21 = this.target;
        this.keyFourButtonCView = Utils.findRequiredView(source, R.id.key_home_or_back_2, "method 'onclick'");
        this.keyFourButtonCView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment21.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment22 = this.target;
        this.keyFourButtonDView = Utils.findRequiredView(source, R.id.key_exit_or_back_2, "method 'onclick'");
        this.keyFourButtonDView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment22.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment23 = this.target;
        // Digits rlt_zero to rlt_nine become codes 7 to 16 in onclick, one listener per digit.
        this.key7ButtonView = Utils.findRequiredView(source, R.id.rlt_zero, "method 'onclick'");
        this.key7ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment23.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment24 = this.target;
        this.key8ButtonView = Utils.findRequiredView(source, R.id.rlt_one, "method 'onclick'");
        this.key8ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment24.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment25 = this.target;
        this.key9ButtonView = Utils.findRequiredView(source, R.id.rlt_two, "method 'onclick'");
        this.key9ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment25.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment26 = this.target;
        this.key10ButtonView = Utils.findRequiredView(source, R.id.rlt_three, "method 'onclick'");
        this.key10ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment26.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment27 = this.target;
        this.key11ButtonView = Utils.findRequiredView(source, R.id.rlt_four, "method 'onclick'");
        this.key11ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment27.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment28 = this.target;
        this.key12ButtonView = Utils.findRequiredView(source, R.id.rlt_five, "method 'onclick'");
        this.key12ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment28.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment29 = this.target;
        this.key13ButtonView = Utils.findRequiredView(source, R.id.rlt_six, "method 'onclick'");
        this.key13ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment29.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment30 = this.target;
        this.key14ButtonView = Utils.findRequiredView(source, R.id.rlt_seven, "method 'onclick'");
        this.key14ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment30.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment31 = this.target;
        this.key15ButtonView = Utils.findRequiredView(source, R.id.rlt_eight, "method 'onclick'");
        this.key15ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment31.onclick(view);
            }
        });

        final RemoteAndroidTVFragment fragment32 = this.target;
        this.key16ButtonView = Utils.findRequiredView(source, R.id.rlt_nine, "method 'onclick'");
        this.key16ButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment32.onclick(view);
            }
        });
    }

    /**
     * A second call finds target null and does nothing. Otherwise it clears target first, then the
     * fragment's view fields, then every stored listener.
     */
    @Override
    public void unbind() {
        RemoteAndroidTVFragment fragment = this.target;
        if (fragment != null) {
            this.target = null;

            // Clear views
            fragment.ctNumberLG = null;
            // All 15 of the fragment's bound view fields are nulled. Fragment code that reads
            // them, such as onTouch, setPressedBackground or switchTab, must not run after this.
            fragment.ctTouchpadLG = null;
            fragment.ctRemoteLG = null;
            fragment.imHomeLG = null;
            fragment.rlt_remote_up = null;
            fragment.rlt_remote_right = null;
            fragment.rlt_remote_ok = null;
            fragment.rlt_remote_down = null;
            fragment.rlt_remote_left = null;
            fragment.rlt_remote_volume_up = null;
            fragment.rlt_remote_volume_down = null;
            fragment.rlt_remote_ch_up = null;
            fragment.rlt_remote_ch_down = null;
            fragment.ctVolLG = null;
            fragment.ctChlLG = null;

            // Clear all click listeners
            this.upButtonView.setOnClickListener(null);
            // Removing the listener stops clicks on this view from reaching onclick; nulling the
            // field then drops this object's reference to the view.
            this.upButtonView = null;

            this.rightButtonView.setOnClickListener(null);
            this.rightButtonView = null;

            this.okButtonView.setOnClickListener(null);
            this.okButtonView = null;

            this.downButtonView.setOnClickListener(null);
            this.downButtonView = null;

            this.leftButtonView.setOnClickListener(null);
            this.leftButtonView = null;

            this.volumeUpButtonView.setOnClickListener(null);
            this.volumeUpButtonView = null;

            this.volumeDownButtonView.setOnClickListener(null);
            this.volumeDownButtonView = null;

            this.channelUpButtonView.setOnClickListener(null);
            this.channelUpButtonView = null;

            this.channelDownButtonView.setOnClickListener(null);
            this.channelDownButtonView = null;

            // The same remove-then-null pair repeats for each view the constructor stored, one
            // pair per listener it attached.
            this.key164ButtonView.setOnClickListener(null);
            this.key164ButtonView = null;

            this.key3ButtonView.setOnClickListener(null);
            this.key3ButtonView = null;

            this.key127ButtonView.setOnClickListener(null);
            this.key127ButtonView = null;

            this.key178ButtonView.setOnClickListener(null);
            this.key178ButtonView = null;

            this.key88ButtonView.setOnClickListener(null);
            this.key88ButtonView = null;

            this.key82ButtonView.setOnClickListener(null);
            this.key82ButtonView = null;

            this.key172ButtonView.setOnClickListener(null);
            this.key172ButtonView = null;

            this.keyFourButtonAView.setOnClickListener(null);
            this.keyFourButtonAView = null;

            this.keyFourButtonBView.setOnClickListener(null);
            this.keyFourButtonBView = null;

            this.key87ButtonView.setOnClickListener(null);
            this.key87ButtonView = null;

            this.key26ButtonView.setOnClickListener(null);
            this.key26ButtonView = null;

            this.keyFourButtonCView.setOnClickListener(null);
            this.keyFourButtonCView = null;

            this.keyFourButtonDView.setOnClickListener(null);
            this.keyFourButtonDView = null;

            this.key7ButtonView.setOnClickListener(null);
            this.key7ButtonView = null;

            this.key8ButtonView.setOnClickListener(null);
            this.key8ButtonView = null;

            this.key9ButtonView.setOnClickListener(null);
            this.key9ButtonView = null;

            this.key10ButtonView.setOnClickListener(null);
            this.key10ButtonView = null;

            this.key11ButtonView.setOnClickListener(null);
            this.key11ButtonView = null;

            this.key12ButtonView.setOnClickListener(null);
            this.key12ButtonView = null;

            this.key13ButtonView.setOnClickListener(null);
            this.key13ButtonView = null;

            this.key14ButtonView.setOnClickListener(null);
            this.key14ButtonView = null;

            this.key15ButtonView.setOnClickListener(null);
            this.key15ButtonView = null;

            // After this pair, all 32 views stored by the constructor have had their listeners
            // removed.
            this.key16ButtonView.setOnClickListener(null);
            this.key16ButtonView = null;
        }
    }
}
