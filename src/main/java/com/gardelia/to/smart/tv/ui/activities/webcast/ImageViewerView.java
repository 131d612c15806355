/*
 * Fullscreen image viewer: a pager of images with a fading background, an optional overlay and
 * drag-to-dismiss. init inflates the layout and attaches a DragDismissListener whose callbacks
 * come back to this view, so drag progress fades the background and overlay and a finished slide
 * is forwarded to the outer dismiss listener. dispatchTouchEvent first passes every event through
 * handleTouch, which hands primary presses and releases to the pager, the drag listener and the
 * overlay and feeds all events to the scale and gesture detectors. It then routes the event either
 * through normal child dispatch or straight to the pager for pinches and extra fingers, and a
 * confirmed single tap toggles the overlay.
 */
package com.gardelia.to.smart.tv.ui.activities.webcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import ads.banner.DismissListener;
import ads.banner.ViewAnimations;
import ads.banner.ViewerDismissListener;

import com.gardelia.to.smart.tv.R;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageViewerView extends RelativeLayout implements DragDismissListener.DragCallback, DismissListener {
    /**
     * Cleared on every primary press; while non-null, dispatchTouchEvent always uses normal
     * dispatch.
     */
    public SwipeDetector.Direction direction;
    public SwipeDetector swipeDetector;
    public ScaleGestureDetector scaleDetector;
    public GestureDetectorCompat gestureDetector;
    public DragDismissListener dragDismissListener;
    public View backgroundView;
    public MultiTouchViewPager viewPager;
    public View overlayView;
    public DismissListener dismissListener;
    public ViewGroup container;
    public boolean dragEnabled = true;
    public boolean pagerEnabled = true;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set when an event is routed straight to the pager and cleared on each primary press.
     */
    public boolean pagerTouching;
    /**
     * Whether the overlay consumed the latest press or release; a single tap toggles the overlay
     * only when it did not.
     */
    public boolean overlayTouched;
    public GenericDraweeHierarchyBuilder hierarchyBuilder;

    public ImageViewerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setStartPosition(int startPosition) {
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public void onDrag(float translationY, int translationLimit) {
        // With the drag threshold of a quarter of the view height this equals 1 - |translationY| /
        // height: height 800, threshold 200 and translation 200 give 1 - 200/800 = 0.75, reaching
        // 0 only at a full-height offset.
        float alpha = 1.0f - 1.0f / translationLimit / 4.0f * Math.abs(translationY);

        backgroundView.setAlpha(alpha);

        if (overlayView != null) {
            overlayView.setAlpha(alpha);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the detectors first, whatever route it then takes.
        handleTouch(event);

        // Single-finger events with no scale under way go through normal child dispatch; a pinch
        // or extra finger goes straight to the pager, skipping the drag container.
        if (direction != null || !scaleDetector.isInProgress() && event.getPointerCount() <= 1) {
            viewPager.getCurrentItem();
            return super.dispatchTouchEvent(event);
        }

        pagerTouching = true;
        return viewPager.dispatchTouchEvent(event);
    }

    public final void init() {
        inflate(getContext(), R.layout.fullscreen_image_view, this);
        backgroundView = findViewById(R.id.backgroundView);
        viewPager = findViewById(R.id.viewPager);
        container = findViewById(R.id.container);

        // The image container is the view that moves while the container receives the touches;
        // this view acts as both drag callback and dismiss listener, so fades and dismiss come
        // back here.
        dragDismissListener = new DragDismissListener(findViewById(R.id.imageContainer), this, this);
        container.setOnTouchListener(dragDismissListener);
        swipeDetector = new SwipeDetector(getContext()) {

        };

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener());
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps during a page swipe or settle are ignored so the end of a swipe does not
                // toggle the overlay.
                if (!viewPager.isIdle()) {
                    return false;
                }

                dismissToSuper(e, overlayTouched);
                return false;
            }
        });
    }

    public String getUrl() {
        viewPager.getCurrentItem();
        // Always ends in a NullPointerException.
        throw null;
    }

    /**
     * Uses the parent class's dispatch so the event reaches the children without going through
     * handleTouch and its detectors a second time.
     */
    public void dismissToSuper(MotionEvent event, boolean overlayTouched) {
        if (overlayView != null && !overlayTouched) {
            ViewAnimations.toggleVisibility(overlayView);
            super.dispatchTouchEvent(event);
        }
    }

    public final void handleTouch(MotionEvent event) {
        // getAction is compared unmasked, so only the first finger's press and the last finger's
        // release match; extra pointers reach the detectors only.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onActionUp(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onActionDown(event);
        }

        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
    }

    public final void onActionDown(MotionEvent event) {
        direction = null;
        pagerTouching = false;
        // The pager and drag listener get the press directly so each has a starting point even
        // when later events are routed elsewhere.
        viewPager.dispatchTouchEvent(event);
        dragDismissListener.onTouch(container, event);
        overlayTouched = dispatchToOverlay(event);
    }

    public final void onActionUp(MotionEvent event) {
        dragDismissListener.onTouch(container, event);
        viewPager.dispatchTouchEvent(event);
        overlayTouched = dispatchToOverlay(event);
    }

    public final boolean dispatchToOverlay(MotionEvent event) {
        // Short-circuits so a missing or hidden overlay never receives the event and counts as not
        // touched.
        return overlayView != null && overlayView.getVisibility() == View.VISIBLE && overlayView.dispatchTouchEvent(event);
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the background child rather than this layout, so the fade in onDrag also fades
        // the color.
        findViewById(R.id.backgroundView).setBackgroundColor(color);
    }

    public void setOnDismissListener(ViewerDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOverlayView(View overlayView) {
        // May be null, in which case nothing is added; otherwise the overlay is placed inside the
        // container.
        this.overlayView = overlayView;

        if (overlayView != null) {
            container.addView(overlayView);
        }
    }

    public void setContainerPadding(int[] padding) {
        // Expects at least four entries, in left, top, right, bottom order.
        viewPager.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void setImageMargin(int imageMargin) {
        viewPager.setPageMargin(imageMargin);
    }

    public void setCustomImageRequestBuilder(ImageRequestBuilder requestBuilder) {

    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // Swaps out the previous listener, then tells the new one the current page at once; the
        // argument must not be null because that last call dereferences it.
        viewPager.removeOnPageChangeListener(this.pageChangeListener);
        this.pageChangeListener = pageChangeListener;
        viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    public void setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder draweeHierarchyBuilder) {
        this.hierarchyBuilder = draweeHierarchyBuilder;
    }

}
