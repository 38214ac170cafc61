/*
 * Forwards a callback to MainActivity.onAdEvent, passing the activity given at construction.
 */
package com.jallavo.spiderprank;

class MainAdListener extends com.google.android.gms.ads.a {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void c() {
        MainActivity.onAdEvent(activity);
    }
}
