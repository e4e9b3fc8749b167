/*
 * One-shot layout listener. Once rvWidget has been measured, it centres ivWidgetSuccess
 * horizontally in the parent and sets its start margin from rvWidget's height.
 */
package com.lorvotec.shortcut.common.activity

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lorvotec.shortcut.common.utils.SystemUtils

internal class ThemeSuccessLayoutListener(private val activity: ThemeSuccessActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val binding = activity.binding
        // The listener removes itself first so it runs only once. Otherwise every later layout
        // pass, including the one caused by reassigning layoutParams, would call it again.
        binding.rvWidget.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = binding.rvWidget.measuredHeight
        val layoutParams = binding.ivWidgetSuccess.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintSet.PARENT_ID
        layoutParams.endToEnd = ConstraintSet.PARENT_ID
        layoutParams.horizontalBias = 0.5f
        // If rvWidget measures 300 px, the margin is 300 px plus dipToPx(10).
        val m: Int = height + SystemUtils.dipToPx(10)
        layoutParams.setMarginStart(m)
        // Reassigning layoutParams requests a new layout, which applies the changed constraints
        // and margin.
        binding.ivWidgetSuccess.layoutParams = layoutParams

    }
}
