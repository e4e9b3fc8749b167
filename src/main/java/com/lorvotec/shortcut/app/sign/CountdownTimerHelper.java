/*
 * Counts down from a given duration in one-second steps. On each tick it stores the remaining
 * milliseconds in the shared SignManager and notifies every listener in its observers list. On
 * finish it resets the stored value to zero and notifies them once more.
 */
package com.lorvotec.shortcut.app.sign;

import android.os.CountDownTimer;

import java.util.ArrayList;

public final class CountdownTimerHelper extends CountDownTimer {

    public final SignManager countdownState;

    public CountdownTimerHelper(long millisInFuture, SignManager manager) {
        // The tick interval is fixed at 1000 ms, so listeners hear about once per second.
        super(millisInFuture, 1000L);
        countdownState = manager;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SignManager state = countdownState;
        // The value is stored before listeners run, so a listener reading lastUpdate sees the same
        // number it was passed.
        state.lastUpdate = millisUntilFinished;
        for (CountdownListener observer : (ArrayList<CountdownListener>) state.observers) {
            observer.onCountdownTick(state.lastUpdate);
        }
    }

    @Override
    public final void onFinish() {
        SignManager state = countdownState;
        // Zero is the value any later reader of lastUpdate sees once the countdown has ended.
        state.lastUpdate = 0L;
        for (CountdownListener observer : (ArrayList<CountdownListener>) state.observers) {
            observer.onCountdownFinish();
        }
    }
}
