package ads.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;

/**
 * Base of the remote fragments and the Drive file list. A fragment that names a layout in
 * getLayoutId gets it inflated, then initViews and initData run; the remotes build their own views.
 * The four premium calls are one: open the purchase screen for the given origin.
 */
public abstract class BaseFragment extends Fragment {

    public int getLayoutId() {
        return 0;
    }

    public void initViews(View view) {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        initData();
        return view;
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
        ActivityTransition.applyTransition(getActivity());
    }

    /** Same as openActivity (the name the Sony remote uses). */
    public void startActivityWithAnim(Class<?> activityClass) {
        openActivity(activityClass);
    }

    public void openPremiumScreen(String origin) {
        PurchaseActivity.launch(getActivity(), origin);
    }

    public void showPremiumScreen(String origin) {
        openPremiumScreen(origin);
    }

    public void onFeatureLocked(String origin) {
        openPremiumScreen(origin);
    }

    public void handleScreenAction(String origin) {
        openPremiumScreen(origin);
    }

    public void logScreenView(String screenName) {
        AnalyticsLogger.logScreenEvent(getContext(), screenName);
    }
}
