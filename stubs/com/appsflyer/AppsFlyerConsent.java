// Stand-in for the AppsFlyer SDK's AppsFlyerConsent (com.appsflyer:af-android-sdk, replaced by stand-ins).
package com.appsflyer;

public class AppsFlyerConsent {

    private final boolean userSubjectToGDPR;

    private AppsFlyerConsent(boolean userSubjectToGDPR) {
        this.userSubjectToGDPR = userSubjectToGDPR;
    }

    public static AppsFlyerConsent forNonGDPRUser() {
        return new AppsFlyerConsent(false);
    }
}
