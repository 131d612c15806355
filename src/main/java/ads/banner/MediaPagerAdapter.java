package ads.banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** The two tabs of MediaActivity: all items, then the items grouped by album. */
public class MediaPagerAdapter extends FragmentStateAdapter {
    public MediaTabFragment allTab = MediaTabFragment.newInstance(false);
    public MediaTabFragment albumTab = MediaTabFragment.newInstance(true);
    public final FragmentActivity activity;

    public MediaPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? allTab : albumTab;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Shows the activity's list again in both tabs, after it has been (re)loaded. The tabs are
     * taken from the fragment manager, which after a recreation holds restored tabs, not these.
     */
    public void refresh() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MediaTabFragment) ((MediaTabFragment) fragment).refresh();
        }
    }
}
