// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): no server, so fetches complete with nothing new and every key reads the static default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig instance;

    private final Set<ConfigUpdateListener> updateListeners = new CopyOnWriteArraySet<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Completes successfully; false means no newly fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Void> reset() {
        return Tasks.forResult(null);
    }

    /** With no fetched values and no defaults set, a key reads as the empty string. */
    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    /** With no fetched values and no defaults set, a key reads as 0. */
    public long getLong(String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }

    /** No real-time server here, so the listener is kept but never called. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }
}
