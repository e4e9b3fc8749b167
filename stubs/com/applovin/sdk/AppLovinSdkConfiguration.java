// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; what the SDK learned at start.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
