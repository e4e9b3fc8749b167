/*
 * Mutable settings holder that collects a dialog's content view, size, gravity and cancel flags
 * and passes them to a new CustomDialog through create. Both content helpers measure the view with
 * no limits and store its natural size as width and height, so any explicit width or height must
 * be set after them. The defaults give a centred dialog that the back key can cancel but a touch
 * outside cannot.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvotec.shortcut.common.utils.SystemUtils

class DialogBuilder(val context: Context) {

    var contentView: View? = null
    var canceledOnTouchOutside = false
    var gravity = Gravity.CENTER
    var fullScreen = false
    var cancelable = true
    var width = 0
    var height = 0
    /**
     * -1 means no theme; any other value is passed to the dialog as its theme resource id.
     */
    var style = -1

    fun create(): CustomDialog = if (style != -1) {
        CustomDialog(this, style)
    } else {
        CustomDialog(this)
    }

    fun inflateContent(resource: Int) {
        try {
            val p = LayoutInflater.from(context).inflate(resource, null)
            contentView = p
            // UNSPECIFIED on both axes yields the layout's natural size with no parent limits.
            p?.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The screen-size fallbacks are used only if the inflate call yields null.
            width = p?.measuredWidth ?: SystemUtils.screenWidth
            height = p?.measuredHeight ?: SystemUtils.getScreenHeight()
        } catch (e: Exception) {

        }
    }

    fun setContentView(p: ViewGroup) {
        try {
            contentView = p
            p.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // If measuring throws, the exception is dropped: contentView is already replaced, but
            // width and height keep their earlier values.
            width = p.measuredWidth
            height = p.measuredHeight
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing when there is no content view yet or no view with that id, so call it after the
     * content is set.
     */
    fun setClickListener(id: Int, listener: View.OnClickListener) {
        contentView?.findViewById<View>(id)?.setOnClickListener(listener)
    }

}
