package com.jallavo.spiderprank;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

/**
 * Shows a full-screen PrankView overlay as a foreground service. Its notification stops it.
 */
public class MyService extends Service {

    WindowManager.LayoutParams overlayParams;
    public SharedPreferences preferences;

    public boolean petShown;
    public ImageView petImage = null;

    public WindowManager windowManager = null;

    PrankView petOverlay;

    public void addOverlay() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY. This overwrites the type set in
        // onCreate.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            overlayParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayParams.type = LayoutParams.TYPE_PHONE;
        }
        windowManager.addView(petOverlay, overlayParams);
        petShown = true;
    }

    public void updateNotification(boolean isAdd) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (!isAdd) {
            // Same id 1 as startForeground below.
            notificationManager.cancel(1);
        } else {
            // 1. Create a pending intent for the Notification action
            Intent notificationIntent = new Intent(this, MyServiceMyNotificationService.class);
            // Must match the action checked in MyServiceMyNotificationService.
            notificationIntent.setAction("action_stop_animal");
            PendingIntent pendingIntent = PendingIntent.getService(this, /* Request code */
                    0, notificationIntent, 0);

            // 2. Make a notification using builder
            NotificationCompat.Builder builder;
            // From API 26, a notification needs a channel, so one is created and its id set on the
            // builder.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                String CHANNEL_ID = "com.jallavo.spiderprank";
                CharSequence name = "action_stop_animal";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.enableLights(true);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(mChannel);
                builder = new NotificationCompat.Builder(this);
                builder.setChannelId(CHANNEL_ID);
            } else {
                builder = new NotificationCompat.Builder(this);
            }
            builder.setContentTitle(getString(R.string.app_name))
                    .setContentText("点击退出")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon2)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon2))
                    .setContentIntent(pendingIntent);
            // Id 1 is the id cancelled in updateNotification(false).
            startForeground(1, builder.build());
        }
    }

    public void removeOverlay() {
        updateNotification(false);
        // windowManager stays null until addOverlay runs, so removal is skipped if the overlay was
        // never added.
        if (windowManager != null) windowManager.removeView(petOverlay);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = getApplicationContext().getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE);
        petShown = false;

        petOverlay = new PrankView(getApplicationContext());

        petImage = new ImageView(this);

        petImage.setImageResource(R.drawable.c_60);
        // Full screen and translucent. The window type given here is replaced in addOverlay.
        int flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        overlayParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, LayoutParams.TYPE_SYSTEM_OVERLAY, flags, PixelFormat.TRANSLUCENT);

        overlayParams.x = 0;
        overlayParams.y = 0;
    }

    @Override
    public void onDestroy() {
        // The overlay is removed before its bitmaps are recycled, so the view is not drawn with
        // recycled bitmaps.
        removeOverlay();
        stopForeground(true);
        petOverlay.recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!petShown) addOverlay();
        updateNotification(true);
        return START_STICKY;
    }

}
