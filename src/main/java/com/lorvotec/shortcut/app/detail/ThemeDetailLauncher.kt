/*
 * Opens ThemeDetailActivity from the given activity and marks the launch with the fixed SOURCE
 * extra value "theme_detail".
 */
package com.lorvotec.shortcut.app.detail

import android.app.Activity
import android.content.Intent

class ThemeDetailLauncher {

    fun launch(activity: Activity) {
        val intent = Intent(activity, ThemeDetailActivity::class.java)
        intent.putExtra(ThemeDetailActivity.SOURCE, "theme_detail")
        activity.startActivity(intent)

    }
}
