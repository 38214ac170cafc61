/*
 * Counts down for the given time, ignoring ticks, then asks its CountDownService to start the pet
 * service and stop itself.
 */
package com.jallavo.spiderprank;

import android.os.CountDownTimer;

class CountDownStopper extends CountDownTimer {
    final CountDownService service;

    public CountDownStopper(CountDownService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        service.startPetService();
        service.stopSelf();
    }
}
