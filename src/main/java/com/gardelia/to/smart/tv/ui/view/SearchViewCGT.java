/*
 * A SearchView that applies the Quicksand Medium font from the app's assets to its inner query
 * text field. Both constructors store the context and then call applyFont, which finds that field
 * by the search_src_text id and keeps it in searchText for getTextView.
 */
package com.gardelia.to.smart.tv.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.appsflyer.R;

public class SearchViewCGT extends SearchView {
    public Context context;
    public TextView searchText;

    public SearchViewCGT(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();
    }

    private TextView getTextView() {
        return searchText;
    }

    public SearchViewCGT(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyFont();
    }

    /**
     * Any exception from loading the font or setting the typeface is caught and printed, leaving
     * the default font in place and searchText possibly unset.
     */
    public final void applyFont() {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand_Medium.ttf");
            // The field is looked up by id after the superclass constructor has built the
            // SearchView's child views.
            searchText = findViewById(R.id.search_src_text);
            searchText.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
