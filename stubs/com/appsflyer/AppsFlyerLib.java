// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk; the served 6.13.0 lacks logAdRevenue): nothing is sent anywhere.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** No attribution server, so the conversion listener is never called. */
    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionDataListener, Context context) {
        return this;
    }

    /** The start completes at once: there is no launch event to send. */
    public void start(Context context, String key, AppsFlyerRequestListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void setConsentData(AppsFlyerConsent consent) {
    }

    public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, Object> additionalParameters) {
    }
}
