/*
 * Help screen that displays a bundled HTML page in a WebView; the on-screen back button and the
 * system back key both close it through finishWithAnim.
 */
package com.gardelia.to.smart.tv.ui.activities.support;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    public ImageView backButton;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_button);
        webView = findViewById(R.id.web_view_help);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so both exits share the same closing animation.
                onBackPressed();
            }
        });

        webView.loadUrl("file:///android_asset/help.html");
    }

    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
