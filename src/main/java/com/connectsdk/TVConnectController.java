/*
 * Holds the app's single shared TV connection state: the current device, extra device slots for
 * Android TV, casting and a clicked item, the active media control, and flags such as an active
 * web-browser connection. Screens reach it through getInstance and read or replace these fields
 * through getters and setters. disconnect tears down the current device and posts a "disconnect"
 * MessageEvent on the default EventBus. pushNotifyConnect schedules a delayed check that may post
 * a notification offering to connect to a found TV.
 */
package com.connectsdk;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import ads.banner.AnalyticsLogger;
import ads.banner.DeviceNames;
import app.shared.common.IntentKeys;
import app.shared.common.WebBroadcastReceiver;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.models.SmartTVObject;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import org.greenrobot.eventbus.EventBus;

public class TVConnectController {
    @SuppressLint("StaticFieldLeak")
    private static TVConnectController sTVConnectController;
    /**
     * Main device, read by isConnected, getDeviveName and getConnectableDeviceCast; disconnect
     * sets it to null.
     */
    private ConnectableDevice connectableDevice;
    public float volume = 0.1f;
    public boolean isSound = false;
    public WebBroadcastReceiver mWebBroadCast;
    /**
     * When true, isConnected reports connected and getDeviveName reports the web-browser label,
     * whatever connectableDevice holds.
     */
    public boolean isConnectWeb;
    public boolean isSeenRewardAds = false;
    private MediaControl mediaControl;
    public boolean isIRMode = false;
    private Context context;
    private SmartTVObject tvObject;
    private boolean isScreenStreaming = false;
    private int typeTv = 1;

    public boolean isCast = false;
    /**
     * Read by the delayed check in pushNotifyConnect, which shows the notification only when this
     * is true and isClickItem is still false.
     */
    public boolean isContainDevice = false;
    public boolean isClickItem = false;

    private ConnectableDevice connectableDeviceAndroidTV;
    private ConnectableDevice connectableDeviceChromeCast;
    private ConnectableDevice connectableDeviceClick;

    /**
     * Cached display name, with empty meaning none; the notification title appends it, and
     * disconnect leaves it unchanged.
     */
    public String nameDeviceSave="";

    public boolean isFree = false;

    /**
     * Returns the same instance on every call after the first; there is no synchronization around
     * the null check.
     */
    public static TVConnectController getInstance() {
        if (sTVConnectController == null) {
            sTVConnectController = new TVConnectController();
        }
        return sTVConnectController;
    }


    private void showNotification(Context mContext) {

        String contentTitle ="Connect to tv "+ nameDeviceSave;
        String contentText ="We found your TV but it's not connected yet. Click here to connect";
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        long when = System.currentTimeMillis();

        // From API 26 a notification needs a channel, so the channel is created before posting.
        // Creating it again on later calls only updates its name and description.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            String CHANNEL_ID = "ID_CONNECT";// The id of the channel.
            CharSequence name = "Remote Roku";// The user-visible name of the channel.
            String description = "Cast tv";// The user-visible description of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            NotificationManager  notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
            Intent intent = new Intent(mContext, SearchTVActivity.class);
            // The branches differ in EXTRA_TYPE (1 here, 2 below) and in launch flags; this one
            // starts a new task and clears any existing one.
            intent.putExtra(IntentKeys.EXTRA_TYPE, 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0 , intent, PendingIntent.FLAG_MUTABLE);

            @SuppressLint("UnsafeOptInUsageError") android.app.Notification notification = new NotificationCompat.Builder(mContext,CHANNEL_ID)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSound(alarmSound)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setSmallIcon(R.drawable.ic_connect)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_connect))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                    .setContentIntent(pendingIntent)
                    .build();
            // Both branches post with the same id, so a repeat call replaces the earlier
            // notification instead of adding a second.
            notificationManager.notify(66, notification);
        }else {
            NotificationManager  notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(mContext, SearchTVActivity.class);
            intent.putExtra(IntentKeys.EXTRA_TYPE, 2);
            // Only CLEAR_TOP here, so an existing SearchTVActivity in the stack comes forward and
            // the activities above it are removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationManager.notify(66, new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.ic_connect)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSound(alarmSound)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_connect))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                    .setContentIntent(pendingIntent)
                    .build());
        }


    }

    public void disconnect() {
        isConnectWeb = false;
        // Clears the web flag first so isConnected falls back to the device check. The event is
        // posted even when no device was set.
        if (connectableDevice != null) {
            connectableDevice.disconnect();
            connectableDevice = null;
        }
        EventBus.getDefault().post(new MessageEvent("disconnect"));
    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    public ConnectableDevice getConnectableDeviceAndroidTV() {
        return connectableDeviceAndroidTV;
    }

    public ConnectableDevice getConnectableDeviceCast() {
        // Returns the separate cast slot only when the main device's name equals
        // DeviceNames.CHROMECAST and that slot is filled. Otherwise it returns the main device,
        // which may be null.
        if(DeviceNames.getDeviceName(connectableDevice).equals(DeviceNames.CHROMECAST) && connectableDeviceChromeCast!=null){
            return connectableDeviceChromeCast;
        }

        return connectableDevice;
    }

    public ConnectableDevice getConnectableDeviceChromeCast() {
        return connectableDeviceChromeCast;
    }

    public ConnectableDevice getConnectableDeviceClick() {
        return connectableDeviceClick;
    }

    /**
     * Example: with nameDeviceSave empty, isConnectWeb false and a device whose friendly name is
     * null, the model name is returned. With isConnectWeb true, the label is written into
     * nameDeviceSave, so later calls keep returning it even after the flag is cleared.
     */
    public String getDeviveName(){
        if(!nameDeviceSave.isEmpty()){
            if(isConnectWeb){
                nameDeviceSave = "Connected WebBrowser";
            }
            return nameDeviceSave;
        } else{
            if(isConnectWeb){
                nameDeviceSave = "Connected WebBrowser";
                return "Connected WebBrowser";
            }else if(connectableDevice!=null){
                // If the friendly name is null, the model name is used instead, and that may be
                // null too.
                return connectableDevice.getFriendlyName()!=null?connectableDevice.getFriendlyName():connectableDevice.getModelName();
            }else{
                return "No TV connection";
            }
        }
    }

    public MediaControl getMediaControl() {
        return mediaControl;
    }

    public SmartTVObject getTvObject() {
        return tvObject;
    }

    public boolean isConnected() {
        // A web connection counts as connected even with no device; otherwise the device's own
        // state decides, and no device means false.
        if (isConnectWeb) return true;
        if (connectableDevice != null) {
            return connectableDevice.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Logs a start event at once, then after 3*60*1000 = 180000 ms (three minutes) either posts
     * the notification or logs that an item was clicked. The no-argument Handler binds to the
     * calling thread's Looper, so the caller's thread needs one, as the main thread has.
     */
    public void pushNotifyConnect(final Context context){

        AnalyticsLogger.logEvent(context,"notification_connect_start_check");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flags are read when the timer fires, not when it was scheduled, so changes
                // made during the three minutes decide the outcome.
                if(isContainDevice && !isClickItem) {
                    AnalyticsLogger.logEvent(context,"notification_connect_push");
                    showNotification(context);
                }else{
                    AnalyticsLogger.logEvent(context,"notification_connect_clicked_item");
                }
            }
        }, 3*60*1000);
    }

    /**
     * Replaces the reference only: unlike disconnect, it does not disconnect the previous device.
     */
    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        this.connectableDevice = connectableDevice;
    }

    public void setConnectableDeviceAndroidTV(ConnectableDevice connectableDeviceAndroidTV) {
        this.connectableDeviceAndroidTV = connectableDeviceAndroidTV;
    }

    /**
     * Fills only the cast slot; the main connectableDevice field is untouched despite the
     * parameter name.
     */
    public void setConnectableDeviceChromeCast(ConnectableDevice connectableDevice) {
        this.connectableDeviceChromeCast = connectableDevice;
    }


    public void setConnectableDeviceClick(ConnectableDevice connectableDeviceClick) {
        this.connectableDeviceClick = connectableDeviceClick;
    }

    public void setMediaControl(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }

    public void setTvObject(SmartTVObject tvObject) {
        this.tvObject = tvObject;
    }
}
