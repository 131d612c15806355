/*
 * An editable text field that applies the Quicksand Medium font from the app's assets when
 * constructed. The context field is set first because applyFont reads the assets through it.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class EditTextCGT extends AppCompatEditText {
    public Context context;

    public EditTextCGT(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyFont();
    }

    public final void applyFont() {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand_Medium.ttf");
        setTypeface(typeface);
    }
}
