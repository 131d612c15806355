/*
 * Loads an IPTV playlist from the link passed in the data_iptv extra and lists its entries.
 * initViews reads the link and creates the loading dialog, then initData shows that dialog and
 * starts PlaylistLoader, so initViews must run first. Both loader outcomes go through updateItems,
 * which runs on the UI thread. It dismisses the dialog and, for a non-null list, installs a new
 * PlaylistAdapter; an error also shows its message as a toast. The cast button opens the TV search
 * when nothing is connected, or a device dialog with disconnect when something is, and its icon is
 * refreshed in onResume.
 */
package com.gardelia.to.smart.tv.ui.activities.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.AnalyticsLogger;
import ads.banner.DeviceDialog;
import app.shared.common.LoadingDialog;
import app.shared.common.PlaylistAdapter;
import app.shared.common.PlaylistLoader;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.IPTVObject;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

public class ListIPTVActivity extends BaseActivity {
    private RecyclerView playlistView;
    private ImageView backButton, castButton;
    private PlaylistAdapter playlistAdapter;
    String logTag = "IPTVPlayListActivity";
    String errorTag = "IPTVPlayListActivity-error";

    private String playlistLink;
    private LoadingDialog progressDialog;

    @Override
    public void initData() {
        // The dialog is dismissed in updateItems: with the list once it loads, or with null on an
        // error.
        progressDialog.show();
        // The loader gets the link read in initViews, and its callbacks are handled as if they may
        // arrive off the UI thread.
        PlaylistLoader playlistLoader = new PlaylistLoader(playlistLink, this, new PlaylistLoader.Callback() {
            @Override
            public void onLoaded(ArrayList<IPTVObject> items) {
                if (items != null) {
                    // Per-item debug messages; they are built but not written anywhere.
                    for (int i = 0; i < items.size(); i++) {
                        String title = "title: " + items.get(i).getName();
                        String logo = "logo: " + items.get(i).getTvgLogo();
                        String castLink = "link cast: " + items.get(i).getUrl();
                    }
                    updateItems(items);
                }
            }

            @Override
            public void onError(String error) {
                // Passing null only closes the loading dialog and keeps whatever list is already
                // shown.
                updateItems(null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted on its own because a toast must be shown from the UI thread.
                        Toast.makeText(ListIPTVActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        playlistLoader.execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_iptv;
    }

    @Override
    public void initViews() {
        AnalyticsLogger.logEvent(this, "iptv_playlist_activity_oncreate");
        backButton = findViewById(R.id.btnBack);
        castButton = findViewById(R.id.btnConnect);
        playlistView = findViewById(R.id.playlistView);
        playlistView.setLayoutManager(new LinearLayoutManager(this));

        // This key must match the one AddIPTVActivity writes when it opens this screen.
        playlistLink = getIntent().getStringExtra("data_iptv");
        progressDialog = new LoadingDialog(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, a dialog names the current device and offers to disconnect;
                // otherwise the TV search screen opens.
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog dialog = new DeviceDialog(ListIPTVActivity.this, TVConnectController.getInstance().getDeviveName());
                    dialog.setCallback(new DeviceDialog.DeviceCallback() {
                        @Override
                        public void cancel() {
                            if (dialog.isShowing()) dialog.dismiss();
                        }

                        @Override
                        public void disconnect() {
                            if (dialog.isShowing()) dialog.dismiss();
                            // After a disconnect, the icon is set from the state the controller
                            // now reports.
                            if (castButton != null)
                                castButton.setImageResource(TVConnectController.getInstance().isConnected()
                                        ? R.drawable.ic_status_cast_connected
                                        : R.drawable.ic_status_cast);

                        }
                    });
                    dialog.show();

                } else {
                    SearchTVActivity.launch(ListIPTVActivity.this);
                }
            }
        });
        if (castButton != null)
            castButton.setImageResource(TVConnectController.getInstance().isConnected()
                    ? R.drawable.ic_status_cast_connected
                    : R.drawable.ic_status_cast);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cast icon each time the screen returns, since the connection may have
        // changed on another screen.
        if (castButton != null)
            castButton.setImageResource(TVConnectController.getInstance().isConnected()
                    ? R.drawable.ic_status_cast_connected
                    : R.drawable.ic_status_cast);
    }
    private void updateItems(ArrayList<IPTVObject> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked first so that a dialog that is already closed is not dismissed again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (items != null) {
                    // Each load gets a new adapter, which replaces whatever was shown before.
                    playlistAdapter = new PlaylistAdapter(items, ListIPTVActivity.this);
                    playlistView.setAdapter(playlistAdapter);
                }
            }
        });
    }
}
