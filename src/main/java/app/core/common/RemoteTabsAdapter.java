package app.core.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ads.banner.DeviceNames;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.ui.activities.function.remote.androidtv.RemoteAndroidTVFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.channel.ChannelFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.ir.IRRemoteFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remotefiretv.RemoteFireTVFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remotelg.RemoteLGFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.remotethem.RemoteRokuFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remotesamsung.RemoteSamsungFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remotesony.RemoteSonyFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The remote hub's pages: page 0 is the remote (the IR remote in IR mode, else the one for the
 * connected TV's kind; the Roku remote, which sends to search or says "unsupported", when there is
 * none), page 1 the channel page. The hub builds a new adapter on each connect or disconnect; page
 * 0's item id names the remote, so a changed kind gets a new fragment.
 */
public class RemoteTabsAdapter extends FragmentPagerAdapter {
    private static final List<String> KINDS = Arrays.asList("IR", DeviceNames.ROKU, DeviceNames.SAMSUNG,
            DeviceNames.LG, DeviceNames.SONY, DeviceNames.DEFAULT_TYPE, DeviceNames.FIRE_TV);
    private final String kind;

    public RemoteTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        String type = DeviceNames.getDeviceType(TVConnectController.getInstance().getConnectableDevice());
        if (TVConnectController.getInstance().isIRMode) {
            kind = "IR";
        } else if (TVConnectController.getInstance().isConnected() && KINDS.contains(type)) {
            kind = type;
        } else {
            kind = DeviceNames.ROKU;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) return new ChannelFragment();
        switch (kind) {
            case "IR":
                return IRRemoteFragment.newInstance();
            case DeviceNames.SAMSUNG:
                return new RemoteSamsungFragment();
            case DeviceNames.LG:
                return new RemoteLGFragment();
            case DeviceNames.SONY:
                return new RemoteSonyFragment();
            case DeviceNames.DEFAULT_TYPE:
                return new RemoteAndroidTVFragment();
            case DeviceNames.FIRE_TV:
                return new RemoteFireTVFragment();
            default:
                return new RemoteRokuFragment();
        }
    }

    @Override
    public long getItemId(int position) {
        return position == 1 ? 1 : 10 + KINDS.indexOf(kind);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
