package com.lorvotec.shortcut.common.activity

import android.app.Activity
import android.content.Intent

object AddSuccessLauncher {

    /**
     * 启动 AddSuccessActivity。
     * @param activity 发起页 Activity，用于startActivity
     * @param source 来源标签
     * @param imgUrl 图片地址，非空时作为 img_url 传入
     */
    fun startAddSuccessActivity(activity: Activity, source: String, imgUrl: String?) {
        val intent = Intent(activity, AddSuccessActivity::class.java).apply {
            putExtra("source", source)
            // img_url is only set when non-null, so the receiver sees a missing extra instead of
            // null.
            imgUrl?.let { putExtra("img_url", it) }
        }
        activity.startActivity(intent)
    }
}
