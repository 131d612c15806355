/*
 * Activity that returns layout_menu_browser as its layout id and leaves the initData and initViews
 * hooks empty, so onCreate does nothing beyond delegating to BaseActivity.
 */
package com.gardelia.to.smart.tv.ui.activities.function.browser;

import android.os.Bundle;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;

public class MenuBrowerActivity extends BaseActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_menu_browser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
