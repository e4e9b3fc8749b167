package com.lorvotec.dynamic_island.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent

/**
 * Hosts the island settings; back on the start screen closes it.
 */
class DynamicIslandActivity : Hilt_DynamicIslandActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent {
            DynamicIsland(onBack = { finish() })
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            val intent = Intent(context, DynamicIslandActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
