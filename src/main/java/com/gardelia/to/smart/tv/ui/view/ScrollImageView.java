/*
 * Draws an endless horizontal strip of square picture tiles that scrolls at a fixed pixel rate.
 * The constructor sizes tiles from the screen height, loads five drawables through the shared
 * bitmapLoader, scales them and builds the sequence of tile indices. scheduleRedraw then starts a
 * frame loop in which onDraw measures elapsed nanoseconds, advances offsetX and posts the next
 * frame. Tiles are picked through sequence, wrapping currentIndex as each tile leaves the left
 * edge, and onMeasure reports the tallest tile as the view's height.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import ads.banner.BitmapLoader;
import ads.banner.ScreenUtil;

import com.gardelia.to.smart.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScrollImageView extends View {
    /**
     * Shared by all instances and read by bitmapLoader; each constructor overwrites it with one
     * fifth of the screen height, for example 1080 / 5 = 216 px.
     */
    public static int tileSize;
    public int currentIndex = 0;
    public Paint paint = null;
    /**
     * Pixels per second; its sign selects mirroring in computeOffset, while onDraw uses only its
     * magnitude.
     */
    public double scrollSpeed;
    public List<Bitmap> bitmaps;
    public int maxHeight = 0;
    public int[] sequence;
    public final Rect clipRect = new Rect();
    /**
     * Left edge of the current tile, relative to the clip; after wrapping in onDraw it stays
     * within (-tile width, 0].
     */
    public float offsetX = 0;
    public boolean invalidatePending;
    /**
     * Nanosecond timestamps; -1 in lastDrawTime means the next frame starts timing afresh.
     */
    public long lastDrawTime = -1, frameDeltaNanos = -1;

    public ScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tileSize = ScreenUtil.getScreenHeight() / 5;
        new StringBuilder("loadDrawable: ").append(ScreenUtil.getScreenHeight()).append("----").append(tileSize);
        try {
            scrollSpeed = 100f;
            List<Integer> drawableList = new ArrayList<>();
            drawableList.add(R.drawable.bg_flower_tv);
            drawableList.add(R.drawable.bg_food_tv);
            drawableList.add(R.drawable.bg_sun_tv);
            drawableList.add(R.drawable.bg_sky_tv);
            drawableList.add(R.drawable.bg_lake_tv);
            int repeatCount = 1;
            try {
                bitmaps = new ArrayList<>(Math.max(drawableList.size(), 5));
                for (int i = 0; i < drawableList.size(); i++) {
                    Bitmap bitmap = bitmapLoader.loadBitmap(getContext(), drawableList.get(i));
                    // A positive tile size forces every bitmap into a square of that size, so all
                    // tiles share one width.
                    if (tileSize > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, tileSize, tileSize, true);
                    }
                    for (int j = 0; j < repeatCount; j++) {
                        bitmaps.add(bitmap);
                    }
                    maxHeight = Math.max(bitmap.getHeight(), maxHeight);
                }
                Random random = new Random();
                sequence = new int[5];
                // Maps each slot to a bitmap index modulo the list size; with five bitmaps this
                // gives 0, 1, 2, 3, 4.
                for (int i = 0; i < sequence.length; i++) {
                    sequence[i] = i % bitmaps.size();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        scheduleRedraw();
    }

    public static int getTileSize() {
        return tileSize;
    }

    public final Bitmap getBitmap(int index) {
        // The index is a slot in sequence, not a position in bitmaps.
        return bitmaps.get(sequence[index]);
    }

    // Mirrors the position horizontally when scrolling in the negative direction
    public final float computeOffset(float bitmapWidth, float current) {
        // Example: with a clip width of 1920, a tile of 216 and current 0, the result is 1704, so
        // tiles fill from the right edge.
        if (scrollSpeed < 0) {
            return clipRect.width() - bitmapWidth - current;
        }
        return current;
    }

    /**
     * Returns the bitmap held by a BitmapDrawable as is; any other drawable is rasterised into a
     * new bitmap.
     */
    public static BitmapLoader bitmapLoader = new BitmapLoader() {
        @Override
        public Bitmap loadBitmap(Context context, @DrawableRes int redId) {
            Drawable drawable;
            drawable = context.getResources().getDrawable(redId, context.getTheme());
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap;
            new StringBuilder("loadDrawable11: ").append(ScreenUtil.getScreenHeight()).append("----").append(getTileSize());
            // Non-bitmap drawables are drawn into an ARGB_8888 square of tile size, or at their
            // intrinsic size when tileSize is zero.
            if (getTileSize() > 0)
                bitmap = Bitmap.createBitmap(getTileSize(), getTileSize(), Bitmap.Config.ARGB_8888);
            else
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            new StringBuilder("loadDrawable22: ").append(ScreenUtil.getScreenHeight()).append("----").append(getTileSize());
            Canvas canvas = new Canvas(bitmap);
            if (getTileSize() > 0)
                drawable.setBounds(0, 0, getTileSize(), getTileSize());
            else
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            new StringBuilder("loadDrawable33: ").append(ScreenUtil.getScreenHeight()).append("----").append(getTileSize());
            drawable.draw(canvas);
            return bitmap;
        }
    };

    public void scheduleRedraw() {
        // The flag stops repeated calls from starting a second frame chain; onDraw continues the
        // chain only while the flag is set.
        if (!invalidatePending) {
            invalidatePending = true;
            lastDrawTime = -1;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(Canvas c) {
        if (isInEditMode()) return;
        // On the first frame after scheduling, lastDrawTime is set to now, which makes
        // frameDeltaNanos about zero so the strip does not jump.
        if (lastDrawTime == -1) lastDrawTime = System.nanoTime();
        frameDeltaNanos = System.nanoTime() - lastDrawTime;
        lastDrawTime = System.nanoTime();
        super.onDraw(c);
        if (c == null) return;
        if (bitmaps.isEmpty()) return;
        c.getClipBounds(clipRect);

        // Drops tiles that have fully left the left edge: with width 216, an offsetX of -220
        // becomes -4 and currentIndex moves on one slot, wrapping at the sequence length.
        while (offsetX <= -getBitmap(currentIndex).getWidth()) {
            offsetX += getBitmap(currentIndex).getWidth();
            currentIndex = (currentIndex + 1) % sequence.length;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        int i = 0;
        // Lays tiles end to end from offsetX until the clip width is covered; 1920 px with 216 px
        // tiles takes nine tiles.
        for (float x = offsetX; x < clipRect.width(); i++) {
            Bitmap bitmap = getBitmap((currentIndex + i) % sequence.length);
            float width = bitmap.getWidth();
            c.drawBitmap(bitmap, computeOffset(width, x), 0, paint);
            x += width;
        }
        if (invalidatePending && scrollSpeed != 0) {
            // Speed in px/s times elapsed seconds: at 100 px/s, a 16,666,667 ns frame moves the
            // strip about 1.67 px.
            offsetX -= (Math.abs(scrollSpeed) / 1_000_000_000d) * frameDeltaNanos;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's spec size, and height is the tallest loaded tile, so the view
        // is exactly one strip high.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);
    }
}
