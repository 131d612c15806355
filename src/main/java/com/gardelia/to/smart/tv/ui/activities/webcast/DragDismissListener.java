/*
 * Lets a view be dragged up or down by touch and, on release, either springs it back or slides it
 * off screen and reports a dismiss. onTouch records where a press starts, moves the target by the
 * finger's vertical offset, and on up or cancel hands over to animateSettle. During drags and both
 * animations, each translation is passed to the DragCallback, and the DismissListener is told only
 * after the off-screen slide ends. dismissThreshold is shared between these steps and recomputed
 * from the touched view's height on each event.
 */
package com.gardelia.to.smart.tv.ui.activities.webcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import ads.banner.DismissListener;

/**
 * Drags target vertically. On release past the threshold it animates target off screen and reports
 * a dismiss; otherwise it settles back.
 */
public class DragDismissListener implements View.OnTouchListener {

    public final View target;
    public DismissListener dismissListener;
    public DragCallback dragCallback;
    public float startY;
    public boolean dragging = false;
    /**
     * A quarter of the touched view's height; a release beyond it in either direction counts as a
     * dismiss.
     */
    public int dismissThreshold;

    public DragDismissListener(View target, DismissListener dismissListener, DragCallback dragCallback) {
        this.target = target;
        this.dismissListener = dismissListener;
        this.dragCallback = dragCallback;
    }

    /**
     * translationLimit is the slide-off distance, the touched view's full height when called from
     * onTouch; its sign is chosen here from the drag direction. Example: height 800, threshold
     * 200: translationY -250 slides to -800 and dismisses, 150 settles to 0, 260 slides to 800 and
     * dismisses.
     */
    public final void animateSettle(int translationLimit) {
        float currentTranslationY = target.getTranslationY();

        if (currentTranslationY < -dismissThreshold) {
            translationLimit = -translationLimit;
        } else if (currentTranslationY <= dismissThreshold) {
            // Animates back to the start position; the move below does not run.
            ObjectAnimator settleAnim = ObjectAnimator.ofFloat(target, "translationY", currentTranslationY, 0.0f);
            settleAnim.setDuration(200);
            settleAnim.setInterpolator(new AccelerateInterpolator());
            settleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            settleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Passes the threshold rather than the slide distance, so the callback sees
                    // the same scale as during the drag.
                    notifyDrag((float) animator.getAnimatedValue(), dismissThreshold);
                }
            });
            settleAnim.start();
            return;
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationY", currentTranslationY, translationLimit);
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Reported only after the slide ends, so the listener sees the view already off
                // screen.
                dismiss();
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                notifyDrag((float) animator.getAnimatedValue(), dismissThreshold);
            }
        });
        anim.start();
    }

    public void dismiss() {
        // Either listener may be null; the event is then dropped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void notifyDrag(float translationY, int translationLimit) {
        if (dragCallback != null) {
            dragCallback.onDrag(translationY, translationLimit);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Recomputed on every event so a view resized between gestures still gets a quarter of its
        // current height.
        dismissThreshold = view.getHeight() / 4;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Rect r = new Rect();
                target.getHitRect(r);
                // A drag starts only when the press lands inside the target's hit rectangle;
                // startY is recorded either way, and returning true claims the gesture so later
                // moves and the release arrive here.
                if (r.contains((int) event.getX(), (int) event.getY())) {
                    dragging = true;
                }
                startY = event.getY();
                return true;
            // Cancel is handled like release: settle back, or leave and dismiss past the threshold.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    animateSettle(view.getHeight());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Offset from the press, not from the last move, so the target follows the
                    // finger exactly: a press at 300 and a move to 420 give a translation of 120.
                    float translationY = event.getY() - startY;
                    target.setTranslationY(translationY);
                    notifyDrag(translationY, dismissThreshold);
                }
                return true;
        }

        // Any other action, such as an extra pointer, is reported as not handled.
        return false;
    }

    public interface DragCallback {
        void onDrag(float translationY, int dismissThreshold);
    }
}
