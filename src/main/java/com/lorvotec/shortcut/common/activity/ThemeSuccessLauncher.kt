package com.lorvotec.shortcut.common.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lorvotec.widget.model.WidgetInfo

object ThemeSuccessLauncher {

    /**
     * 启动 ThemeSuccessActivity
     * @param activity 发起页 Activity，用于startActivityForResult
     * @param widget 组件信息对象
     * @param size 组件尺寸
     * @param source 来源标识，为空时使用 widget
     * @param gotoMain 是否跳转到主界面
     */
    @JvmStatic
    fun startThemeSuccessActivity(
        activity: Activity,
        widget: WidgetInfo,
        size: Int,
        source: String?,
        gotoMain: Boolean = false
    ) {
        val intent = Intent(activity, ThemeSuccessActivity::class.java).apply {
            // A null or empty source falls back to "widget".
            putExtra("source", if (source.isNullOrEmpty()) "widget" else source)
            putExtra("gotoMain", gotoMain)
            // WidgetInfo must be Parcelable or Serializable for this putExtra overload.
            putExtra("widget", widget)
            putExtra("size", size)
        }
        // Both launchers use request code 1122, so the caller's result handling cannot tell them
        // apart.
        activity.startActivityForResult(intent, 1122)
    }

    /**
     * 启动 ThemeSuccessActivity
     * - 透传 source 与可选的 img_url 到成功页
     */
    fun startThemeSuccessFromImage(activity: FragmentActivity, source: String, imgUrl: String?) {
        // No widget, size or gotoMain extras are sent here, so the success page must cope without
        // them.
        val intent = Intent(activity, ThemeSuccessActivity::class.java).apply {
            putExtra("source", source)
            imgUrl?.let { putExtra("img_url", it) }
        }
        activity.startActivityForResult(intent, 1122)
    }
}
