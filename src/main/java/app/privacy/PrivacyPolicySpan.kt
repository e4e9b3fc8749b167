/*
 * Clickable text span that asks SystemUtils to open the privacy policy page, using the tapped
 * view's context.
 */
package app.privacy

import android.text.style.ClickableSpan
import android.view.View
import com.lorvotec.shortcut.common.utils.SystemUtils

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        SystemUtils.openUrl(
            widget.context,
            "https://www.app-policy.example/privacy_policy.html"
        )
    }
}
