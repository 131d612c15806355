package ads.banner;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gardelia.to.smart.tv.R;

import java.util.ArrayList;

/**
 * Holds three fixed tabs in order: devices, internet, my videos.
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    public TabItem firstTab;
    public TabItem secondTab;
    public TabItem thirdTab;
    public ArrayList<TabItem> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, Lifecycle lifecycle, Context context) {
        super(fm, lifecycle);

        // Each tab gets an icon, a title and its own search hint.
        firstTab = TabItem.newInstance(R.drawable.ic_device, context.getResources().getString(R.string.devices), context.getResources().getString(R.string.search_hint_search_server));
        secondTab = TabItem.newInstance(R.drawable.ic_internet, context.getResources().getString(R.string.internet), context.getResources().getString(R.string.search_hint_search_web));
        thirdTab = TabItem.newInstance(R.drawable.ic_user, context.getResources().getString(R.string.my_videos), context.getResources().getString(R.string.search_hint_search_saved));

        fragments.add(firstTab);
        fragments.add(secondTab);
        fragments.add(thirdTab);
    }

    /**
     * Returns the stored instances, not new ones, so position must be 0..2.
     */
    @Override
    public Fragment createFragment(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemCount() {
        // Always 3, the number of tabs added in the constructor.
        return fragments.size();
    }
}
