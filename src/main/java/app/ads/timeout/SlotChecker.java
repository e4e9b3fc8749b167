/*
 * Reports whether the ad unit with a given id has a loaded ad.
 */
package app.ads.timeout;

public interface SlotChecker {

    boolean isLoaded(String unitId);
}
