/*
 * Screen where the user adds IPTV playlist links and sees the saved ones. A submitted link is
 * stamped with the current date and time and stored through AppSharePre. The list is then reloaded
 * and ListIPTVActivity is opened for that link. Saved links are read by LinksLoader, and the
 * result goes into a new LinkAdapter on the UI thread. The cast button either shows the connected
 * TV with a disconnect option or opens the TV search screen. Its icon is read again from
 * TVConnectController at setup, after a disconnect and in onResume.
 */
package com.gardelia.to.smart.tv.ui.activities.function;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.AnalyticsLogger;
import ads.banner.DeviceDialog;
import ads.banner.InputDialog;
import app.shared.common.LinkAdapter;
import app.shared.common.LinksLoader;
import app.shared.common.NoteDialog;
import ads.banner.PremiumManager;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.IPTVlink;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.view.GiftAdsLottieAnimationView;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.TVConnectController;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddIPTVActivity extends BaseActivity {
    private RecyclerView iptvList;
    private ImageView addButton, backButton, castButton;
    private GiftAdsLottieAnimationView adsView;
    private LinkAdapter linkAdapter;
    String classTag = "IPTVActivity-Class";
    String errorTag = "IPTVActivity-Error";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_iptv;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        showNoteIfNeeded();
        AnalyticsLogger.logEvent(AddIPTVActivity.this, "iptv_activity_oncreate");
        backButton = findViewById(R.id.btnBack);
        castButton = findViewById(R.id.btnConnect);
        addButton = findViewById(R.id.btnAddLink);
        adsView = findViewById(R.id.adsView);

        iptvList = findViewById(R.id.iptvList);
        iptvList.setLayoutManager(new LinearLayoutManager(this));

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a submit does anything; cancel leaves the list and the stored links
                // untouched.
                InputDialog inputDialog = new InputDialog(AddIPTVActivity.this, new InputDialog.InputCallback() {
                    @Override
                    public void onSubmit(String link) {
                        saveLink(link);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                inputDialog.show();

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, a dialog names the device in use and offers to disconnect.
                // Otherwise the search screen opens so a TV can be picked.
                if(TVConnectController.getInstance().isConnected()){
                    DeviceDialog dialog = new DeviceDialog(AddIPTVActivity.this, TVConnectController.getInstance().getDeviveName());
                    dialog.setCallback(new DeviceDialog.DeviceCallback() {
                        @Override
                        public void cancel() {
                            if(dialog.isShowing())dialog.dismiss();
                        }

                        @Override
                        public void disconnect() {
                            if(dialog.isShowing())dialog.dismiss();
                            // Sets the icon from what the controller reports after the dialog's
                            // action, instead of assuming the link is gone.
                            if(castButton != null)castButton.setImageResource(TVConnectController.getInstance().isConnected()
                                    ? R.drawable.ic_status_cast_connected
                                    : R.drawable.ic_status_cast);

                        }
                    });
                    dialog.show();

                }else {
                    SearchTVActivity.launch(AddIPTVActivity.this);
                }
            }
        });

        // The ad view is hidden for premium users and shown for everyone else.
        adsView.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        castButton.setImageResource(TVConnectController.getInstance().isConnected()
                ? R.drawable.ic_status_cast_connected
                : R.drawable.ic_status_cast);

        loadLinks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection can change while another screen, such as the TV search, is in front, so
        // the icon is refreshed each time this screen returns.
        if(castButton != null)
            castButton.setImageResource(TVConnectController.getInstance().isConnected()
                ? R.drawable.ic_status_cast_connected
                : R.drawable.ic_status_cast);
    }

    /**
     * Stamps the link with the current time, formatted with the device's default locale and
     * date-time style. It then opens the playlist screen for the same link through the data_iptv
     * extra, which ListIPTVActivity reads back.
     */
    private void saveLink(String link) {
        Date currentDate = new Date();
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        String formattedDate = dateFormat.format(currentDate);
        IPTVlink iptVlink = new IPTVlink(link, formattedDate);
        AppSharePre.getInstanceFor(this).addIptvLink(iptVlink);
        loadLinks();
        Intent intent = new Intent(this, ListIPTVActivity.class);
        intent.putExtra("data_iptv", link);
        startActivity(intent);
    }

    /**
     * Defaults to true, so the note shows when the key has never been written.
     */
    private boolean shouldShowNote() {
        SharedPreferences prefs = getSharedPreferences("app_note", MODE_PRIVATE);
        return prefs.getBoolean("show_note", true);
    }

    private void showNoteIfNeeded() {
        if (shouldShowNote()) {
            // The flag is cleared before the dialog is shown, so later launches skip the note for
            // as long as the key stays false.
            setNoteShown(false);
            NoteDialog dialog = new NoteDialog(this);
            dialog.show();
        }
    }

    private void setNoteShown(boolean value) {
        SharedPreferences prefs = getSharedPreferences("app_note", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_note", value);
        editor.apply();
    }
    private void loadLinks() {
        new LinksLoader(this, new LinksLoader.Callback() {
            @Override
            public void onLoaded(ArrayList<IPTVlink> iptVlinks) {
                // A null result leaves the current adapter in place.
                if (iptVlinks != null) {
                    showLinks(iptVlinks);
                }
            }
        }).execute();
    }
    private void showLinks(ArrayList<IPTVlink> iptVlinks) {
        // Posted to the UI thread because the loader's callback may arrive on another thread. Each
        // load replaces the old adapter with a new one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linkAdapter = new LinkAdapter(iptVlinks, AddIPTVActivity.this);
                iptvList.setAdapter(linkAdapter);
            }
        });
    }
}
