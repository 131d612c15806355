/*
 * Extends the Lottie animation view, storing the construction context and running a post-inflation
 * hook once the superclass has finished inflating the view from layout.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class GiftAdsLottieAnimationView extends LottieAnimationView {

    public Context context;

    public GiftAdsLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        // The superclass call comes first so the hook runs only after the view's inflation is
        // complete.
        super.onFinishInflate();
        onPostInflate();
    }

    public final void onPostInflate() {

    }

    public GiftAdsLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
