/*
 * Shows a repeating sale reminder notification to users who are not premium. scheduleAlarm
 * registers a roughly daily broadcast to this receiver; on each delivery onReceive records the
 * first-install time if missing, then checks the premium state, the iab flag in the payment
 * preferences and the tier-2 flag. For an eligible user it picks a random reminder from
 * ReminderConfig and, once 20 hours have passed since first install, posts it through
 * showNotification; for anyone else it cancels the alarm through cancelAlarm. Every method catches
 * all exceptions and only prints them.
 */
package com.gardelia.to.smart.tv.utils.subs;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ads.banner.NotiItem;
import ads.banner.AnalyticsLogger;
import ads.banner.PremiumManager;
import ads.banner.ReminderConfig;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.purchase.SubSaleActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class SubSaleAlarm extends BroadcastReceiver {

    /**
     * The PendingIntent uses request code 0 and FLAG_IMMUTABLE like scheduleAlarm's, so an intent
     * aimed at this receiver matches and cancels that alarm.
     */
    public static void cancelAlarm(Context context, Intent intent) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setInexactRepeating lets the system shift delivery to batch alarms, and calling this again
     * with the same PendingIntent replaces the earlier alarm instead of adding one.
     */
    public static void scheduleAlarm(Context context, int hour, int minute) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, SubSaleAlarm.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            // Start at the given hour and minute of today. For example, called at 15:40 with 9:10,
            // the start is 09:10:00 today, which has already passed, so the first delivery comes
            // right away.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // Repeat once a day
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNotification(Context context, Class<?> cls, String title, String msg) {
        try {
            final String CHANNEL_ID = "CHANNEL_ID";
            // Channels exist only on Android 8.0 (API 26) and later; on older versions the
            // builder's channel id is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "channel_name";
                String description = "channel_description";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = null;
                channel = new NotificationChannel(CHANNEL_ID, name, importance);
                channel.setDescription(description);

                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
            Intent intent = new Intent(context, cls);
            intent.putExtra(SubSaleActivity.FROM_KEY, SubSaleActivity.NOTIFICATION_VALUE);
            // NEW_TASK with CLEAR_TASK starts the target in a fresh task, removing any activities
            // of that task already open.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
            PendingIntent intent1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setContentIntent(intent1)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(msg))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // notificationId is a unique int for each notification that you must define
            int notificationId = 101;
            // A fixed id of 101 means each new reminder replaces one still showing rather than
            // stacking.
            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // The first delivery starts the 20-hour clock if nothing has recorded an install time
            // yet.
            if (AppSharePre.getInstanceFor(context).getFirstInstall() == 0) {
                AppSharePre.getInstanceFor(context)
                        .setFirstInstall(System.currentTimeMillis());
            }

            // Read from a separate payment preferences file, not app-content; a missing flag
            // counts as false.
            boolean check = context.getSharedPreferences("payment", Context.MODE_PRIVATE)
                    .getBoolean("iab", false);


            if (!PremiumManager.getInstance().isPremium() && !check && AppSharePre.getInstanceFor(context).isUserTier2()) {
                ReminderConfig reminderConfig = ReminderConfig.load(context);
                // When no config loads, nothing is shown but the alarm keeps running.
                if (reminderConfig != null) {
                    ArrayList<NotiItem> alarms_sale_sub = reminderConfig.getNotifications();
                    int index = alarms_sale_sub.size();
                    // nextInt needs a positive bound: an empty notification list throws here, the
                    // catch below swallows it and nothing is shown on that delivery.
                    int r = new Random().nextInt(index);
                    // Only notify once 20 hours have passed since first install
                    if (System.currentTimeMillis() - AppSharePre.getInstanceFor(context).getFirstInstall() >= 20 * 3600 * 1000) {

                        // The 20-hour limit is 72,000,000 ms, which fits in an int; with first
                        // install at 08:00, a delivery at 03:00 next day (19 h) is skipped and one
                        // at 05:00 (21 h) posts.
                        AnalyticsLogger.logEvent(context, "show_noti");
                        showNotification(context, SubSaleActivity.class, alarms_sale_sub.get(r).getTitle(), alarms_sale_sub.get(r).getMessage());
                    }
                }
            } else {
                // Cancelling with the delivered intent stops all later reminders until
                // scheduleAlarm runs again.
                cancelAlarm(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
