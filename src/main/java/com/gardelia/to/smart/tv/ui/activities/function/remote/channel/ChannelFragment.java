/*
 * Keeps two parallel lists in step: channelIds holds each app id, and channelNames holds the
 * matching name at the same index. loadChannels clears both and shows or hides the buttons. For a
 * Roku it then fires an async GET, whose XML answer is scanned with a regex to refill both lists
 * on the main thread. EventBus registration is made in initViews and undone in onDestroy.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.channel;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ads.banner.BaseFragment;
import ads.banner.DeviceNames;
import ads.banner.LaunchRequest;
import ads.banner.QueryRequest;
import ads.banner.RequestWrapper;

import com.connectsdk.TVConnectController;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.channel_roku.InstallChannelRokuActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The remote hub's channel page (RemoteTabsAdapter page 1). For a connected Roku it lists the
 * channels on the TV (ECP GET /query/apps; a tap launches one, POST /launch/<id>), reloaded when a
 * TV connects and when the install guide posts "call_list_channel"; "Add channel" opens the Roku
 * channel store (AddChannelActivity), the other button the guide that installs the app's cast
 * channel (InstallChannelRokuActivity).
 */
public class ChannelFragment extends BaseFragment {
    /**
     * Matches one app element: group 1 is the id and group 2 the text. For example, <app id="12"
     * type="appl">My Channel</app> gives "12" and "My Channel". Entities in the name are not
     * decoded.
     */
    private static final Pattern APP = Pattern.compile("<app id=\"([^\"]*)\"[^>]*>([^<]*)</app>");
    /**
     * Index n here belongs to item n of channelNames, so a tap at position n launches
     * channelIds.get(n).
     */
    private final ArrayList<String> channelIds = new ArrayList<>();
    private ArrayAdapter<String> channelNames;
    /**
     * Kept so loadChannels can reach the two buttons after initViews has run.
     */
    private View root;

    @Override
    public int getLayoutId() {
        return R.layout.p3a_fragment_channel;
    }

    @Override
    public void initViews(View view) {
        root = view;
        channelNames = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = view.findViewById(R.id.p3a_list_channels);
        list.setAdapter(channelNames);
        // Reads the current device URL at tap time. The type passed to execute only reaches the
        // callback, which is null here, so keypress does not change what is sent.
        list.setOnItemClickListener((parent, item, position, id) -> new RequestTask(
                new RequestWrapper(new LaunchRequest(CommandHelper.getDeviceURL(getContext()), channelIds.get(position)), null), null)
                .execute(RokuRequestTypes.keypress));
        view.findViewById(R.id.p3a_btn_add_channel).setOnClickListener(v -> openActivity(AddChannelActivity.class));
        view.findViewById(R.id.p3a_btn_install_channel).setOnClickListener(v -> openActivity(InstallChannelRokuActivity.class));
        // EventBus throws when the same subscriber registers twice, and initViews can run again
        // for a new view of this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        loadChannels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // "disconnect" also reloads. With no TV connected, that just clears the list and hides
        // both buttons.
        if ("connect".equals(event.getMessage()) || "disconnect".equals(event.getMessage())
                || "call_list_channel".equals(event.getMessage())) {
            loadChannels();
        }
    }

    /** The buttons and the list are there for a connected Roku only. */
    public void loadChannels() {
        // Cleared first so a non-Roku TV or a failed query leaves an empty list, not the previous
        // TV's channels.
        channelIds.clear();
        channelNames.clear();
        // isConnected is checked first, and the && short-circuits, so the device type is read only
        // while connected.
        boolean roku = TVConnectController.getInstance().isConnected()
                && DeviceNames.getCurrentDeviceType().equals(DeviceNames.ROKU);
        root.findViewById(R.id.p3a_btn_add_channel).setVisibility(roku ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.p3a_btn_install_channel).setVisibility(roku ? View.VISIBLE : View.GONE);
        if (!roku) return;
        QueryRequest apps = new QueryRequest(CommandHelper.getDeviceURL(getContext())) {
            @Override
            public String getPath() {
                return "/query/apps";
            }

            @Override
            public String getMethod() {
                return "GET";
            }
        };
        new RequestTask(new RequestWrapper(apps, null), new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes type, RequestTask.Result result) {
                // Cleared again because two loads can overlap, e.g. initData and a connect event.
                // Each answer then replaces the list instead of appending to it.
                channelIds.clear();
                channelNames.clear();
                // Non-null here, since requestResult is called only for a Result built from a body
                // string.
                Matcher app = APP.matcher(result.mResultValue);
                while (app.find()) {
                    channelIds.add(app.group(1));
                    channelNames.add(app.group(2));
                }
            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {
            }
        }).execute(RokuRequestTypes.query_apps);
    }
}
