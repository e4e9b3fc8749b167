/*
 * Starts the widget guide activity, passing source tags as optional extras; launchWithSource is
 * launch without the second tag.
 */
package com.lorvotec.shortcut.app.guide

import android.app.Activity
import android.content.Intent

// 跳转到小组件引导页面
object GuideWidgetNavigator {

    @JvmStatic
    fun launch(
        activity: Activity, source: String?, sourceNew: String?
    ) {
        val intent = Intent(activity, GuideWidgetActivity::class.java)
        // A null tag adds no extra at all.
        source?.let { intent.putExtra("source", it) }
        sourceNew?.let { intent.putExtra("source_new", it) }
        activity.startActivity(intent)
    }

    fun launchWithSource(activity: Activity, source: String?) {
        launch(activity, source, null)
    }
}
