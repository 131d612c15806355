package com.gardelia.to.smart.tv.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A remote drawn for each TV brand (Roku, Samsung, LG, Sony, Fire TV panels with their d-pads, a
 * number pad and a background), its views bound by ViewRemoteTv_ViewBinding. It is a picture of a
 * remote, not tied to a TV: a pressed key only answers with a key-press haptic.
 */
public class ViewRemoteTv extends ConstraintLayout {
    public ConstraintLayout ct1;
    public ConstraintLayout ct2;
    public ConstraintLayout ct3;
    public ConstraintLayout ct_roku;
    public ConstraintLayout ct_ss;
    public ConstraintLayout ct_fire_tv;
    public ConstraintLayout ct_sony;
    public ConstraintLayout ct_lg;
    public LinearLayout llRemoteUp;
    public LinearLayout llRemoteLeft;
    public LinearLayout llRemoteRight;
    public LinearLayout llRemoteDown;
    public ConstraintLayout llRemoteOk;
    public LinearLayout rlt_remote_up;
    public LinearLayout rlt_remote_left;
    public ConstraintLayout rlt_remote_ok;
    public LinearLayout rlt_remote_right;
    public LinearLayout rlt_remote_down;
    public LinearLayout ll_remote_left_ss;
    public LinearLayout ll_remote_right_ss;
    public LinearLayout ll_remote_up_ss;
    public LinearLayout ll_remote_down_ss;
    public ConstraintLayout ll_remote_ok_ss;
    public View view_fireTVUp;
    public View view_fireTVLeft;
    public View view_fireTVRight;
    public View view_fireTVDown;
    public View viewFireTVOk;
    public LinearLayout ll_remoteSonyOk;
    public LinearLayout ll_remoteSonyLeft;
    public LinearLayout ll_remoteSonyRight;
    public LinearLayout ll_remoteSonyUp;
    public LinearLayout ll_remoteSonyBottom;
    public RelativeLayout rlt_zero;
    public RelativeLayout rlt_one;
    public RelativeLayout rlt_two;
    public RelativeLayout rlt_three;
    public RelativeLayout rlt_four;
    public RelativeLayout rlt_five;
    public RelativeLayout rlt_six;
    public RelativeLayout rlt_seven;
    public RelativeLayout rlt_eight;
    public RelativeLayout rlt_nine;
    public ImageView imv_bg;

    public ViewRemoteTv(Context context) {
        super(context);
    }

    public ViewRemoteTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onclick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
