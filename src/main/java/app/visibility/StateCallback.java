/*
 * Receives each foreground change as a boolean, true meaning foreground.
 */
package app.visibility;

public interface StateCallback {
    void onStateChanged(boolean foreground);
}
