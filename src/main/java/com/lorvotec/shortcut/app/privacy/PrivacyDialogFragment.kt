/*
 * Shows a privacy consent dialog that the user cannot dismiss with Back or an outside tap, so only
 * the Yes or No buttons close it. createView builds the content: two buttons, a line whose tail is
 * a colored span, and a scrollable body text. onCreateDialog wraps that view in a plain Dialog and
 * records a first-shown marker, and onStart widens the window afterwards. Each button logs an
 * analytics event and reports its choice to privacyListener, but only while a listener is set;
 * either way the dialog is then dismissed. onDestroy clears the listener.
 */
package com.lorvotec.shortcut.app.privacy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.widget.AllowingStateLossDialogFragment
import app.privacy.PrivacyDialogListener
import app.privacy.PrivacyPolicySpan

import widgetheme.icon.wallpaper.widgetsart.R

class PrivacyDialogFragment : AllowingStateLossDialogFragment(),
    DialogInterface.OnKeyListener {

    /**
     * Analytics event name; YES and NO are the values logged with it by the two button handlers.
     */
    private var PRIVACY_POLICY = "privacy_policy"

    private var YES = "yes"

    private var NO = "no"

    /**
     * Gets true from Yes or false from No; when null, a click only dismisses the dialog, with no
     * logging or result.
     */
    internal var privacyListener: PrivacyDialogListener? = null

    /**
     * Throws IllegalStateException when the fragment has no context, so it can only run while the
     * fragment is attached, as it is inside onCreateDialog.
     */
    private fun createView(): View {
        val context = this.context ?: throw IllegalStateException("context is null")

        val dialog = View.inflate(context, R.layout.privacy_dialog, null)

        dialog.findViewById<TextView>(R.id.yes).apply {
            setOnClickListener { view -> onYesClick(view) }
        }

        dialog.findViewById<TextView>(R.id.no).apply {
            setOnClickListener { view -> onNoClick(view) }
        }

        //click privacy
        val spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.privacy_toast)).append(" ")

        // The span start is taken after the leading text and its space: if privacy_toast is 10
        // characters long, start is 11.
        val start = spannable.length
        spannable.append(getString(R.string.privacy_policy)).append(".")

        val color = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.button_blue
            )
        )
        // Both spans end at the final length, so they cover the policy text and the trailing
        // period but not the text or space before it.
        spannable.setSpan(PrivacyPolicySpan(), start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(color, start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        dialog.findViewById<TextView>(R.id.text_url).apply {
            text = spannable
            // Without LinkMovementMethod, a ClickableSpan in this text would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        //content
        dialog.findViewById<TextView>(R.id.content).apply {
            // The title is formatted with the app name, followed by a blank line and then the
            // body.
            text = StringBuilder()
                .append(getString(R.string.privacy_title, getString(R.string.app_name)))
                .append("\n\n")
                .append(getString(R.string.privacy_content))
            movementMethod = LinkMovementMethod.getInstance()
            // The touch listener only adjusts how the parent intercepts touches; it returns false,
            // so the TextView still gets every event.
            setOnTouchListener { v, event -> onTextTouch(v, event) }
        }

        return dialog
    }

    /**
     * Setting cancelable to false and blocking Back in onKey means only Yes or No can close the
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.apply {
            setContentView(createView())
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(this@PrivacyDialogFragment)
        }
        // Writes -1 only when the stored value is 0 or absent, so later creations leave an earlier
        // marker unchanged.
        if (MmkvStore.getLong("sign_has_show", 0L) == 0L) {
            MmkvStore.putLong(
                -1L,
                "sign_has_show"
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setFlags(0, 0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Drops the listener reference so it is not kept after the fragment is destroyed.
        if (privacyListener != null) privacyListener = null
        super.onDestroy()
    }

    /**
     * Runs after super.onStart so the dialog window exists; the full width plus a transparent
     * background lets the layout's own background define the visible shape.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for Back on both key down and key up, which consumes the key so it never
        // reaches the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    // private function
    private fun onYesClick(view: View) {
        // The consent flag is stored only when a listener is present; without one, Yes just closes
        // the dialog.
        if (privacyListener != null) {
            AnalyticsLogger.logSimpleEvent(PRIVACY_POLICY, YES)
            MmkvStore.putBoolean(
                "privacy_has_show",
                true
            )
            privacyListener?.onPrivacyResult(true)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Nothing is persisted on No, unlike onYesClick.
     */
    private fun onNoClick(view: View) {
        if (privacyListener != null) {
            AnalyticsLogger.logSimpleEvent(PRIVACY_POLICY, NO)
            privacyListener?.onPrivacyResult(false)
        }
        dismissAllowingStateLoss()
    }

    private fun onTextTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            // During down and move, the parent is asked not to intercept, so a scrolling parent
            // cannot take over gestures meant for the body text or its links.
            MotionEvent.ACTION_DOWN -> view?.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> view?.parent?.requestDisallowInterceptTouchEvent(true)
            // Interception is allowed again when the finger lifts.
            MotionEvent.ACTION_UP -> view?.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    companion object {

        /**
         * SettingsFragment opens these two URLs from its privacy policy and terms rows.
         */
        const val TERMS_OF_SERVICE_URL = "https://www.legal-docs.example/terms_of_use.html"

        const val PRIVACY_POLICY_URL = "https://www.legal-docs.example/privacy_policy.html"

    }
}
