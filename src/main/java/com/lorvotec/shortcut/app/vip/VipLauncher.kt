/*
 * Opens VipActivity for a result with request code 111 and passes the caller's source tag.
 */
package com.lorvotec.shortcut.app.vip

import android.app.Activity
import android.content.Intent

object VipLauncher {

    fun launch(activity: Activity, source: String) {
        val intent = Intent(activity, VipActivity::class.java)
        intent.putExtra("source", source)
        activity.startActivityForResult(intent, 111)
    }
}
