/*
 * Turns a method name and Java arguments into a guarded JavaScript call on the page's bridge
 * object and runs it in a WebView. sendToBridge builds the script and either evaluates it at once
 * or posts a TaskRunnable of type 0 to the view's handler, which calls evaluateScript on that
 * thread.
 */
package app.visibility;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();

    // Calls a method on the page's omidBridge object, on the WebView's own thread when needed.
    public final void sendToBridge(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder builder = new StringBuilder(128);
            builder.append("if(window.omidBridge!==undefined){");
            builder.append("omidBridge");
            builder.append(".");
            builder.append(method);
            builder.append("(");
            int length = args.length;
            if (length > 0) {
                // Example: method setState with arguments ("foregrounded", null) yields the call
                // setState("foregrounded",null) inside the guard; numbers and other objects go in
                // as their toString text.
                for (Object arg : args) {
                    if (arg == null) {
                        builder.append("null");
                    } else if (arg instanceof String) {
                        String text = (String) arg;
                        // Strings starting with "{" go in unquoted as object literals; other
                        // strings go in as quoted, escaped string literals.
                        if (!text.startsWith("{")) {
                            builder.append(JSONObject.quote(text));
                        } else {
                            builder.append(text);
                        }
                    } else {
                        builder.append(arg);
                    }
                    builder.append(",");
                }
                // Drops the comma after the last argument; with no arguments the loop is skipped
                // and nothing is cut.
                builder.setLength(builder.length() - 1);
            }
            builder.append(")");
            builder.append("}");
            String script = builder.toString();
            Handler handler = webView.getHandler();
            // With no handler, as for a view not attached to a window, or when already on the
            // view's thread, the script runs inline.
            if (handler == null || Looper.myLooper() == handler.getLooper()) {
                evaluateScript(webView, script);
            } else {
                handler.post(new TaskRunnable(this, 0, webView, script));
            }
        }
    }

    public static void evaluateScript(WebView webView, String script) {
        // Null views and null or empty scripts are ignored.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException unused) {
                // If evaluateJavascript throws IllegalStateException, the script is retried as a
                // javascript: URL.
                webView.loadUrl("javascript: " + script);
            }
        }
    }
}
