/*
 * Connects IRRemoteFragment to its inflated layout. The constructor looks up the three panel
 * containers and assigns them into the fragment, then finds 35 clickable views and gives each a
 * debouncing listener that forwards the click to the fragment's onclick, which decides what to do
 * from the view id. Each clicked view is also kept in its own field, so unbind can later clear the
 * fragment's panel fields and detach every listener. All lookups are required, so a layout missing
 * any listed id fails while the binding is constructed rather than on the first click.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.ir;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gardelia.to.smart.tv.R;

public class IRRemoteFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the panel fields and the clicks; it is set to null by unbind,
     * which uses that to detect a second call.
     */
    public IRRemoteFragment target;

    /**
     * Each view field keeps one clicked view so that unbind can reach it again and remove its
     * listener.
     */
    public View volUpView;

    public View volDownView;

    public View chUpView;

    public View chDownView;

    public View muteView;

    public View homeView;

    public View pauseView;

    public View avView;

    public View preView;

    public View menuView;

    public View guideView;

    public View backView;

    public View channelListView;

    public View nextView;

    public View powerView;

    public View backTabView;

    public View channelListTabView;

    public View remoteTabView;

    public View touchTabView;

    public View numberTabView;

    public View upView;

    public View leftView;

    public View rightView;

    public View okView;

    public View downView;

    public View key0View;

    public View key1View;

    public View key2View;

    public View key3View;

    public View key4View;

    public View key5View;

    public View key6View;

    public View key7View;

    public View key8View;

    public View key9View;

    /**
     * Constructed when the fragment calls ButterKnife.bind(this, view) in onCreateView, with the
     * inflated root as source; it touches views and sets listeners, so it belongs on the main
     * thread.
     */
    @UiThread
    public IRRemoteFragment_ViewBinding(final IRRemoteFragment target, View source) {
        this.target = target;

        // One local is reused for every lookup; each result is stored in its field before the next
        // lookup overwrites it.
        View view;
        // A missing id or a view that is not a ConstraintLayout throws here, and the quoted text
        // names the field in that error.
        target.ctNumberLG = Utils.findRequiredViewAsType(source, R.id.ct_remote_number, "field 'ctNumberLG'", ConstraintLayout.class);
        target.ctTouchpadLG = Utils.findRequiredViewAsType(source, R.id.ct_remote_touchpad, "field 'ctTouchpadLG'", ConstraintLayout.class);
        // ctRemoteLG is the panel that showPanel(0) makes visible; the number and touchpad panels
        // above are shown for 2 and 1.
        target.ctRemoteLG = Utils.findRequiredViewAsType(source, R.id.ct_remote, "field 'ctRemoteLG'", ConstraintLayout.class);
        // Example: tapping volUp calls doClick, then onclick, which matches R.id.volUp and sends
        // "volup" when the controller is in IR mode.
        view = Utils.findRequiredView(source, R.id.volUp, "method 'onclick'");
        this.volUpView = view;
        // The debouncing base class filters rapid repeat clicks before doClick runs, and the
        // listener holds target, which is declared final so the anonymous class can use it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.volDown, "method 'onclick'");
        this.volDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The channel buttons map to "chup" and "chdown" in onclick.
        view = Utils.findRequiredView(source, R.id.btn_chUp, "method 'onclick'");
        this.chUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chDown, "method 'onclick'");
        this.chDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Mute, home and pause map to "mute", "home" and "pause".
        view = Utils.findRequiredView(source, R.id.btn_mute, "method 'onclick'");
        this.muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_home, "method 'onclick'");
        this.homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_pause, "method 'onclick'");
        this.pauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The av and pre ids send "av" and "pre", which need matching entries in IrCodeStore to
        // transmit.
        view = Utils.findRequiredView(source, R.id.av, "method 'onclick'");
        this.avView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pre, "method 'onclick'");
        this.preView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_menu, "method 'onclick'");
        this.menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide, "method 'onclick'");
        this.guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The main back button; onclick sends "back" for it and for backkey_tab alike.
        view = Utils.findRequiredView(source, R.id.backkey, "method 'onclick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The main channel-list button; onclick sends "chlist" for it and for channellist_tab
        // alike.
        view = Utils.findRequiredView(source, R.id.channellist, "method 'onclick'");
        this.channelListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
        this.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Power sends "power" through the same counting and ad path as every other key.
        view = Utils.findRequiredView(source, R.id.power, "method 'onclick'");
        this.powerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Second back button on the tab panel, bound separately so both ids reach onclick.
        view = Utils.findRequiredView(source, R.id.backkey_tab, "method 'onclick'");
        this.backTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Second channel-list button on the tab panel, bound separately for the same reason.
        view = Utils.findRequiredView(source, R.id.channellist_tab, "method 'onclick'");
        this.channelListTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The remote tab only switches to panel 0 through showPanel; no key is sent.
        view = Utils.findRequiredView(source, R.id.remote_tab, "method 'onclick'");
        this.remoteTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The touch tab switches to panel 1, the touchpad panel that setupTouchpad wired with
        // gestures.
        view = Utils.findRequiredView(source, R.id.touch_tab, "method 'onclick'");
        this.touchTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The number tab switches to panel 2, which holds the digit keys bound below.
        view = Utils.findRequiredView(source, R.id.number_tab, "method 'onclick'");
        this.numberTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The d-pad keys send "up", "left", "right", "ok" and "down", the same names the touchpad
        // gestures send, so both panels use the same stored codes.
        view = Utils.findRequiredView(source, R.id.key_up, "method 'onclick'");
        this.upView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_left, "method 'onclick'");
        this.leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_right, "method 'onclick'");
        this.rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_ok, "method 'onclick'");
        this.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_down, "method 'onclick'");
        this.downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Digit keys key0 to key9 send "button0" to "button9".
        view = Utils.findRequiredView(source, R.id.key0, "method 'onclick'");
        this.key0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key1, "method 'onclick'");
        this.key1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key2, "method 'onclick'");
        this.key2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key3, "method 'onclick'");
        this.key3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key4, "method 'onclick'");
        this.key4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key5, "method 'onclick'");
        this.key5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key6, "method 'onclick'");
        this.key6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key7, "method 'onclick'");
        this.key7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key8, "method 'onclick'");
        this.key8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key9, "method 'onclick'");
        this.key9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /** Clears the panel fields and takes the listeners off the bound views. Runs once per binding. */
    @Override
    public void unbind() {
        // A local copy is kept so the fragment fields can still be cleared after this.target is
        // nulled.
        IRRemoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ctNumberLG = null;
        target.ctTouchpadLG = null;
        target.ctRemoteLG = null;
        // This array must list the same 35 fields assigned in the constructor; a newly bound view
        // left out here keeps its listener after unbind.
        for (View view : new View[]{
                volUpView, volDownView, chUpView, chDownView, muteView, homeView,
                pauseView, avView, preView, menuView, guideView, backView,
                channelListView, nextView, powerView, backTabView, channelListTabView, remoteTabView,
                touchTabView, numberTabView, upView, leftView, rightView, okView,
                downView, key0View, key1View, key2View, key3View, key4View,
                key5View, key6View, key7View, key8View, key9View}) {
            // Removing each listener drops the reference to target that every anonymous listener
            // holds, so the views no longer reach the fragment.
            view.setOnClickListener(null);
        }
    }
}
