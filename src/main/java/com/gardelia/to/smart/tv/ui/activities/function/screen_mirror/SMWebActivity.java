/*
 * Binds RecordService when the views are set up; only once it connects is the MJPEG server created
 * on the MirrorSettings port and the address list shown. The start button drives capture through
 * the bound service: starting asks the system for screen-capture consent, and on approval starts
 * the service and passes it the permission data; stopping calls stopRecording directly. Until
 * binding completes, recordService is null and taps and capture results are ignored.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.IOException;

import ads.banner.AnalyticsLogger2;
import ads.banner.MjpegServer;
import app.core.common.AddressFormatter;
import app.core.common.MirrorSettings;
import app.core.common.NetInterface;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.ui.activities.function.browser.RecordService;

/**
 * Mirror to a web browser: RecordService captures the screen and an MjpegServer serves it on this
 * device; the screen shows the address a browser on the same network opens.
 */
public class SMWebActivity extends BaseActivity {
    public TextView urlText;
    public Button startButton;
    public RecordService recordService;
    /**
     * If the port cannot be opened the constructor throws, no server is set, and urlText shows the
     * exception instead of addresses.
     */
    public MjpegServer server;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            recordService = ((RecordService.LocalBinder) binder).getService();
            try {
                server = new MjpegServer(new MirrorSettings(SMWebActivity.this).getServerPort());
                // The server goes into the service's disposables instead of being kept by this
                // activity alone; onDestroy here never disposes it.
                recordService.disposables.add(server);
                showAddress();
            } catch (IOException e) {
                urlText.setText(e.toString());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service is lost unexpectedly, not on unbindService.
            recordService = null;
        }
    };

    public final ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onCaptureResult);

    @Override
    public int getLayoutId() {
        return R.layout.activity_sm_web;
    }

    @Override
    public void initViews() {
        AnalyticsLogger2.logScreenActive(this, "screen_mirror_web");
        urlText = findViewById(R.id.tvUrl);
        startButton = findViewById(R.id.btnStart);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.screen_mirror);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        startButton.setText(R.string.mirror_start);
        startButton.setOnClickListener(v -> toggleRecording());
        bindService(new Intent(this, RecordService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    public void initData() {
    }

    public void toggleRecording() {
        if (recordService == null) return;
        if (recordService.recording) {
            recordService.stopRecording();
            startButton.setText(R.string.mirror_start);
        } else {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // The consent dialog's answer comes back in onCaptureResult.
            captureLauncher.launch(manager.createScreenCaptureIntent());
        }
    }

    public void onCaptureResult(ActivityResult result) {
        // A declined prompt, missing data or a lost binding starts nothing and leaves the button
        // on its start label.
        if (result.getResultCode() != RESULT_OK || result.getData() == null || recordService == null) return;
        // Started as well as bound, so it may run in the foreground while capturing.
        startService(new Intent(this, RecordService.class));
        recordService.startRecording(result.getResultCode(), result.getData());
        startButton.setText(R.string.mirror_stop);
    }

    /** Every address of this device the stream is reachable at. */
    public void showAddress() {
        StringBuilder text = new StringBuilder(getString(R.string.mirror_open_in_browser));
        for (NetInterface netInterface : NetInterface.all()) {
            text.append("\nhttp://").append(AddressFormatter.format(netInterface.address())).append(':').append(server.getPort()).append('/');
        }
        urlText.setText(text);
    }

    @Override
    public void onDestroy() {
        // The service was also started in onCaptureResult, and unbinding does not end a started
        // service, so it is stopped explicitly.
        unbindService(connection);
        stopService(new Intent(this, RecordService.class));
        super.onDestroy();
    }
}
