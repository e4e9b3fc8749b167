// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): the builder that collects a float window's settings.
package com.lzf.easyfloat;

import android.app.Activity;
import android.util.Log;

import com.lzf.easyfloat.data.FloatConfig;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        public final Activity activity;
        public final FloatConfig config = new FloatConfig();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The float could not be created; the library logs the reason. */
        public void callbackCreateFailed(String reason) {
            Log.w("EasyFloat", reason);
        }
    }
}
