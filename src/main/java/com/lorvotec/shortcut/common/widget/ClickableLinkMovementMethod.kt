/*
 * Resolves taps on a TextView to clickable spans and leaves link handling to LinkMovementMethod,
 * except that a release at or past the text's end over a span is swallowed. One shared instance is
 * offered through the companion.
 */
package com.lorvotec.shortcut.common.widget

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import kotlin.LazyThreadSafetyMode

class ClickableLinkMovementMethod : LinkMovementMethod() {
    companion object {
        /**
         * Built on first access; the synchronized mode means concurrent first reads all get one
         * object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ClickableLinkMovementMethod() }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view, so removing padding and adding scroll
            // maps them into layout space, e.g. x 50, left padding 16, scrollX 0 gives 34.
            var x = event.x.toInt()
            var y = event.y.toInt()

            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout

            // Any exception here, such as a missing layout, skips the check and falls back to
            // default handling.
            try {
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val links = buffer.getSpans(off, off, ClickableSpan::class.java)

                // A tap at or past the end of the text is consumed instead of reaching a link there
                if (links.isNotEmpty() && action == MotionEvent.ACTION_UP && off >= widget.text.length) {
                    return true
                }
            } catch (_: Exception) {
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
