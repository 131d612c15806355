/*
 * Subclasses choose each item's image source through imageOf, and the adapter turns each position
 * into an ImageView that Glide fills from that source. The view itself is returned as the page
 * key, so ViewPager adds, matches and removes pages by that view.
 */
package app.shared.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/** Pages of CastMediaActivity's photo pager: one full-size image per item. */
public abstract class ImagePagerAdapter<T> extends PagerAdapter {
    /**
     * The list the caller passed in, not a copy; setItems appends to it and clearItems empties it.
     */
    public List<T> items;

    public ImagePagerAdapter(List<T> items) {
        this.items = items;
    }

    /** The file path or URL of the item's image. */
    public abstract String imageOf(T item);

    /**
     * Sends no change notice, so the pager keeps its old count until setItems or
     * notifyDataSetChanged runs.
     */
    public void clearItems() {
        items.clear();
    }

    public void setItems(List<T> listItems) {
        if (listItems != null) {
            items.addAll(listItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(imageOf(items.get(position))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
