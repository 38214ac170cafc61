package com.jallavo.spiderprank;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MyServiceMyNotificationService extends IntentService {

    public MyServiceMyNotificationService() {
        super(MyServiceMyNotificationService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the stop action is handled. The flag is committed synchronously, and then the whole
        // process is killed, which also ends any CountDownService in it.
        if ("action_stop_animal".equals(intent.getAction())) {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE).edit();
            editor.putBoolean("is_pet_showed", true);
            editor.commit();
            stopService(new Intent(this, MyService.class));
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
