/*
 * An image view that plays the same repeat_connect animation resource as ButtonAnimation, starting
 * it from the constructor. The context is stored first because startRepeatingAnimation loads the
 * animation through that field.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.gardelia.to.smart.tv.R;

public class ButtonSlide extends AppCompatImageView {
    public Context context;

    public ButtonSlide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The animation starts on construction, so the view animates without any caller having to
        // start it.
        startRepeatingAnimation();  // Bắt đầu animation khi View được khởi tạo
    }

    public final void startRepeatingAnimation() {
        // Tạo animation từ file XML
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.repeat_connect);
        anim.setRepeatMode(Animation.INFINITE);

        // Bắt đầu animation
        startAnimation(anim);
    }
}
