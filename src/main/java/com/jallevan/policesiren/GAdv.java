/*
 * Hides the loading view five seconds after construction and, on the first call that finds that
 * view, asks MainActivity to run its waitRunnable one second later.
 */
package com.jallevan.policesiren;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

public class GAdv {

    private static String TAG = "GAdv";

    private Context myActivity;

    public Activity activity;

    private final int AD_WAITING = 5000;

    private boolean startApp = true;

    public GAdv(Context activity) {
        this.myActivity = activity;

        // Throws ClassCastException unless the Context passed in is an Activity.
        this.activity = (Activity) activity;

        // Binds to the calling thread's Looper.
        Handler handlerD = new Handler();

        handlerD.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoad();
            }
        }, AD_WAITING);
    }

    public void hideLoad() {

        View loadingL = activity.findViewById(R.id.loading);
        // Without a loading view nothing changes and startApp stays true, so a later call can
        // still post waitRunnable.
        if (loadingL != null) {
            loadingL.setVisibility(View.INVISIBLE);
            if (startApp) {
                startApp = false;
                MainActivity.getInstance().waitHandler.postDelayed(MainActivity.getInstance().waitRunnable, 1000);
            }
        }
    }

    public void showAd() {
    }

    public void showA(final int time) {
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        handler.postDelayed(runnable, time);
    }
}
