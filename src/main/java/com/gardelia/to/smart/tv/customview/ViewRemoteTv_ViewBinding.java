/*
 * Connects a ViewRemoteTv to the views of its remote layout and routes their clicks to it. The
 * constructor looks up each view under source by id, casts it to the class the target's field
 * expects, and stores it in that field. For each clickable key it also keeps a reference here and
 * attaches a listener that calls target.onclick with the clicked view. unbind clears the target's
 * fields, then removes each stored listener and drops the reference. The constructor runs first,
 * and unbind may run only once, because it throws when target is already null.
 */
package com.gardelia.to.smart.tv.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gardelia.to.smart.tv.R;

/**
 * Implements Butter Knife's Unbinder so an owner can release every view reference and click
 * listener the constructor set up with one call. Between the two calls an instance holds state:
 * the target and one View field per clickable key.
 */
public class ViewRemoteTv_ViewBinding implements Unbinder {
  /**
   * The bound ViewRemoteTv. unbind sets it to null and treats that null as a refusal of any
   * further call, so it is non-null only between construction and the first unbind.
   */
  public ViewRemoteTv target;

  /**
   * This field and each view field below keep the clickable view found for one key. unbind uses
   * them to detach listeners after it has already nulled the target's own field for that view.
   * There are 35 of them, one per key wired to onclick. The eight containers and imv_bg get no
   * listener, so no field here keeps them.
   */
  public View view2131362658;

  public View view2131362655;

  public View view2131362657;

  public View view2131362654;

  public View view2131362656;

  public View view2131363228;

  public View view2131363224;

  public View view2131363225;

  public View view2131363227;

  public View view2131363220;

  public View view2131362713;

  public View view2131362718;

  public View view2131362720;

  public View view2131362710;

  public View view2131362715;

  public View view2131363835;

  public View view2131363832;

  public View view2131363834;

  public View view2131363831;

  public View view2131363833;

  public View view2131362696;

  public View view2131362692;

  public View view2131362701;

  public View view2131362704;

  public View view2131362687;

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

  /**
   * Must run on the UI thread, because it reads views and sets listeners. Butter Knife's Utils
   * lookups throw IllegalStateException when an id is absent from source or the view has the wrong
   * class, and the message uses the description string to name the field. A layout missing any of
   * these 44 views therefore fails here rather than leaving a null field in the target.
   */
  @UiThread
  public ViewRemoteTv_ViewBinding(ViewRemoteTv target, View source) {
    this.target = target;

    // Reused for every clickable key. It holds the raw View through lookup, cast, storage in a
    // view field and listener attachment, then the next key overwrites it.
    View view;
    // The eight ConstraintLayout containers are only looked up and stored on the target. No
    // listener is attached and no view field keeps them, so unbind only nulls the target's fields
    // for them.
    target.ct1 = Utils.findRequiredViewAsType(source, R.id.ct1, "field 'ct1'", ConstraintLayout.class);
    target.ct2 = Utils.findRequiredViewAsType(source, R.id.ct2, "field 'ct2'", ConstraintLayout.class);
    target.ct3 = Utils.findRequiredViewAsType(source, R.id.ct3, "field 'ct3'", ConstraintLayout.class);
    target.ct_roku = Utils.findRequiredViewAsType(source, R.id.ct_roku, "field 'ct_roku'", ConstraintLayout.class);
    target.ct_ss = Utils.findRequiredViewAsType(source, R.id.ct_ss, "field 'ct_ss'", ConstraintLayout.class);
    target.ct_fire_tv = Utils.findRequiredViewAsType(source, R.id.ct_fire_tv, "field 'ct_fire_tv'", ConstraintLayout.class);
    target.ct_sony = Utils.findRequiredViewAsType(source, R.id.ct_sony, "field 'ct_sony'", ConstraintLayout.class);
    target.ct_lg = Utils.findRequiredViewAsType(source, R.id.ct_lg, "field 'ct_lg'", ConstraintLayout.class);
    // Each clickable key follows the same four steps: find the raw view, cast it to the field's
    // class, keep it in its view field for unbind, then attach a listener. The description names
    // both the field and the method, so a failure message points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.ll_remote_up, "field 'llRemoteUp' and method 'onclick'");
    target.llRemoteUp = Utils.castView(view, R.id.ll_remote_up, "field 'llRemoteUp'", LinearLayout.class);
    view2131362658 = view;
    // The anonymous listener captures the constructor parameter target, not this.target, so it
    // would keep calling the same object after unbind clears this.target. That is why unbind
    // removes each listener itself. DebouncingOnClickListener ignores further clicks on any
    // debounced view until a re-enable step it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every key calls the same onclick, so the target can tell which key was pressed only from
        // the view v passed here.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_left, "field 'llRemoteLeft' and method 'onclick'");
    target.llRemoteLeft = Utils.castView(view, R.id.ll_remote_left, "field 'llRemoteLeft'", LinearLayout.class);
    view2131362655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_right, "field 'llRemoteRight' and method 'onclick'");
    target.llRemoteRight = Utils.castView(view, R.id.ll_remote_right, "field 'llRemoteRight'", LinearLayout.class);
    view2131362657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_down, "field 'llRemoteDown' and method 'onclick'");
    target.llRemoteDown = Utils.castView(view, R.id.ll_remote_down, "field 'llRemoteDown'", LinearLayout.class);
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_ok, "field 'llRemoteOk' and method 'onclick'");
    // The OK key is cast to ConstraintLayout, while the four direction keys around it are
    // LinearLayout. The layout's element classes must match these, or castView throws.
    target.llRemoteOk = Utils.castView(view, R.id.ll_remote_ok, "field 'llRemoteOk'", ConstraintLayout.class);
    view2131362656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Second set of direction keys. Despite the rlt prefix these are cast to LinearLayout, except
    // rlt_remote_ok below, which is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.rlt_remote_up, "field 'rlt_remote_up' and method 'onclick'");
    target.rlt_remote_up = Utils.castView(view, R.id.rlt_remote_up, "field 'rlt_remote_up'", LinearLayout.class);
    view2131363228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_remote_left, "field 'rlt_remote_left' and method 'onclick'");
    target.rlt_remote_left = Utils.castView(view, R.id.rlt_remote_left, "field 'rlt_remote_left'", LinearLayout.class);
    view2131363224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_remote_ok, "field 'rlt_remote_ok' and method 'onclick'");
    target.rlt_remote_ok = Utils.castView(view, R.id.rlt_remote_ok, "field 'rlt_remote_ok'", ConstraintLayout.class);
    view2131363225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_remote_right, "field 'rlt_remote_right' and method 'onclick'");
    target.rlt_remote_right = Utils.castView(view, R.id.rlt_remote_right, "field 'rlt_remote_right'", LinearLayout.class);
    view2131363227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_remote_down, "field 'rlt_remote_down' and method 'onclick'");
    target.rlt_remote_down = Utils.castView(view, R.id.rlt_remote_down, "field 'rlt_remote_down'", LinearLayout.class);
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Third set of direction keys, with the _ss suffix. The directions are again LinearLayout and
    // ll_remote_ok_ss is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.ll_remote_left_ss, "field 'll_remote_left_ss' and method 'onclick'");
    target.ll_remote_left_ss = Utils.castView(view, R.id.ll_remote_left_ss, "field 'll_remote_left_ss'", LinearLayout.class);
    view2131362713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_right_ss, "field 'll_remote_right_ss' and method 'onclick'");
    target.ll_remote_right_ss = Utils.castView(view, R.id.ll_remote_right_ss, "field 'll_remote_right_ss'", LinearLayout.class);
    view2131362718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_up_ss, "field 'll_remote_up_ss' and method 'onclick'");
    target.ll_remote_up_ss = Utils.castView(view, R.id.ll_remote_up_ss, "field 'll_remote_up_ss'", LinearLayout.class);
    view2131362720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_down_ss, "field 'll_remote_down_ss' and method 'onclick'");
    target.ll_remote_down_ss = Utils.castView(view, R.id.ll_remote_down_ss, "field 'll_remote_down_ss'", LinearLayout.class);
    view2131362710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_ok_ss, "field 'll_remote_ok_ss' and method 'onclick'");
    target.ll_remote_ok_ss = Utils.castView(view, R.id.ll_remote_ok_ss, "field 'll_remote_ok_ss'", ConstraintLayout.class);
    view2131362715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The fire TV keys skip castView and are stored as plain View, so any view class in the layout
    // satisfies these fields. Only a missing id makes the lookup fail.
    view = Utils.findRequiredView(source, R.id.view_fireTVUp, "field 'view_fireTVUp' and method 'onclick'");
    target.view_fireTVUp = view;
    view2131363835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fireTVLeft, "field 'view_fireTVLeft' and method 'onclick'");
    target.view_fireTVLeft = view;
    view2131363832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fireTVRight, "field 'view_fireTVRight' and method 'onclick'");
    target.view_fireTVRight = view;
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fireTVDown, "field 'view_fireTVDown' and method 'onclick'");
    target.view_fireTVDown = view;
    view2131363831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFireTVOk, "field 'viewFireTVOk' and method 'onclick'");
    target.viewFireTVOk = view;
    view2131363833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The Sony keys are all LinearLayout, including ll_remoteSonyOk, unlike the OK keys of the
    // other sets, which are ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.ll_remoteSonyOk, "field 'll_remoteSonyOk' and method 'onclick'");
    target.ll_remoteSonyOk = Utils.castView(view, R.id.ll_remoteSonyOk, "field 'll_remoteSonyOk'", LinearLayout.class);
    view2131362696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remoteSonyLeft, "field 'll_remoteSonyLeft' and method 'onclick'");
    target.ll_remoteSonyLeft = Utils.castView(view, R.id.ll_remoteSonyLeft, "field 'll_remoteSonyLeft'", LinearLayout.class);
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remoteSonyRight, "field 'll_remoteSonyRight' and method 'onclick'");
    target.ll_remoteSonyRight = Utils.castView(view, R.id.ll_remoteSonyRight, "field 'll_remoteSonyRight'", LinearLayout.class);
    view2131362701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remoteSonyUp, "field 'll_remoteSonyUp' and method 'onclick'");
    target.ll_remoteSonyUp = Utils.castView(view, R.id.ll_remoteSonyUp, "field 'll_remoteSonyUp'", LinearLayout.class);
    view2131362704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remoteSonyBottom, "field 'll_remoteSonyBottom' and method 'onclick'");
    target.ll_remoteSonyBottom = Utils.castView(view, R.id.ll_remoteSonyBottom, "field 'll_remoteSonyBottom'", LinearLayout.class);
    view2131362687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The ten number keys, zero through nine, are RelativeLayout. They share the same onclick
    // entry point as the direction keys.
    view = Utils.findRequiredView(source, R.id.rlt_zero, "field 'rlt_zero' and method 'onclick'");
    target.rlt_zero = Utils.castView(view, R.id.rlt_zero, "field 'rlt_zero'", RelativeLayout.class);
    view2131363241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_one, "field 'rlt_one' and method 'onclick'");
    target.rlt_one = Utils.castView(view, R.id.rlt_one, "field 'rlt_one'", RelativeLayout.class);
    view2131363213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_two, "field 'rlt_two' and method 'onclick'");
    target.rlt_two = Utils.castView(view, R.id.rlt_two, "field 'rlt_two'", RelativeLayout.class);
    view2131363238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_three, "field 'rlt_three' and method 'onclick'");
    target.rlt_three = Utils.castView(view, R.id.rlt_three, "field 'rlt_three'", RelativeLayout.class);
    view2131363236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_four, "field 'rlt_four' and method 'onclick'");
    target.rlt_four = Utils.castView(view, R.id.rlt_four, "field 'rlt_four'", RelativeLayout.class);
    view2131363204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_five, "field 'rlt_five' and method 'onclick'");
    target.rlt_five = Utils.castView(view, R.id.rlt_five, "field 'rlt_five'", RelativeLayout.class);
    view2131363203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_six, "field 'rlt_six' and method 'onclick'");
    target.rlt_six = Utils.castView(view, R.id.rlt_six, "field 'rlt_six'", RelativeLayout.class);
    view2131363233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_seven, "field 'rlt_seven' and method 'onclick'");
    target.rlt_seven = Utils.castView(view, R.id.rlt_seven, "field 'rlt_seven'", RelativeLayout.class);
    view2131363232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_eight, "field 'rlt_eight' and method 'onclick'");
    target.rlt_eight = Utils.castView(view, R.id.rlt_eight, "field 'rlt_eight'", RelativeLayout.class);
    view2131363202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_nine, "field 'rlt_nine' and method 'onclick'");
    target.rlt_nine = Utils.castView(view, R.id.rlt_nine, "field 'rlt_nine'", RelativeLayout.class);
    view2131363211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // imv_bg is looked up last and gets no listener. Earlier lookups throw on the first missing
    // view, so this field is never set if any key above is absent.
    target.imv_bg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRemoteTv target = this.target;
    // A second call throws instead of doing nothing, because target is null once this method has
    // passed the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding stays marked as released even if a later
    // step throws.
    this.target = null;

    // Nulling the target's fields lets it stop holding these views while the target object itself
    // lives on. The order of these assignments does not matter.
    target.ct1 = null;
    target.ct2 = null;
    target.ct3 = null;
    target.ct_roku = null;
    target.ct_ss = null;
    target.ct_fire_tv = null;
    target.ct_sony = null;
    target.ct_lg = null;
    target.llRemoteUp = null;
    target.llRemoteLeft = null;
    target.llRemoteRight = null;
    target.llRemoteDown = null;
    target.llRemoteOk = null;
    target.rlt_remote_up = null;
    target.rlt_remote_left = null;
    target.rlt_remote_ok = null;
    target.rlt_remote_right = null;
    target.rlt_remote_down = null;
    target.ll_remote_left_ss = null;
    target.ll_remote_right_ss = null;
    target.ll_remote_up_ss = null;
    target.ll_remote_down_ss = null;
    target.ll_remote_ok_ss = null;
    target.view_fireTVUp = null;
    target.view_fireTVLeft = null;
    target.view_fireTVRight = null;
    target.view_fireTVDown = null;
    target.viewFireTVOk = null;
    target.ll_remoteSonyOk = null;
    target.ll_remoteSonyLeft = null;
    target.ll_remoteSonyRight = null;
    target.ll_remoteSonyUp = null;
    target.ll_remoteSonyBottom = null;
    target.rlt_zero = null;
    target.rlt_one = null;
    target.rlt_two = null;
    target.rlt_three = null;
    target.rlt_four = null;
    target.rlt_five = null;
    target.rlt_six = null;
    target.rlt_seven = null;
    target.rlt_eight = null;
    target.rlt_nine = null;
    target.imv_bg = null;

    // Listeners are removed through the views kept in this object, because the target fields that
    // pointed to the same views were nulled above. Removing them also stops the captured target
    // from receiving clicks after unbind.
    view2131362658.setOnClickListener(null);
    view2131362658 = null;
    view2131362655.setOnClickListener(null);
    view2131362655 = null;
    view2131362657.setOnClickListener(null);
    view2131362657 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131362656.setOnClickListener(null);
    view2131362656 = null;
    view2131363228.setOnClickListener(null);
    view2131363228 = null;
    view2131363224.setOnClickListener(null);
    view2131363224 = null;
    view2131363225.setOnClickListener(null);
    view2131363225 = null;
    view2131363227.setOnClickListener(null);
    view2131363227 = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
    view2131362713.setOnClickListener(null);
    view2131362713 = null;
    view2131362718.setOnClickListener(null);
    view2131362718 = null;
    view2131362720.setOnClickListener(null);
    view2131362720 = null;
    view2131362710.setOnClickListener(null);
    view2131362710 = null;
    view2131362715.setOnClickListener(null);
    view2131362715 = null;
    view2131363835.setOnClickListener(null);
    view2131363835 = null;
    view2131363832.setOnClickListener(null);
    view2131363832 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363831.setOnClickListener(null);
    view2131363831 = null;
    view2131363833.setOnClickListener(null);
    view2131363833 = null;
    view2131362696.setOnClickListener(null);
    view2131362696 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
    view2131362701.setOnClickListener(null);
    view2131362701 = null;
    view2131362704.setOnClickListener(null);
    view2131362704 = null;
    view2131362687.setOnClickListener(null);
    view2131362687 = null;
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
    // After the last digit key is released, every view field is null and this object holds no
    // references into the layout.
    view2131363211.setOnClickListener(null);
    view2131363211 = null;
  }
}
