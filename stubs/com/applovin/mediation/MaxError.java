// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), kept small for the JVM: no network; an error of an ad (the stand-in's loads do not fail).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
