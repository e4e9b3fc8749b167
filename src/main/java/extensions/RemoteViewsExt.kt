package extensions

import android.util.TypedValue
import android.widget.RemoteViews

/**
 * Sets a widget text view's size in sp.
 */
fun RemoteViews.setTextSize(id: Int, sp: Int) {
    setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
}
