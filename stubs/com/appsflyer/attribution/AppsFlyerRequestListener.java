// Stand-in for the AppsFlyer SDK's AppsFlyerRequestListener (com.appsflyer:af-android-sdk, replaced by stand-ins).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {

    void onSuccess();

    void onError(int errorCode, String errorDescription);
}
