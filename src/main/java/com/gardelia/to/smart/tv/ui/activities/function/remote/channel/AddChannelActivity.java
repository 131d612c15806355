/*
 * Shows the channel store page in an embedded WebView with a back arrow. The ad container is
 * hidden for premium users both when the views are set up and again on every resume. The hardware
 * back key first walks back through the WebView's page history and only leaves the screen once
 * there is nothing left to go back to.
 */
package com.gardelia.to.smart.tv.ui.activities.function.remote.channel;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.banner.PremiumManager;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;

public class AddChannelActivity extends BaseActivity {

    public LinearLayout adLayout;
    public WebView webView;
    public ImageView backButton;
    @Override
    public int getLayoutId() {
        return R.layout.nav_add_channel;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_roku);
        backButton = findViewById(R.id.ivBack);
        adLayout = findViewById(R.id.p3a_add_channel_ads);
        backButton.setVisibility(View.VISIBLE);
        if(PremiumManager.getInstance().isPremium()) {
            adLayout.setVisibility(View.GONE);
        }
        String url = "https://channelstore.roku.com/browse";
        webView.loadUrl(url);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initData() {


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the WebView still has
        // pages to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adLayout is only assigned in initViews, and the check keeps a resume before that from
        // failing; ads are only ever hidden here, never shown again.
        if(adLayout != null) {
            if(PremiumManager.getInstance().isPremium()) {
                adLayout.setVisibility(View.GONE);
            }
        }
    }
}
