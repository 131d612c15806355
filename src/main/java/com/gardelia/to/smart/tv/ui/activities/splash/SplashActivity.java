package com.gardelia.to.smart.tv.ui.activities.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardelia.to.smart.tv.ui.activities.language.LanguageFirstActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

/**
 * The launcher. The first start goes to the language pick (then the intro), every later start
 * (and the restart after a language change) goes home with a fresh task, a tier-2 user through the
 * purchase screen first, as the language and intro screens do.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSharePre prefs = AppSharePre.getInstanceFor(this);
        Intent intent;
        if (!prefs.isLanguageFirst()) {
            prefs.setLanguageFirst(true);
            intent = new Intent(this, LanguageFirstActivity.class);
        } else if (prefs.isUserTier2()) {
            PurchaseActivity.launchFromSplash(this, "screen_splash");
            finish();
            return;
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        finish();
    }
}
