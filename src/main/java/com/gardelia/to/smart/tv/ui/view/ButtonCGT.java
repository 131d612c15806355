/*
 * A button whose text uses the Quicksand Medium font from the app's assets. Both constructors
 * store the context before calling applyFont, because applyFont reads the assets through that
 * field; each instance creates its own Typeface from the font file.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class ButtonCGT extends AppCompatButton {
    public Context context;

    public ButtonCGT(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();
    }

    public ButtonCGT(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyFont();
    }

    /**
     * Runs during construction, so the font is set before any text is drawn.
     */
    public final void applyFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand_Medium.ttf");
        setTypeface(typeface);
    }
}
