/*
 * Turns two reminder broadcasts into a high-priority notification that opens SubSaleActivity, with
 * a title and body picked at random from localized strings. onReceive fills both string lists for
 * the incoming action and decides whether to show anything: the plain reminder needs the user
 * unpurchased and the app not opened, the trial reminder needs the trial flag enabled and the app
 * not opened. showNotification builds the launch PendingIntent, replaces the earlier notification
 * under id 8383, creates the channel on Android O and later, and posts it. Failures at each stage
 * are swallowed rather than thrown out of the receiver.
 */
package com.gardelia.to.smart.tv.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import com.gardelia.to.smart.tv.MyApplication
import com.gardelia.to.smart.tv.ui.activities.purchase.SubSaleActivity
import com.casttotv.screenmirroring.smarttv.castvideo.R
import shared.core.util.IntentExtras
import shared.core.util.NotificationConfig
import shared.core.util.PurchasePrefs
import shared.core.util.TrackingUtils

class RemindAlarmReceiver : BroadcastReceiver() {
    /**
     * Returns null instead of throwing when context is null or the id can't be resolved, so
     * onReceive skips that one string rather than losing the whole list.
     */
    fun getResourceString(context: Context?, @StringRes res: Int): String? {
        return try {
            context?.resources?.getString(res)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Both lists are built fresh on every broadcast; a null action or any action other than the
     * two handled ones posts nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val listNotiF = ArrayList<String>()
        val listNotiD = ArrayList<String>()

        try {
            if (intent.action != null) {
                when (intent.action) {
                    "com.gardelia.to.smart.tv.NOTIFY_ACTION" -> {
                        getResourceString(context, R.string.x7)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.x8)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.x9)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.x_)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xa)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xb)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xc)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xi)?.let { listNotiD.add(it) }
                        getResourceString(context, R.string.xj)?.let { listNotiD.add(it) }
                        getResourceString(context, R.string.xk)?.let { listNotiD.add(it) }
                        getResourceString(context, R.string.xl)?.let { listNotiD.add(it) }
                        // random() throws on an empty list; that failure, like one from the
                        // purchase or app-state checks, is absorbed here and no notification
                        // appears.
                        runCatching {
                            if (PurchasePrefs.getInstance().isPurchased().not() && MyApplication.isAppOpened().not()) {
                                showNotification(
                                    context,
                                    title = listNotiD.random(),
                                    messageBody = listNotiF.random(),
                                    action = intent.action
                                )
                            }
                        }

                    }

                    "com.gardelia.to.smart.tv.NOTIFY_ACTION_TRIAL" -> {
                        getResourceString(context, R.string.xd)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xe)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xf)?.let { listNotiF.add(it) }
                        getResourceString(context, R.string.xm)?.let { listNotiD.add(it) }
                        getResourceString(context, R.string.xn)?.let { listNotiD.add(it) }
                        getResourceString(context, R.string.xo)?.let { listNotiD.add(it) }

                        // This call has no runCatching of its own, so an empty list or a failing
                        // check falls through to the outer catch and is dropped silently.
                        if (NotificationConfig.isTrialNotifyEnabled() && !MyApplication.isAppOpened()) {
                            showNotification(
                                context,
                                title = listNotiD.random(),
                                messageBody = listNotiF.random(),
                                action = intent.action
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun showNotification(
        context: Context, title: String, messageBody: CharSequence, action: String?
    ) {
        val intent = Intent(context, SubSaleActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            setAction(action)
            // Only the plain reminder action gets sale type 5; every other action, including the
            // trial one, gets 6.
            if (action.equals("com.gardelia.to.smart.tv.NOTIFY_ACTION")) {
                putExtra(IntentExtras.KEY_SALE_TYPE, 5)
            } else {
                putExtra(IntentExtras.KEY_SALE_TYPE, 6)
            }
        }


        // FLAG_IMMUTABLE exists only from API 23; FLAG_UPDATE_CURRENT makes the reused request
        // code 8383 carry this call's action and extras.
        val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(context, 8383, intent, flag)
        val channelId = 8383.toString()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The same number is the request code, channel id and notification id; cancelling it first
        // leaves at most one reminder on screen.
        notificationManager.cancel(8383)
        // The content tap opens pendingIntent, while the full-screen intent only sends a
        // "RemindRecentAlarmReceiver" broadcast; the notification is both auto-cancel and ongoing.
        val notificationBuilder =
            NotificationCompat.Builder(context, channelId).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(title).setStyle(
                    NotificationCompat.BigTextStyle().bigText(messageBody)
                ).setSmallIcon(R.drawable.a9b).setContentIntent(pendingIntent).setAutoCancel(true)
                .setOngoing(true).setDefaults(Notification.DEFAULT_SOUND).setWhen(System.currentTimeMillis())
                .setFullScreenIntent(
                    PendingIntent.getBroadcast(
                        context,
                        898989,
                        Intent("RemindRecentAlarmReceiver"),
                        flag
                    ), true
                )

        // If the drawable can't be loaded or converted, the notification still posts with only the
        // small icon.
        runCatching {
            val buildIcon = ContextCompat.getDrawable(context, R.drawable.a9b)
            notificationBuilder.setLargeIcon(buildIcon?.toBitmapOrNull())
        }

        var notificationChannel: NotificationChannel
        // Importance 4 is IMPORTANCE_HIGH, and the action string is both channel name and
        // description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = NotificationChannel(channelId, action, 4)
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.description = action
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The comparison result is not used; the notification is posted for every action.
        action.equals("com.gardelia.to.smart.tv.NOTIFY_ACTION")
        // The show event is logged before notify, so it is recorded even if notify then fails.
        runCatching {
            TrackingUtils.logEvent(context, "show", "sale")
            notificationManager.notify(8383, notificationBuilder.build())
        }
    }

    companion object
}
