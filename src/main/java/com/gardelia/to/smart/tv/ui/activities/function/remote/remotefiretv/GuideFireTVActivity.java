/*
 * Guide screen opened the first time the Fire TV remote is set up: it colours the status bar, may
 * show an ask popup, and closes when the close button is tapped.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.remotefiretv;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ads.banner.AskPopupDialog;
import ads.banner.PrefKeys;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

public class GuideFireTVActivity extends BaseActivity {

    public ImageView closeButton;

    @Override
    public void initViews() {
        Window window = getWindow();
        // Translucent status must be cleared and the window must draw bar backgrounds, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorMain));
        boolean isShown = AppSharePre.getInstance().getValue(PrefKeys.KEY_ASK_POPUP, Boolean.class);
        // The popup appears only while KEY_ASK_POPUP is false; nothing here sets that key, so it
        // shows on every open until other code does.
        if (!isShown) {
            //Show popup ask
            Dialog askPopup = new AskPopupDialog(this);
            if (!askPopup.isShowing()) {
                askPopup.show();
            }
        }

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_laundry;
    }

    @Override
    public void initData() {

    }
}
