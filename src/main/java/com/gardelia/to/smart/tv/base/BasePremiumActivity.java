/*
 * Applies the saved app language to the base context, then runs subclass setup in a fixed order:
 * the layout from getLayoutId, window setup, then initData, then setupViews. onCreate records
 * startTime, which finishAndTrack later uses to log how long the screen was open. Every onCreate
 * also reschedules a repeating trial-reminder broadcast through AlarmManager. onDestroy
 * unregisters the activity from the default EventBus.
 */
package com.gardelia.to.smart.tv.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import app.common.core.EventTracker;
import app.common.core.ScreenUtils;

import com.gardelia.to.smart.tv.service.RemindAlarmReceiver;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.casttotv.screenmirroring.smarttv.castvideo.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePremiumActivity extends AppCompatActivity implements LifecycleObserver {
    /**
     * Boxed Long set only in onCreate; finishAndTrack unboxes it, so it must not be called before
     * onCreate has run.
     */
    public Long startTime;

    @Override
    public void attachBaseContext(Context newBase) {
        // The language wrap is skipped for a null context, but super.attachBaseContext is still
        // called with whatever was passed.
        if (newBase != null) {
            String language = AppSharePre.getInstance().getLanguage();
            newBase = LocaleHelper.INSTANCE.wrap(newBase, language);
        }
        super.attachBaseContext(newBase);
    }

    public final PendingIntent createBroadcastPendingIntent(Context context, int requestCode, Intent intent) {
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone;
        // both branches reuse a matching PendingIntent and refresh its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void openActivityWithTransition(Class<?> cls) {
        Intent i = new Intent(this, cls);
        startActivity(i);
        overridePendingTransition(R.anim.ar, R.anim.as);
    }

    public void finishAndTrack() {
        EventTracker.logScreenTime(this,System.currentTimeMillis()-startTime);
        finish();
        overridePendingTransition(R.anim.aq, R.anim.at);
    }

    public void scheduleTrialReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(BasePremiumActivity.this, RemindAlarmReceiver.class);
        intentAlarm.setAction("com.gardelia.to.smart.tv.NOTIFY_ACTION_TRIAL");

        // Request code 8383 plus the fixed action make every call build a matching PendingIntent,
        // which is what lets the cancel below find the earlier alarm.
        PendingIntent pendingIntent = createBroadcastPendingIntent(BasePremiumActivity.this, 8383, intentAlarm);

        try {
            // Clears the alarm scheduled by a previous activity, so each new screen restarts the
            // one-day delay instead of adding another alarm.
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First reminder after one day, then every six hours
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_HOUR * 6, pendingIntent);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void setupViews();


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ScreenUtils.setupWindow(this);
        startTime=System.currentTimeMillis();
        initData();
        setupViews();
        scheduleTrialReminder();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
