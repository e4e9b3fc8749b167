package app.visibility;

import android.webkit.WebView;

// Runs one of several unrelated tasks, chosen by type.
public final class TaskRunnable implements Runnable {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int type;

    /**
     * Argument order here is (tertiary, type, primary, secondary).
     */
    public TaskRunnable(Object tertiary, int type, Object primary, Object secondary) {
        this.type = type;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Type 0 is posted by WebViewBridge to run a script on the WebView's handler thread.
            case 0:
                ((WebViewBridge) this.tertiary).getClass();
                WebViewBridge.evaluateScript((WebView) this.primary, (String) this.secondary);
                return;
        }
    }
}
