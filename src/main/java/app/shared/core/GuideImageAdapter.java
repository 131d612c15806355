/*
 * Builds one ImageView per page from the drawable id at that position. The adapter keeps the
 * caller's list itself, not a copy, so later edits to it need notifyDataSetChanged.
 */
package app.shared.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the channel-install guide: one picture (a drawable id) per page. onCancel empties the
 * guide (no pages are left to show).
 */
public class GuideImageAdapter extends PagerAdapter {
    private final Context context;
    /**
     * onCancel clears this list, which also empties the caller's list.
     */
    private final List<Integer> images;

    public GuideImageAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    public void onCancel() {
        images.clear();
        // Together with POSITION_NONE, this makes the pager drop every page it still shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageResource(images.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so the pager destroys and rebuilds all pages on each
        // notifyDataSetChanged, and no stale picture stays after a clear.
        return POSITION_NONE;
    }
}
