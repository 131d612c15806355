/*
 * A text span that draws its characters shifted vertically by a stored offset, so animating the
 * offset makes the character jump. Its width is the plain text width, so the line layout does not
 * change.
 */
package shared.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** One dot of DotsTextView, drawn translationY pixels off its baseline (animated by ObjectAnimator). */
public class JumpingSpan extends ReplacementSpan {
    private float translationY;

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Only the baseline moves; a negative offset draws the text higher.
        canvas.drawText(text, start, end, x, y + translationY, paint);
    }
}
