/*
 * Shared lists of all sessions and of the viewable subset, read by the state listener and
 * notifier.
 */
package app.visibility;

import java.util.ArrayList;

import session.AdSession;

public final class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();
    public final ArrayList<AdSession> sessions = new ArrayList<>();
    public final ArrayList<AdSession> viewableSessions = new ArrayList<>();
}
