package ads.banner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** ButterKnife's DebouncingOnClickListener with the click handler named b. */
public abstract class cr extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
