/*
 * A clickable text span that opens the privacy policy page when type is 0, and the terms of use
 * page for any other type. Both go through SystemUtils.openUrl with the host activity.
 */
package com.lorvotec.shortcut.app.setting

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.common.utils.SystemUtils

/**
 * 点击后打开隐私政策（0）或使用条款
 */
internal class PolicyLinkSpan(
    private val activity: FragmentActivity,
    private val type: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (type) {
            0 -> {
                SystemUtils.openUrl(
                    activity,
                    "https://www.app-legal.example/privacy_policy.html"
                )
            }

            else -> {
                SystemUtils.openUrl(
                    activity,
                    "https://www.app-legal.example/terms_of_use.html"
                )
            }
        }
    }
}
