package com.gardelia.to.smart.tv.ui.activities.function.browser;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.widget.TextView;

import app.shared.common.WebBroadcastReceiver;
import app.shared.common.WebConnector;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

/**
 * Makes a web browser the receiver: starts the web receiver (WebConnector) and shows the address
 * to open in the TV's or computer's browser. When the browser has loaded it (TVConnectController
 * isConnectWeb, "connect" event) the screen closes with RESULT_OK, which closes the search screen
 * too. The port is the system property webconnector.port, default 8090.
 */
public class FileBrowserActivity extends BaseActivity {
    public static final int PORT = Integer.getInteger("webconnector.port", 8090);

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_browser;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        findViewById(R.id.btn_web_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        try {
            WebConnector.start(PORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TVConnectController.getInstance().mWebBroadCast == null) {
            TVConnectController.getInstance().mWebBroadCast = new WebBroadcastReceiver();
            getApplicationContext().registerReceiver(TVConnectController.getInstance().mWebBroadCast,
                    new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        ((TextView) findViewById(R.id.txt_web_address)).setText("http://" + ipAddress + ":" + PORT + "/");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("connect".equals(event.getMessage()) && TVConnectController.getInstance().isConnectWeb) {
            setResult(Activity.RESULT_OK);
            finishWithAnim();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnim();
    }
}
