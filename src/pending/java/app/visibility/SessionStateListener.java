/*
 * Mode 0 tracker whose changes are forwarded to each registered session's page as setState with
 * foregrounded or backgrounded, and which keeps the app foreground while any viewable session's
 * view has window focus.
 */
package app.visibility;

import android.view.View;

import session.AdSession;

public final class SessionStateListener extends ActivityStateTracker {
    public static final SessionStateListener INSTANCE = new SessionStateListener(0);

    public SessionStateListener(int mode) {
        super(mode);
    }

    @Override // app.visibility.ActivityStateTracker
    public final void notifyStateChanged(boolean foreground) {
        for (AdSession session : SessionRegistry.INSTANCE.sessions) {
            com.iab.omid.library.vungle.publisher.a_2 publisher = session.publisher;
            // Sessions whose publisher fails this null check get no message.
            if (!(publisher.b.get() == null)) {
                String state = foreground ? "foregrounded" : "backgrounded";
                WebViewBridge.INSTANCE.sendToBridge(publisher.h(), "setState", state, publisher.a_5);
            }
        }
    }

    @Override // app.visibility.ActivityStateTracker
    public final boolean hasWindowFocus() {
        for (AdSession session : SessionRegistry.INSTANCE.viewableSessions) {
            View view = (View) session.viewReference.get();
            // A null view counts as unfocused; the first focused view ends the scan.
            if (view != null ? view.hasWindowFocus() : false) {
                return true;
            }
        }
        return false;
    }
}
