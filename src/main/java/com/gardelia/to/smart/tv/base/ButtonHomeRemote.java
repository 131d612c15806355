/*
 * ConstraintLayout subclass that adds no behaviour; its one constructor passes the context,
 * attributes and default style attribute straight to the parent.
 */
package com.gardelia.to.smart.tv.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ButtonHomeRemote extends ConstraintLayout {

    public ButtonHomeRemote(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
