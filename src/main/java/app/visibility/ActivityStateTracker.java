/*
 * Turns activity lifecycle events into one foreground flag shared through public fields. Of the
 * lifecycle callbacks, only onActivityStarted and onActivityStopped change state: a start marks
 * the app foreground, and a stop recomputes the flag from the process importance and from
 * hasWindowFocus. When the flag actually flips and notifyEnabled is set, notifyStateChanged runs
 * first and then the listener, which must be a StateCallback or null. Subclasses such as
 * SessionStateListener override notifyStateChanged and hasWindowFocus to change who is told and
 * what counts as foreground.
 */
package app.visibility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

/**
 * Derives one app-wide foreground flag from activity start and stop events. Every mode casts
 * listener to StateCallback.
 */
public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Picks the switch branch in each callback; in start and stop, case 0 and the default branch
     * do the same work, so any value behaves alike there.
     */
    public final int mode;

    /**
     * Only stores the mode, so foreground and notifyEnabled start false and listener starts null;
     * nothing is reported until notifyEnabled is set.
     */
    public ActivityStateTracker(int mode) {
        this.mode = mode;
        switch (mode) {
        }
    }

    private final void dispatchCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
        }
    }

    private final void dispatchCreatedWithState(Activity activity, Bundle bundle) {
        switch (this.mode) {
        }
    }

    private final void dispatchDestroyed(Activity activity) {
        switch (this.mode) {
        }
    }

    private final void dispatchFinished(Activity activity) {
        switch (this.mode) {
        }
    }

    private final void dispatchPaused(Activity activity) {
        switch (this.mode) {
        }
    }

    private final void dispatchResumed(Activity activity) {
        switch (this.mode) {
        }
    }

    private final void dispatchSaveState(Activity activity, Bundle bundle) {
        switch (this.mode) {
        }
    }

    private final void dispatchStarted(Activity activity) {
        switch (this.mode) {
        }
    }

    private final void dispatchStateRestored(Activity activity, Bundle bundle) {
        switch (this.mode) {
        }
    }

    private final void dispatchStopped(Activity activity) {
        switch (this.mode) {
        }
    }

    private void updateEnabled(boolean enabled) {
    }

    private void updateForeground(boolean foreground) {
    }

    /**
     * Hook run before the listener on every reported change; here it does nothing, and subclasses
     * use it to forward the new state.
     */
    public void notifyStateChanged(boolean foreground) {
        switch (this.mode) {
        }
    }

    /**
     * Second test used by onActivityStopped; returning false here means the base class judges
     * foreground by process importance alone.
     */
    public boolean hasWindowFocus() {
        switch (this.mode) {
            default:
                return false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.mode) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Repeated starts while already foreground change nothing, so opening a second activity
        // sends no second notification.
        switch (this.mode) {
            case 0:
                if (!this.foreground) {
                    this.foreground = true;
                    if (this.notifyEnabled) {
                        notifyStateChanged(true);
                        // A non-null listener of another type throws ClassCastException here,
                        // after notifyStateChanged has already run.
                        StateCallback stateCallback = (StateCallback) this.listener;
                        if (stateCallback != null) {
                            stateCallback.onStateChanged(true);
                        }
                    }
                }
                return;
            default:
                if (!this.foreground) {
                    this.foreground = true;
                    if (this.notifyEnabled) {
                        notifyStateChanged(true);
                        StateCallback bridgeCallback = (StateCallback) this.listener;
                        if (bridgeCallback != null) {
                            bridgeCallback.onStateChanged(true);
                        }
                    }
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // A stop does not simply mean background, because another activity of the app may still be
        // visible, so the state is derived again.
        switch (this.mode) {
            case 0: {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                // Fills the info object with this process's current importance.
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                // Still foreground if the process is in the foreground or a tracked view has focus.
                boolean isForeground = true;
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Example: the last activity
                // stops as the user leaves, importance drops below foreground and no view has
                // focus, so isForeground becomes false; when one activity replaces another,
                // importance is still 100 and it stays true.
                if (!(runningAppProcessInfo.importance == 100) && !hasWindowFocus()) {
                    isForeground = false;
                }
                // Only a real change is stored and reported, so a stop that leaves the app
                // foreground sends nothing.
                if (this.foreground != isForeground) {
                    this.foreground = isForeground;
                    if (this.notifyEnabled) {
                        notifyStateChanged(isForeground);
                        StateCallback stateCallback = (StateCallback) this.listener;
                        if (stateCallback != null) {
                            stateCallback.onStateChanged(isForeground);
                        }
                    }
                }
                return;
            }
            default: {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                boolean isForeground = true;
                if (!(runningAppProcessInfo.importance == 100) && !hasWindowFocus()) {
                    isForeground = false;
                }
                if (this.foreground != isForeground) {
                    this.foreground = isForeground;
                    if (this.notifyEnabled) {
                        notifyStateChanged(isForeground);
                        StateCallback bridgeCallback = (StateCallback) this.listener;
                        if (bridgeCallback != null) {
                            bridgeCallback.onStateChanged(isForeground);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Last derived state; it starts false, so the first start always counts as a change.
     */
    public boolean foreground;
    /**
     * Gate for notifications; while false, the flag still updates but neither notifyStateChanged
     * nor the listener runs.
     */
    public boolean notifyEnabled;
    public Object listener;
}
