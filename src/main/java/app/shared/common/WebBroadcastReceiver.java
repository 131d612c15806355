package app.shared.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Held by TVConnectController while a web browser is the receiver (FileBrowserActivity registers
 * it): the browser is reached over Wi-Fi, so losing Wi-Fi ends the web connection ("disconnect").
 */
public class WebBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null && !networkInfo.isConnected() && TVConnectController.getInstance().isConnectWeb) {
            TVConnectController.getInstance().isConnectWeb = false;
            EventBus.getDefault().post(new MessageEvent("disconnect"));
        }
    }
}
