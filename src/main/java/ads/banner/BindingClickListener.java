package ads.banner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** ButterKnife's DebouncingOnClickListener; subclasses override doClick or onViewClick. */
public abstract class BindingClickListener extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
