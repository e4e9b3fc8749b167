/*
 * Starts MusicWidgetActivity from the given activity with an intent that carries no extras.
 */
package com.lorvotec.widget.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity

object MusicWidgetLauncher {
    @JvmStatic
    fun startMusicWidget(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, MusicWidgetActivity::class.java))
    }
}
