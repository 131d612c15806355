/*
 * A text view that applies the Quicksand Medium font from the app's assets when constructed. Both
 * constructors store the context before calling applyFont, since applyFont reads the assets
 * through that field.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCGT extends AppCompatTextView {
    public Context context;

    public TextViewCGT(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();
    }

    /**
     * Creates a new Typeface from the asset file on each call, so each instance loads the font
     * separately.
     */
    public final void applyFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand_Medium.ttf");
        setTypeface(typeface);
    }

    public TextViewCGT(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyFont();
    }
}
