package com.lorvotec.shortcut;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Registered by Hilt_MainActivity's constructor; injects the activity once its context exists.
 */
public final class MainActivityContextListener implements OnContextAvailableListener {
    private final Hilt_MainActivity<?> activity;

    public MainActivityContextListener(Hilt_MainActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
