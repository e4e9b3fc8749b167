package com.lorvotec.shortcut.common.utils

import android.graphics.Canvas
import android.widget.FrameLayout

class RoundedCornerFrameLayout protected constructor() : FrameLayout(null) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        throw NullPointerException()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Save before clipping and restore after, so the clip applies only while children draw.
        val saveCount = canvas.save()
        canvas.clipPath(null!!)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
