/*
 * Holds a context for an ad whose show() does no work. UnityAdCallback declares a single
 * onOpenLock hook for callers.
 */
package com.privinia.drinkcola;

import android.content.Context;

public class UnityAd {
    private static String LOG_TAG = null;

    private Context context = null;
    public UnityAd(final Context context,boolean flag) {
        LOG_TAG = getClass().getSimpleName();

        this.context = context;
    }

    public void show() {

    }


    public interface UnityAdCallback {
        void onOpenLock();
    }
}
