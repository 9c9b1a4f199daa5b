/*
 * Wraps the platform CountDownTimer and splits each tick's remaining milliseconds into whole days,
 * hours and minutes for the callback.
 */
package com.example.bzc.myteacher.reader.util;

import android.os.CountDownTimer;

/**
 * A countdown that hands the time left to its callback as two-digit days, hours and minutes on
 * every tick, and "00", "00", "00" when it ends.
 */
public class CountDownTimerTime extends CountDownTimer {

    private final CallBack callBack;

    public CountDownTimerTime(long millisInFuture, long countDownInterval, CallBack callBack) {
        super(millisInFuture, countDownInterval);
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are dropped: 90061000 ms is 1501 minutes, which gives days 01, hours 01 (25 %
        // 24) and minutes 01.
        long minutes = millisUntilFinished / (60 * 1000);
        callBack.mmToDHM(twoDigits(minutes / (24 * 60)), twoDigits(minutes / 60 % 24), twoDigits(minutes % 60));
    }

    @Override
    public void onFinish() {
        callBack.mmToDHM("00", "00", "00");
    }

    private static String twoDigits(long value) {
        // Only single digits are padded, so 100 days stays "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public interface CallBack {
        void mmToDHM(String day, String hours, String minutes);
    }
}
