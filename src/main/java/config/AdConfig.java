package config;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one ad network provider. enabled turns on the network's test mode: verbose logging
 * and the test devices below get test ads.
 */
public class AdConfig {

    public static AdConfig instance;

    public boolean enabled;

    /** Hashed device ids that get test ads while enabled is set. */
    public final List<String> testDevices = new ArrayList<>();

    public AdConfig() {
    }

    /**
     * Starts from the parent's settings: its test mode and test devices.
     */
    public AdConfig(AdConfig parent) {
        if (parent != null) {
            enabled = parent.enabled;
            testDevices.addAll(parent.testDevices);
        }
    }

    public boolean isDebug() {
        return enabled;
    }
}
