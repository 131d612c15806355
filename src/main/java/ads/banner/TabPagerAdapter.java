/*
 * Supplies three tabs to a FragmentStateAdapter: devices, internet and saved videos, each a
 * TabItem with an icon, a title and a search hint. The first request for a position returns the
 * instance built in the constructor. Later requests build a fresh TabItem from the parallel arrays
 * and store it in the list and the matching field, so firstTab, secondTab and thirdTab refer to
 * the last instance handed out.
 */
package ads.banner;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gardelia.to.smart.tv.R;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStateAdapter {

    public TabItem firstTab;
    public TabItem secondTab;
    public TabItem thirdTab;
    public ArrayList<TabItem> fragments = new ArrayList<>();

    /**
     * The icon, title and hint arrays are indexed by position 0..2 and must follow the same order
     * as the list built in the constructor.
     */
    private final int[] tabIcons = {R.drawable.ic_device, R.drawable.ic_internet, R.drawable.ic_user};
    private final String[] tabTitles;
    private final String[] tabHints;
    /**
     * Records, per position, whether the constructor's instance has already been handed out.
     */
    private final boolean[] handedOut = new boolean[3];

    public TabPagerAdapter(FragmentManager fm, Lifecycle lifecycle, Context context) {
        super(fm, lifecycle);

        firstTab = TabItem.newInstance(R.drawable.ic_device, context.getResources().getString(R.string.devices), context.getResources().getString(R.string.search_hint_search_server));
        secondTab = TabItem.newInstance(R.drawable.ic_internet, context.getResources().getString(R.string.internet), context.getResources().getString(R.string.search_hint_search_web));
        thirdTab = TabItem.newInstance(R.drawable.ic_user, context.getResources().getString(R.string.my_videos), context.getResources().getString(R.string.search_hint_search_saved));

        // The insertion order fixes the positions, and getItemCount reports the list size, 3.
        fragments.add(firstTab);
        fragments.add(secondTab);
        fragments.add(thirdTab);

        tabTitles = new String[]{context.getResources().getString(R.string.devices), context.getResources().getString(R.string.internet), context.getResources().getString(R.string.my_videos)};
        tabHints = new String[]{context.getResources().getString(R.string.search_hint_search_server), context.getResources().getString(R.string.search_hint_search_web), context.getResources().getString(R.string.search_hint_search_saved)};
    }

    /**
     * Returns the stored instance the first time, then a new one that replaces it, so position must be 0..2.
     */
    @Override
    public Fragment createFragment(int i) {
        if (!handedOut[i]) {
            handedOut[i] = true;
            return fragments.get(i);
        }
        // When the adapter asks again for a position, a new instance is built instead of returning
        // the one already given out.
        TabItem tab = TabItem.newInstance(tabIcons[i], tabTitles[i], tabHints[i]);
        fragments.set(i, tab);
        // Keeps the named fields in step with the list. Any index other than 0 or 1 goes to
        // thirdTab.
        if (i == 0) firstTab = tab; else if (i == 1) secondTab = tab; else thirdTab = tab;
        return tab;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
