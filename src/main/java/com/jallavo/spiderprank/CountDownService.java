package com.jallavo.spiderprank;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Waits the configured delay, then starts MyService and stops itself through CountDownStopper.
 */
public class CountDownService extends Service {
    public CountDownStopper countDownTimer;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }

    /**
     * Called from the timer's onFinish. preferences is set in onCreate. Clearing is_pet_showed
     * marks the pet as showing.
     */
    public void startPetService() {
        editor = preferences.edit();
        Intent intent = new Intent(this, MyService.class);
        startService(intent);
        editor.putBoolean("is_pet_showed", false);
        editor.apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE);
        // Stored in seconds with a default of 5, so 5000 ms. A stored 10 gives 10000.
        int delay = preferences.getInt("key_time_delay",5) * 1000;
        countDownTimer = new CountDownStopper(this, delay, 1000);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY. Each start command starts the same timer again.
        countDownTimer.start();
        return START_STICKY;
    }
}
