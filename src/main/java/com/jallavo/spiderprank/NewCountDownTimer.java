package com.jallavo.spiderprank;

import android.os.CountDownTimer;

/**
 * Ticks are ignored. Only onFinish matters, and it starts the pet through the owning service.
 */
public class NewCountDownTimer extends CountDownTimer {
    CountDownService mCountDownService;

    public NewCountDownTimer(CountDownService mCountDownService,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mCountDownService = mCountDownService;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        mCountDownService.startPetService();
    }
}
