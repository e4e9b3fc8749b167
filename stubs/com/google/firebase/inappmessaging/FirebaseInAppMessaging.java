// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served): no campaigns are fetched or shown; only the suppression flag is kept.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private boolean messagesSuppressed;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setMessagesSuppressed(Boolean areMessagesSuppressed) {
        messagesSuppressed = areMessagesSuppressed;
    }
}
