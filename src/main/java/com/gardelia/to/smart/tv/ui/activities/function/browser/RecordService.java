/*
 * Mirrors the device screen through a MediaProjection into an ImageReader sized to the default
 * display, and hands each available image to a FrameProcessor built on a fixed thread pool.
 * onCreate builds the pool, reader, processor and a "Screen Record" handler thread. A bound client
 * reaches the service through LocalBinder and calls startRecording with the capture-permission
 * result. stopRecording runs on request or when the projection stops; it releases the display,
 * projection and pool, closes the reader, and reports through recordCallback. Because
 * stopRecording discards the pool, startRecording rebuilds pool, reader and processor whenever it
 * finds the executor null.
 */
package com.gardelia.to.smart.tv.ui.activities.function.browser;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import ads.banner.BooleanCallback;
import ads.banner.DisposableContainer;
import ads.banner.FrameProcessor;
import ads.banner.ProcessorFactory;

import com.gardelia.to.smart.tv.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordService extends Service {
    public Bitmap bitmap = null;
    public long lastFrameTime = 0;
    /**
     * Wall-clock milliseconds at which the current recording began, set at the end of
     * startRecording.
     */
    public long startTime = 0;
    /**
     * Set only after the virtual display exists, and checked first by stopRecording so its release
     * runs once per recording.
     */
    public boolean recording;
    /**
     * One pool thread per available processor, read in onCreate.
     */
    public int threadCount;
    public BooleanCallback recordCallback;
    public MediaProjection mediaProjection;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    public ExecutorService executor;
    public int width;

    // Releases the display, projection, executor and reader; returns false if not recording.
    public boolean stopRecording() {
        if (!this.recording) {
            return false;
        }
        // Cleared before releasing so the projection's onStop callback, which calls stopRecording
        // again, returns false instead of releasing twice.
        this.recording = false;

        if (this.virtualDisplay != null) {
            this.virtualDisplay.release();
            this.virtualDisplay = null;
        }

        if (this.mediaProjection != null) {
            this.mediaProjection.stop();
            this.mediaProjection = null;
        }

        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdown();
            // A null executor is the signal startRecording uses to build a fresh pool, reader and
            // processor.
            this.executor = null;
        }

        if (this.imageReader != null) {
            this.imageReader.close();
        }

        if (this.recordCallback != null) {
            // recording is already false here, so the callback always receives false.
            this.recordCallback.onResult(this.recording);
        }

        return true;
    }

    /**
     * Runs in the foreground, opens the projection the capture permission gave, and mirrors the
     * screen into the reader, whose frames go to frameProcessor.
     */
    public void startRecording(int resultCode, Intent data) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("screen_record", getString(R.string.screen_mirror), NotificationManager.IMPORTANCE_LOW));
        // The notification is shown as a foreground service of media-projection type before the
        // projection is obtained below, as the platform requires for screen capture.
        startForeground(2, new NotificationCompat.Builder(this, "screen_record").setSmallIcon(R.drawable.ic_status_cast)
                .setContentTitle(getString(R.string.screen_mirror)).build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        if (this.executor == null) {
            // stopRecording released these; a new recording needs its own.
            this.executor = Executors.newFixedThreadPool(this.threadCount);
            // The last argument lets the reader hold at most two images at once.
            this.imageReader = ImageReader.newInstance(this.width, this.height, 1, 2);
            this.frameProcessor = ProcessorFactory.create(this.executor);
        }
        this.mediaProjection = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data);
        this.mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopRecording();
            }
        }, this.serviceHandler);
        // Frames are delivered on the "Screen Record" thread, and the processor receives them from
        // there.
        this.imageReader.setOnImageAvailableListener(this.frameProcessor, this.serviceHandler);
        // AUTO_MIRROR shows the default display's contents. Using the reader's size and the screen
        // density makes the mirrored frames match the real screen.
        this.virtualDisplay = this.mediaProjection.createVirtualDisplay("Screen Record", this.width, this.height,
                getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                this.imageReader.getSurface(), null, this.serviceHandler);
        this.startTime = System.currentTimeMillis();
        this.recording = true;
    }

    public int height = 0;
    public FrameProcessor frameProcessor;
    public ServiceHandler serviceHandler;

    public DisposableContainer disposables = new DisposableContainer();
    private HandlerThread serviceThread;


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every one returns this same service instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started here and quit in onDestroy; no handler in this class posts to it.
        this.serviceThread = new HandlerThread("service_thread", Process.THREAD_PRIORITY_BACKGROUND);
        this.serviceThread.start();
        this.recording = false;
        this.threadCount = Runtime.getRuntime().availableProcessors();
        new StringBuilder().append("onCreate: threadCount").append(this.threadCount);
        this.executor = Executors.newFixedThreadPool(this.threadCount);
        HandlerThread thread = new HandlerThread("Screen Record");
        thread.start();
        this.serviceHandler = new ServiceHandler(thread.getLooper());
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        // These dimensions fix the size of every reader and virtual display for the service's
        // lifetime.
        this.width = windowManager.getDefaultDisplay().getWidth();
        this.height = windowManager.getDefaultDisplay().getHeight();
        new StringBuilder().append("onCreate: w is ").append(this.width).append(" h is ").append(this.height);
        this.imageReader = ImageReader.newInstance(this.width, this.height, 1, 2);
        this.frameProcessor = ProcessorFactory.create(this.executor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping first releases the display and projection before the pool and reader go. When
        // not recording it returns false, and the shutdown and close below still clear what
        // onCreate built.
        stopRecording();
        // Null when stopRecording already shut the pool down.
        if (this.executor != null) {
            this.executor.shutdown();
        }
        if (this.imageReader != null) {
            this.imageReader.close();
        }
        // quitSafely lets messages already queued finish before the looper ends.
        this.serviceHandler.getLooper().quitSafely();
        this.serviceThread.quitSafely();
        this.disposables.dispose();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may restart the service after killing it, but capture resumes only through a
        // new startRecording call.
        return START_STICKY;
    }

    /**
     * Adds no handling of its own; it serves as the looper for the projection callback, frame
     * listener and virtual display.
     */
    public class ServiceHandler extends Handler {


        public ServiceHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public class LocalBinder extends Binder {
        /**
         * Hands bound clients the outer service so they can call startRecording and stopRecording
         * directly.
         */
        public RecordService getService() {
            return RecordService.this;
        }
    }
}
