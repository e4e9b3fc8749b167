package com.lorvotec.dynamic_island.ui

import android.content.Context

/**
 * Opens the island settings, as DynamicIslandActivity.show does.
 */
object DynamicIslandLauncher {
    fun show(context: Context) = DynamicIslandActivity.show(context)
}
