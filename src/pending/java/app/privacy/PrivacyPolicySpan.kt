package app.privacy

import android.text.style.ClickableSpan
import android.view.View
import com.lorvotec.shortcut.common.utils.BrowserUtils

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // Uses the tapped view's context to open the fixed privacy policy page.
        BrowserUtils.openUrlInAPP(
            widget.context,
            "https://www.app-policy.example/privacy_policy.html"
        )
    }
}
