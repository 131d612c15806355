/*
 * Gives a ViewPager one page per asset name, each page a newly built LottieAnimationView that
 * starts looping as soon as it is created. The pager adds views in instantiateItem and removes
 * them in destroyItem. Because the key returned is the view itself, isViewFromObject needs only an
 * identity check.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/** One looping Lottie animation (an asset file name) per page. */
public class AnimationPagerAdapter extends PagerAdapter {
    public final Context context;
    public final String[] assetNames;

    public AnimationPagerAdapter(Context context, String[] assetNames) {
        this.context = context;
        this.assetNames = assetNames;
    }

    @Override
    public int getCount() {
        return assetNames.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LottieAnimationView view = new LottieAnimationView(context);
        // setAnimation treats the name as a file path in the app's assets, so every entry of
        // assetNames must name an asset file.
        view.setAnimation(assetNames[position]);
        view.setRepeatCount(LottieDrawable.INFINITE);
        view.playAnimation();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
