// Stand-in for Google Mobile Ads (play-services-ads, whose ads API is not served): no network; the activity full-screen ads are shown in; the stand-in shows them in a dialog instead, so it is never started.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
