/*
 * Lists the TVs that the discovery manager reports, merges entries that share a name into one
 * SmartTVObject row, and connects to the entry picked when a row is tapped. A tap goes from
 * DeviceListAdapter to the DeviceClickListener, then either straight to startDeviceConnection or
 * through connectWithPortCheck and the port callbacks. When deviceListener reports the device
 * ready, connectToReadyDevice records it and either hands off to UniMoteClient or shows a
 * feedback, promo or exit step before the screen closes. The connecting row's widgets,
 * deviceReady, connectOnReady and pendingDevice are shared across these steps. initData needs the
 * adapter that initViews builds.
 */
package com.gardelia.to.smart.tv.ui.activities.function.connect;

import kotlin.Unit;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.CloseDialog;
import ads.banner.DeviceDialog;
import ads.banner.DeviceNames;
import ads.banner.FeedbackDialog;
import app.shared.helpers.FeedbackSender;
import app.shared.helpers.FirstScreenDialog;
import ads.banner.ImageAdDialog;
import app.shared.helpers.MessageType;
import app.shared.helpers.PinDialog;
import app.shared.helpers.PortChecker;
import ads.banner.PremiumManager;
import ads.banner.UniMoteClient;
import ads.banner.ActivityTransition;

import com.airbnb.lottie.LottieAnimationView;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.models.SmartTVObject;
import com.gardelia.to.smart.tv.ui.activities.function.browser.FileBrowserActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.support.HelpActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.DeviceConnectService;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Discovery callbacks and toolbar clicks reach this class through the two interfaces it
 * implements. Row taps go through the anonymous DeviceClickListener built in initViews.
 */
public class SearchTVActivity extends BaseActivity implements DiscoveryManagerListener, View.OnClickListener {
    private String logTag = "SearchTVActivityzzz";
    private RecyclerView deviceList;
    /**
     * Raw discovery entries. Each discovery callback and initData replace the whole list with a
     * fresh snapshot of the manager's compatible devices instead of applying only the single
     * device they were given.
     */
    private ArrayList<ConnectableDevice> discoveredDevices = new ArrayList<>();
    private DeviceListAdapter deviceAdapter;
    private RelativeLayout resultsLayout;
    private LinearLayout emptyState;
    private RelativeLayout noNetworkLayout;
    private TextView titleText;
    private ImageView backButton;
    private ImageView wifiIcon;
    private LinearLayout exitOverlay;
    private LinearLayout fileBrowserButton;
    private ImageView closeButton;
    /**
     * connectIcon and connectProgress point at the widgets of the row being connected.
     * startDeviceConnection sets them, and connectToReadyDevice swaps them back once the device is
     * ready.
     */
    private ImageView connectIcon;
    private TextView statusText;
    private ImageView purchaseButton;
    private LottieAnimationView searchAnimation;
    private LottieAnimationView exitAnimation;
    /**
     * Name of the last tapped row. It is copied into the controller's nameDeviceSave on the tap
     * and again when the device becomes ready.
     */
    private String deviceName = "";
    private ViewGroup adContainer;
    /**
     * Created only by connectWithPortCheck, so it stays null for devices that skip the port check.
     * resetConnection and connectToReadyDevice dismiss it.
     */
    private CloseDialog loadingDialog;
    private ProgressBar connectProgress;
    /**
     * The "Chromecast" entry of a row that also has an "AndroidTV" entry. It is connected after
     * UniMoteClient reports onConnected, and only while connectOnReady is set.
     */
    private ConnectableDevice pendingDevice;

    /**
     * Starts this screen from the given activity and then applies the shared transition. start is
     * a plain alias for it.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SearchTVActivity.class);
        activity.startActivity(intent);
        ActivityTransition.applyTransition(activity);
    }

    public static void start(Activity activity) {
        launch(activity);
    }


    @Override
    public void initViews() {
        // Paired with removeListener in onDestroy, so a finished screen stops getting discovery
        // callbacks.
        DiscoveryManager.getInstance().addListener(this);
        AnalyticsLogger2.logScreenActive(this, "screen_connect");
        exitAnimation = findViewById(R.id.lottie_exit);
        exitOverlay = findViewById(R.id.exit_overlay);
        closeButton = findViewById(R.id.btn_close);
        searchAnimation = findViewById(R.id.lottie_searching);
        statusText = findViewById(R.id.txt_status);
        wifiIcon = findViewById(R.id.icon_wifi);
        purchaseButton = findViewById(R.id.btn_premium);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        fileBrowserButton = findViewById(R.id.btn_file_browser);
        deviceList = findViewById(R.id.recycler_devices);
        noNetworkLayout = findViewById(R.id.result);
        adContainer = findViewById(R.id.ad_container);
        emptyState = findViewById(R.id.layout_empty_placeholder);
        resultsLayout = findViewById(R.id.layout_results);
        titleText.setText(getText(R.string.connection));
        // The back arrow stays hidden. btn_close routes to onBackPressed instead.
        backButton.setVisibility(View.GONE);
        fileBrowserButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, which initData and the discovery callbacks fill.
        deviceAdapter = new DeviceListAdapter(new ArrayList<>(), this, new DeviceClickListener() {
            @Override
            public void onDeviceSelected(ConnectableDevice connectableDevice, ImageView icon, ProgressBar progressBar) {
                // The tapped entry and the isClickItem flag are stored in the controller before
                // any connection attempt, so they stay set even when the attempt later fails.
                TVConnectController.getInstance().setConnectableDeviceClick(connectableDevice);
                TVConnectController.getInstance().isClickItem = true;
                try {
                    // Devices for which DeviceNames.requiresPortCheck is true wait on a port probe
                    // behind a loading dialog. Every outcome of that probe still ends in
                    // startDeviceConnection.
                    if (DeviceNames.requiresPortCheck(connectableDevice)) {
                        connectWithPortCheck(connectableDevice, icon, progressBar);
                    } else {
                        startDeviceConnection(connectableDevice, icon, progressBar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDetailSelected(ImageView view, ProgressBar progressBar) {
                // Only reached when the controller already holds a device, because the more button
                // checks for that first.
                showDisconnectDialog(view, progressBar);
            }
        });
        deviceList.setAdapter(deviceAdapter);
        registerWifiReceiver();
        loadAds();
    }

    @Override
    public void initData() {
        // Replaces the list with the manager's current compatible devices. deviceAdapter must
        // already exist at this point.
        discoveredDevices.clear();
        discoveredDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
        deviceAdapter.updateDevices(buildSmartTvList(discoveredDevices));
    }

    private FirstScreenDialog firstScreenDialog;
    private PinDialog pinDialog;
    /**
     * Starts false and is only ever set to true in this class. After the first ready device on
     * this screen, later onDeviceReady calls skip connectToReadyDevice. FallbackPortCallback calls
     * connectToReadyDevice directly and does not pass through this check.
     */
    private boolean deviceReady = false;
    /**
     * A single listener instance is added to each device in startDeviceConnection. resetConnection
     * removes it from the failed device, disconnectDevice from the controller's current device.
     */
    private ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {
        @Override
        public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {
            // resetConnection detaches deviceListener, disconnects the device and dismisses the
            // loading dialog if one is showing.
            AnalyticsLogger2.logActionEvent(SearchTVActivity.this, "connect_error");
            resetConnection(connectableDevice);
            String deviceNameLog = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName() : connectableDevice.getModelName();
        }

        @Override
        public void onDeviceReady(ConnectableDevice connectableDevice) {
            String deviceNameLog = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName() : connectableDevice.getModelName();
            // connectToReadyDevice also sets the flag, but only inside the runnable it posts to
            // the UI thread, which can run later. Setting it here at once keeps a second ready
            // event from starting another hand-off in that gap.
            if (!deviceReady) {
                connectToReadyDevice(connectableDevice);
                deviceReady = true;
            }
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
            AnalyticsLogger.logEvent(SearchTVActivity.this, "disconnect");
            String deviceNameLog = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName() : connectableDevice.getModelName();
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> capabilities, List<String> removedCapabilities) {
            String deviceNameLog = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName() : connectableDevice.getModelName();
        }

        @Override
        public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService service, DeviceService.PairingType pairingType) {
            String deviceNameLog = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName() : connectableDevice.getModelName();
            // Logs the device name (the friendly name, or the model name when that is null)
            // together with its connected service names, before a dialog is chosen.
            AnalyticsLogger.logPairingRequired(SearchTVActivity.this, "connect_activity_pairing_required", deviceNameLog, connectableDevice.getConnectedServiceNames());
            // Both dialogs are built by startDeviceConnection. The null checks cover a pairing
            // request that arrives before either dialog exists, and any failure in show() is only
            // printed.
            switch (pairingType) {
                case FIRST_SCREEN:
                    try {
                        if (firstScreenDialog != null) {
                            firstScreenDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // PIN_CODE and MIXED share the PIN dialog, which sends the entered key to the
                // device through sendPairingKey.
                case PIN_CODE:
                case MIXED:
                    try {
                        if (pinDialog != null) {
                            pinDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case NONE:
                default:
                    break;
            }
        }
    };

    /**
     * Only ever set to true in this class, and only when a tapped row has both an "AndroidTV" and
     * a "Chromecast" entry. connectToTvPort reads it to decide whether pendingDevice is connected
     * as well.
     */
    private boolean connectOnReady = false;



    @Override
    public void onDeviceAdded(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        // The added, updated and removed callbacks all ignore the device they are given. Each
        // rebuilds the whole list on the UI thread through Util.runOnUI, because the rebuild
        // changes the adapter and view visibility.
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                discoveredDevices.clear();
                discoveredDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
                deviceAdapter.updateDevices(buildSmartTvList(discoveredDevices));
            }
        });
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                discoveredDevices.clear();
                discoveredDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
                deviceAdapter.updateDevices(buildSmartTvList(discoveredDevices));
            }
        });
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager discoveryManager, ConnectableDevice connectableDevice) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                discoveredDevices.clear();
                discoveredDevices.addAll(DiscoveryManager.getInstance().getCompatibleDevices().values());
                deviceAdapter.updateDevices(buildSmartTvList(discoveredDevices));
            }
        });
    }

    /**
     * Acts on the device passed in. deviceListener is removed
     * first so the disconnect does not call back into this screen. Dismissing can throw if the
     * window is gone, hence the catch.
     */
    public void resetConnection(ConnectableDevice connectableDevice) {
        // A null device skips the disconnect but still dismisses the loading dialog.
        if (connectableDevice != null) {
            connectableDevice.removeListener(deviceListener);
            connectableDevice.disconnect();
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError serviceCommandError) {
        // A failed discovery empties the list, which also makes buildSmartTvList show the empty
        // state.
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                discoveredDevices.clear();
                deviceAdapter.updateDevices(buildSmartTvList(discoveredDevices));
            }
        });
    }

    /**
     * Set from the last DIAL entry whose friendly name contains "FireTV". As a static field it
     * outlives this screen and keeps its old value when a rebuild finds no such entry.
     */
    public static String fireTvIp = "";

    /**
     * Turns discovery entries into display rows, and as side effects logs the row count and
     * toggles the empty and results layouts. Example: the entries "FireTV Stick" (DIAL), "Living
     * Room" (webOS), "living room" (AndroidTV) and "Bedroom" are handled as follows. The first
     * sets fireTvIp, the next two share one "Living Room" row because names are compared ignoring
     * case, and the last gets its own row, giving two rows.
     */
    private ArrayList<SmartTVObject> buildSmartTvList(ArrayList<ConnectableDevice> deviceList) {
        ArrayList<SmartTVObject> smartTvList = new ArrayList<>();
        // Groups services by TV name; DIAL entries only record a FireTV address
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                ConnectableDevice connectableDevice = deviceList.get(i);
                // The service id is compared ignoring case, but the "FireTV" name test is
                // case-sensitive. DIAL entries never become rows.
                if (connectableDevice.getServiceId().equalsIgnoreCase("DIAL")) {
                    if (connectableDevice.getFriendlyName() != null && connectableDevice.getFriendlyName().contains("FireTV")) {
                        fireTvIp = connectableDevice.getIpAddress();
                    }
                    continue;
                }

                // Rows are keyed by friendly name, falling back to the model name when the
                // friendly name is null.
                String tvName = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName() : connectableDevice.getModelName();
                ArrayList<ConnectableDevice> connectableDevices = new ArrayList<>();
                connectableDevices.add(connectableDevice);

                // The inner loop below needs at least one row to compare against, so the first
                // grouped entry opens a row directly.
                if (smartTvList.size() == 0) {
                    smartTvList.add(new SmartTVObject(tvName, connectableDevices));
                    continue;
                }

                // Reset for each entry. 1 means the entry joined an existing row. 2 means no row
                // matched, so a new row is added.
                int matchType = 0;
                for (int j = 0; j < smartTvList.size(); j++) {
                    SmartTVObject tvObject = smartTvList.get(j);
                    // The entry joins the first row whose name matches ignoring case, so entries
                    // keep their discovery order inside the row.
                    if (tvName.equalsIgnoreCase(tvObject.getTvName())) {
                        tvObject.getArrType().add(connectableDevice);
                        matchType = 1;
                        break;
                    }
                    matchType = 2;
                }
                if (matchType == 2) {
                    smartTvList.add(new SmartTVObject(tvName, connectableDevices));
                }
            }
        }
        // The logged count is of rows after merging, not of raw entries.
        AnalyticsLogger2.logDeviceLoaded(this, smartTvList.size());

        // Every caller gets this visibility switch, including the Wi-Fi receiver, which ignores
        // the returned list.
        if (smartTvList.size() > 0) {
            emptyState.setVisibility(View.GONE);
            resultsLayout.setVisibility(View.VISIBLE);
        } else {
            emptyState.setVisibility(View.VISIBLE);
            resultsLayout.setVisibility(View.GONE);
        }
        return smartTvList;
    }

    /**
     * The ImageView and ProgressBar passed along belong to the tapped row. startDeviceConnection
     * keeps them so the row can show progress and later show its icon again.
     */
    public interface DeviceClickListener {
        void onDeviceSelected(ConnectableDevice connectableDevice, ImageView view, ProgressBar itemProgress);

        void onDetailSelected(ImageView view, ProgressBar itemProgress);
    }

    /**
     * An inner class, so its click handlers write the activity's connectOnReady, pendingDevice and
     * deviceName fields directly.
     */
    public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<SmartTVObject> devices = new ArrayList<>();
        private DeviceClickListener listener;
        private Context context;

        public DeviceListAdapter(ArrayList<SmartTVObject> connectableDevices, Context context, DeviceClickListener deviceClickListener) {
            // Keeps the passed list itself, and updateDevices clears and refills that same list.
            devices = connectableDevices;
            this.context = context;
            this.listener = deviceClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_card, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Any exception while binding is printed and leaves the row partly bound.
            try {
                SmartTVObject smartTVObject = devices.get(position);

                String tvName = smartTVObject.getTvName();
                ArrayList<ConnectableDevice> deviceTypes = smartTVObject.getArrType();
                ((DeviceViewHolder) holder).nameText.setText(tvName);
                String serviceNames = "";

                // Joins each entry's connected service names, with ", " after every name but the
                // last. For entries named "webOS TV" and "DLNA" this gives "webOS TV, DLNA".
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < deviceTypes.size(); j++) {
                    if (j == smartTVObject.getArrType().size() - 1) {
                        stringBuilder.append(deviceTypes.get(j).getConnectedServiceNames());
                    } else {
                        stringBuilder.append(deviceTypes.get(j).getConnectedServiceNames());
                        stringBuilder.append(", ");
                    }
                }
                serviceNames = stringBuilder.toString();
                ((DeviceViewHolder) holder).servicesText.setText(serviceNames);
                ((DeviceViewHolder) holder).deviceIcon.setImageResource(R.drawable.ic_dashboard_top_2);
                // Picks one entry of the row to connect. A single entry is used as it is.
                // Otherwise an "AndroidTV" entry is preferred, then a "Chromecast" entry, then the
                // first entry named "webOS TV", "FireTV" or "Roku", then the first entry.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (deviceTypes.size() == 1) {
                                listener.onDeviceSelected(deviceTypes.get(0), ((DeviceViewHolder) holder).moreButton, ((DeviceViewHolder) holder).itemProgress);
                            } else {

                                boolean hasAndroidTV = false;
                                boolean hasRokuDevice = false;
                                int androidTVIndex = 0;
                                int rokuDevicePosition = 0;

                                // find the AndroidTV and Chromecast services of this TV
                                for (int i = 0; i < smartTVObject.getArrType().size(); i++) {
                                    if (smartTVObject.getArrType().get(i).getServiceId().contains("AndroidTV")) {
                                        hasAndroidTV = true;
                                        androidTVIndex = i;
                                    }
                                    if (smartTVObject.getArrType().get(i).getServiceId().contains("Chromecast")) {
                                        hasRokuDevice = true;
                                        rokuDevicePosition = i;
                                    }
                                }
                                // When both kinds are present, the controller records both
                                // entries, connectOnReady is armed and the "Chromecast" entry is
                                // kept in pendingDevice. Only the "AndroidTV" entry is connected
                                // now; the other follows after UniMoteClient reports onConnected.
                                if (hasAndroidTV && hasRokuDevice) {
                                    connectOnReady = true;
                                    TVConnectController.getInstance().setConnectableDeviceAndroidTV(smartTVObject.getArrType().get(androidTVIndex));
                                    TVConnectController.getInstance().setConnectableDeviceChromeCast(smartTVObject.getArrType().get(rokuDevicePosition));
                                    pendingDevice = smartTVObject.getArrType().get(rokuDevicePosition);
                                }
                                if (hasAndroidTV) {
                                    listener.onDeviceSelected(smartTVObject.getArrType().get(androidTVIndex), ((DeviceViewHolder) holder).moreButton, ((DeviceViewHolder) holder).itemProgress);
                                    return;
                                } else if (hasRokuDevice) {
                                    listener.onDeviceSelected(smartTVObject.getArrType().get(rokuDevicePosition), ((DeviceViewHolder) holder).moreButton, ((DeviceViewHolder) holder).itemProgress);
                                    return;
                                } else {
                                    // Scans in order for the first entry whose service names equal
                                    // "webOS TV", "FireTV" or "Roku", ignoring case; for example,
                                    // entries "DLNA" and "Roku" pick the second. With no such
                                    // match the first entry is used, but only if some entry had
                                    // non-null names. If all names are null, nothing is selected.
                                    boolean handled = false;
                                    boolean hasServiceNames = false;
                                    for (int i = 0; i < deviceTypes.size(); i++) {
                                        ConnectableDevice tempDevice = deviceTypes.get(i);
                                        if (tempDevice.getConnectedServiceNames() != null) {
                                            if (tempDevice.getConnectedServiceNames().equalsIgnoreCase("webOS TV") ||
                                                    tempDevice.getConnectedServiceNames().equalsIgnoreCase("FireTV") ||
                                                    tempDevice.getConnectedServiceNames().equalsIgnoreCase("Roku")) {
                                                listener.onDeviceSelected(tempDevice, ((DeviceViewHolder) holder).moreButton, ((DeviceViewHolder) holder).itemProgress);
                                                handled = true;
                                                break;
                                            }
                                            hasServiceNames = true;
                                        }
                                    }
                                    if (!handled && hasServiceNames) {
                                        listener.onDeviceSelected(deviceTypes.get(0), ((DeviceViewHolder) holder).moreButton, ((DeviceViewHolder) holder).itemProgress);
                                    }
                                }
                            }
                        }
                        // Reached for single-entry rows and for the fallback branch. The
                        // "AndroidTV" and "Chromecast" branches return earlier, so for them
                        // deviceName is not updated and the click is not logged here.
                        deviceName = tvName;
                        TVConnectController.getInstance().nameDeviceSave = deviceName;
                        AnalyticsLogger2.logActionEvent(SearchTVActivity.this, "click_item");
                    }
                });

                ((DeviceViewHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail dialog opens only when the controller already holds a device;
                        // otherwise the tap does nothing.
                        if (listener != null && TVConnectController.getInstance().getConnectableDevice() != null) {
                            listener.onDetailSelected(((DeviceViewHolder) holder).moreButton, ((DeviceViewHolder) holder).itemProgress);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the contents in place and redraws every row. The lists from buildSmartTvList
         * carry no per-item change information.
         */
        public void updateDevices(List<SmartTVObject> newDevices) {
            devices.clear();
            devices.addAll(newDevices);
            notifyDataSetChanged();
        }
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public ImageView deviceIcon;
        public TextView nameText;
        public TextView servicesText;
        public ImageView moreButton;
        public ProgressBar itemProgress;

        /**
         * A failed lookup is printed and leaves the remaining fields null.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            try {
                deviceIcon = itemView.findViewById(R.id.icon_device);
                nameText = itemView.findViewById(R.id.txt_device_name);
                servicesText = itemView.findViewById(R.id.txt_device_services);
                moreButton = itemView.findViewById(R.id.btn_more);
                itemProgress = itemView.findViewById(R.id.item_progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reacts only to Wi-Fi network state changes. Any state other than CONNECTED shows the
     * no-connection state.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    emptyState.setVisibility(View.GONE);
                    searchAnimation.setVisibility(View.VISIBLE);
                    wifiIcon.setVisibility(View.GONE);
                    statusText.setText(getString(R.string.on_searching));
                    // Called only for its visibility side effect, since its result is not given to
                    // the adapter. With no devices it sets emptyState back to VISIBLE, undoing the
                    // GONE set a few lines above.
                    buildSmartTvList(discoveredDevices);
                } else {
                    emptyState.setVisibility(View.VISIBLE);
                    searchAnimation.setVisibility(View.GONE);
                    wifiIcon.setVisibility(View.VISIBLE);
                    statusText.setText(getString(R.string.no_connection_msg));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_tv_discovery;
    }


    /**
     * Several flows close the screen through here: the end of the exit animation, both
     * UniMoteClient outcomes, connectToTvPort when no AndroidTV service applies, and an OK result
     * from the file browser.
     */
    @Override
    public void onBackPressed() {
        finishWithAnim();
        if (exitOverlay != null) exitOverlay.setVisibility(View.GONE);
    }

    /**
     * Checked on every resume. Premium users get the layout held in noNetworkLayout and the
     * purchase button hidden, and other users get both shown. The null check on noNetworkLayout
     * also guards purchaseButton.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PremiumManager.getInstance().isPremium()) {
            if (noNetworkLayout != null) {
                noNetworkLayout.setVisibility(View.GONE);
                purchaseButton.setVisibility(View.GONE);
            }
        } else {
            if (noNetworkLayout != null) {
                noNetworkLayout.setVisibility(View.VISIBLE);
                purchaseButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Undoes the two registrations made in initViews and detaches deviceListener from the
     * controller's current device. That device is not disconnected here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiStateReceiver);
        DiscoveryManager.getInstance().removeListener(this);
        ConnectableDevice connectedDevice = TVConnectController.getInstance().getConnectableDevice();
        if (connectedDevice != null) connectedDevice.removeListener(deviceListener);
    }

    @Override
    public void onClick(View view) {
        // Dispatches, by view id, the buttons that initViews registered on this listener.
        switch (view.getId()) {
            case R.id.btn_file_browser:
                openFileBrowser();
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_help:
                startActivityWithAnim(HelpActivity.class);
                break;
            case R.id.btn_premium:
                PurchaseActivity.launch(this, "screen_connect");
                break;
        }
    }

    /**
     * Request code 1000 is matched in onActivityResult, where a RESULT_OK from the browser closes
     * this screen too.
     */
    private void openFileBrowser() {
        Intent intent = new Intent(SearchTVActivity.this, FileBrowserActivity.class);
        startActivityForResult(intent, 1000);
        ActivityTransition.applyTransition(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
    }

    private void loadAds() {
        // Looks up the container again, although initViews already stored it.
        adContainer = findViewById(R.id.ad_container);
        // Passes this activity, the container, two placement strings, the layout type and the two
        // handlers below to ConfigAds.
        ConfigAds.a_5.a().N0(this, adContainer, "home3", "home3", AdsLayoutType.NORMAL_LAYOUT, this::getAdClosedHandler, this::getAdFailedHandler);

    }

    /**
     * Both handlers are used as Kotlin function references, so they return Unit.INSTANCE and do
     * nothing else.
     */
    private Unit getAdClosedHandler() {
        return Unit.INSTANCE;
    }

    private Unit getAdFailedHandler() {
        return Unit.INSTANCE;
    }

    /**
     * Called once from deviceListener.onDeviceReady and also directly from FallbackPortCallback.
     * On the UI thread it restores the row icon, records the device in the controller, saves it as
     * the last device, posts DEVICE_CONNECTED, marks deviceReady and dismisses any loading dialog.
     * It then picks the next step from the device type.
     */
    void connectToReadyDevice(ConnectableDevice connectableDevice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both are null if startDeviceConnection has not yet run on this screen.
                if (connectIcon != null && connectProgress != null) {
                    connectIcon.setVisibility(View.VISIBLE);
                    connectProgress.setVisibility(View.INVISIBLE);
                }

                TVConnectController.getInstance().nameDeviceSave = deviceName;
                TVConnectController.getInstance().setConnectableDevice(connectableDevice);
                DeviceConnectService.saveLastDevice(SearchTVActivity.this, connectableDevice);
                EventBus.getDefault().post(new MessageEvent(MessageType.DEVICE_CONNECTED));
                deviceReady = true;

                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String deviceType = DeviceNames.getDeviceType(connectableDevice);

                    // DEFAULT_TYPE devices continue to UniMoteClient in connectToTvPort. Other
                    // devices log the connection and then get, in order of precedence, the
                    // feedback dialog, the promo dialog for eligible devices not yet accepted, or
                    // the exit animation. Both dialogs lead to playExitAnimation when the user
                    // dismisses or clicks them.
                    if (deviceType.equals(DeviceNames.DEFAULT_TYPE)) {
                        connectToTvPort();
                    } else {
                        AnalyticsLogger2.logActionEvent(SearchTVActivity.this, "connected");
                        if (!FeedbackSender.hasShownFeedback(SearchTVActivity.this) && FeedbackSender.canShowFeedback(SearchTVActivity.this)) {
                            FeedbackDialog dialog = FeedbackDialog.getInstance(SearchTVActivity.this, new FeedbackDialog.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    playExitAnimation();
                                }
                            });
                            if (dialog != null) dialog.showIfHidden();
                        } else if (DeviceNames.isMoreAppEligible(connectableDevice)) {
                            // isMoreApp becomes true only through the submit button. An image
                            // click exits without setting it, so the dialog can show again on a
                            // later connection.
                            if (!AppSharePre.getInstanceFor(SearchTVActivity.this).isMoreApp()) {
                                AnalyticsLogger.logClick(SearchTVActivity.this, "search_device_show_more_app");
                                ImageAdDialog imageAdDialog = new ImageAdDialog(SearchTVActivity.this);
                                imageAdDialog.setListener(new ImageAdDialog.DialogListener() {
                                    @Override
                                    public void onImageClick() {
                                        AnalyticsLogger.logClick(SearchTVActivity.this, "search_device_show_more_app_click_exit");
                                        playExitAnimation();
                                    }

                                    @Override
                                    public void onButtonClick() {
                                        try {
                                            AnalyticsLogger.logClick(SearchTVActivity.this, "search_device_show_more_app_click_submit");
                                            AppSharePre.getInstanceFor(SearchTVActivity.this).setMoreApp(true);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tvremoteapp" + "&referrer=utm_source%cgt"));
                                            startActivity(intent);
                                            playExitAnimation();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                imageAdDialog.show();
                            } else {
                                playExitAnimation();
                            }
                        } else {
                            playExitAnimation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the overlay over the list and plays the exit animation, whose end calls onBackPressed
     * to close the screen.
     */
    private void playExitAnimation() {
        exitOverlay.setVisibility(View.VISIBLE);
        exitAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onBackPressed();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        exitAnimation.playAnimation();
    }

    /**
     * Continues the hand-off for DEFAULT_TYPE devices, using the controller's device that
     * connectToReadyDevice set just before. It needs DeviceNames.hasAndroidTv() and an "AndroidTV"
     * or "AndroidTV2" service; otherwise it closes the screen at once.
     */
    private void connectToTvPort() {
        ConnectableDevice connectableDevice = TVConnectController.getInstance().getConnectableDevice();
        if (connectableDevice == null) return;
        if (DeviceNames.hasAndroidTv() &&
                (connectableDevice.getServiceByName("AndroidTV") != null
                        || connectableDevice.getServiceByName("AndroidTV2") != null)) {
            // Which service's port is read follows DeviceNames.isAndroidTv2(), not which of the
            // two names matched above. The same flag is passed to UniMoteClient.initialize.
            boolean isAndroidTv2 = DeviceNames.isAndroidTv2();

            int port;
            if (!isAndroidTv2) {
                port = connectableDevice.getServiceByName("AndroidTV")
                        .getServiceDescription().getPort();
            } else {
                port = connectableDevice.getServiceByName("AndroidTV2")
                        .getServiceDescription().getPort();
            }
            UniMoteClient.getInstance(this).initialize(connectableDevice.getIpAddress(), port, isAndroidTv2);
            // Set after initialize. onPinRequested opens showPinDialog, and both the connected and
            // the failed outcome close the screen.
            UniMoteClient.getInstance(this).setListener(new UniMoteClient.ConnectionListener() {
                @Override
                public void onPinRequested() {
                    showPinDialog();
                }

                @Override
                public void onConnected() {
                    AnalyticsLogger2.logActionEvent(SearchTVActivity.this, "connected");
                    // Only for rows with both "AndroidTV" and "Chromecast" entries. The
                    // "Chromecast" entry is connected once the remote link is up, and its
                    // exceptions are only printed.
                    if (connectOnReady) {
                        try {
                            pendingDevice.connect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    onBackPressed();
                }

                @Override
                public void onConnectionFailed() {
                    AnalyticsLogger2.logActionEvent(SearchTVActivity.this, "connect_error");
                    onBackPressed();
                }
            });
        } else {
            onBackPressed();
        }
    }

    /**
     * Serves the UniMoteClient PIN flow, unlike the pinDialog field, which sends the key to a
     * ConnectableDevice. The entered PIN goes to submitPin, cancelling disconnects the client, and
     * the isDestroyed check keeps the dialog off a finished activity.
     */
    public void showPinDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dialog dialog = new PinDialog(SearchTVActivity.this, false, new PinDialog.PinListener() {
                        @Override
                        public void onPinEntered(String pin) {
                            try {
                                UniMoteClient.getInstance(SearchTVActivity.this).submitPin(pin);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {
                            UniMoteClient.getInstance(SearchTVActivity.this).disconnect();
                        }
                    });
                    if (!isDestroyed()) dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. It records the row widgets, swaps the icon for the progress bar,
     * attaches deviceListener, forces PIN_CODE pairing and connects. It then rebuilds both pairing
     * dialogs for this device, replacing any earlier ones.
     */
    void startDeviceConnection(ConnectableDevice connectableDevice, ImageView view, ProgressBar itemProgress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectIcon = view;
                connectProgress = itemProgress;
                connectIcon.setVisibility(View.INVISIBLE);
                connectProgress.setVisibility(View.VISIBLE);
                // Attached before connect() so that ready, failure and pairing callbacks reach
                // this screen.
                connectableDevice.addListener(deviceListener);
                connectableDevice.setPairingType(DeviceService.PairingType.PIN_CODE);
                connectableDevice.connect();
                AnalyticsLogger2.logActionEvent(SearchTVActivity.this, "connect_to");
                // The disconnect in the first-screen dialog acts through disconnectDevice on the
                // controller's current device, which is not necessarily the device passed here.
                firstScreenDialog = new FirstScreenDialog(SearchTVActivity.this, new FirstScreenDialog.FirstScreenListener() {
                    @Override
                    public void onDisconnect() {
                        disconnectDevice();
                    }
                });
                // This PIN dialog sends the typed key to this device, and cancelling it does
                // nothing.
                pinDialog = new PinDialog(SearchTVActivity.this, true, new PinDialog.PinListener() {
                    @Override
                    public void onPinEntered(String pin) {
                        try {
                            connectableDevice.sendPairingKey(pin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * The disconnect choice hides the row's icon and progress bar and closes the dialog. It does
     * not call disconnectDevice or touch the device.
     */
    private void showDisconnectDialog(ImageView view, ProgressBar itemProgress) {
        DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
        deviceDialog.setListener(new DeviceDialog.DeviceDialogListener() {
            @Override
            public void cancel() {
                deviceDialog.dismiss();
            }

            @Override
            public void disconnect() {
                view.setVisibility(View.INVISIBLE);
                itemProgress.setVisibility(View.INVISIBLE);
                deviceDialog.dismiss();
            }
        });
        deviceDialog.show();
    }

    /**
     * Works on the controller's current device, which may differ from the one being connected.
     * Removing deviceListener keeps the callbacks from this disconnect away from this screen.
     */
    public void disconnectDevice() {
        if (TVConnectController.getInstance().getConnectableDevice() != null) {
            if (TVConnectController.getInstance().getConnectableDevice().isConnected()) {
                TVConnectController.getInstance().getConnectableDevice().disconnect();
            }
            TVConnectController.getInstance().getConnectableDevice().removeListener(deviceListener);
            TVConnectController.getInstance().getConnectableDevice().disconnect();
        }
    }

    /**
     * Listens for Wi-Fi network state changes. The receiver is unregistered in onDestroy.
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiStateReceiver, intentFilter);
    }

    // Checks port 8002 first; PortConnectCallback falls back to 8001
    private void connectWithPortCheck(ConnectableDevice device, ImageView icon, ProgressBar progressBar) {
        // The dialog stays up until connectToReadyDevice or resetConnection dismisses it.
        loadingDialog = new CloseDialog(this);
        loadingDialog.show();
        String host = device.getIpAddress();
        int port = 8002;
        // PortConnectCallback keeps this same PortChecker instance for the retry. The third
        // argument is false here and true in the retry.
        PortChecker checker = PortChecker.getInstance(this);
        checker.checkPort(
                host,
                port,
                false,
                new PortConnectCallback(
                        this,
                        checker,
                        device,
                        icon,
                        progressBar
                )
        );
    }
}
