/*
 * Reacts only to background-to-foreground transitions: it stamps the current time when that moves
 * forward and, if active, hands each viewable session's publisher its own copy. The static block
 * builds the single instance with a mode 0 tracker and its config.
 */
package app.visibility;

import java.util.Date;

import app.media.MultiTypeHandler;
import session.AdSession;

public final class StateNotifier implements StateCallback {
    public static final StateNotifier INSTANCE;
    public MultiTypeHandler config;
    public Date lastNotified;
    public boolean active;
    public boolean lastState;
    public ActivityStateTracker tracker;

    static {
        ActivityStateTracker stateTracker = new ActivityStateTracker(0);
        StateNotifier notifier = new StateNotifier();
        notifier.config = new MultiTypeHandler(17);
        notifier.tracker = stateTracker;
        INSTANCE = notifier;
    }

    @Override // app.visibility.StateCallback
    public final void onStateChanged(boolean foreground) {
        com.iab.omid.library.vungle.publisher.a_2 publisher;
        // lastState remembers the previous call, so false then true acts, while true then true
        // does nothing.
        if (!this.lastState && foreground) {
            if (this.config != null) {
                Date now = new Date();
                Date previous = this.lastNotified;
                // Only moves forward in time; active sessions receive a copy of the new date.
                if (previous == null || now.after(previous)) {
                    this.lastNotified = now;
                    if (this.active) {
                        for (AdSession session : SessionRegistry.INSTANCE.viewableSessions) {
                            publisher = session.publisher;
                            Date notified = this.lastNotified;
                            // clone gives each publisher a separate Date, so changing one cannot
                            // alter lastNotified or another session's copy.
                            publisher.b(notified != null ? (Date) notified.clone() : null);
                        }
                    }
                }
            } else {
                throw null;
            }
        }
        this.lastState = foreground;
    }
}
