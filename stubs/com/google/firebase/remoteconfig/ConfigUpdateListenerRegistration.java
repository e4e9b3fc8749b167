// Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration (firebase-config, not served).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {

    void remove();
}
