// Stand-in for Mintegral (com.mbridge.msdk.oversea:mbridge_android_sdk, not served): its log tool, the only member the code calls.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class af {
    private af() {
    }

    /** Logs at debug level. */
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs at error level. */
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
