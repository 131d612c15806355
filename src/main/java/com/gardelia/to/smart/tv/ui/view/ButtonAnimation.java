/*
 * An image view that starts a looping animation, loaded from the repeat_connect animation
 * resource, as soon as it is constructed. The constructor stores the context before starting the
 * animation because startRepeatingAnimation loads the resource through that field rather than
 * through getContext().
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.gardelia.to.smart.tv.R;

public class ButtonAnimation extends AppCompatImageView {
    public Context context;

    public ButtonAnimation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This assignment must come before startRepeatingAnimation, which passes this field to
        // AnimationUtils.loadAnimation.
        this.context = context;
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
