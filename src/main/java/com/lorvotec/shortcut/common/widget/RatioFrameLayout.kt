/*
 * FrameLayout that holds an aspect ratio taken from the first attribute of its styleable, with 0
 * as the default, or set later in code. Changing the ratio requests a relayout, and onMeasure
 * turns the non-exact side into an exact size computed from the exact side's content area. The
 * only constructor takes a context and an attribute set, and it always passes 0 as the default
 * style attribute.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.lorvotec.shortcut.R

@StabilityInferred(parameters = 0)
class RatioFrameLayout(context: Context, attr: AttributeSet?) : FrameLayout(context, attr, 0) {

    /**
     * Only a changed value requests a layout, so repeated assignments of the same ratio cost
     * nothing.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * The obtained attributes are recycled straight after the single float is read.
     */
    init {
        val ta = context.obtainStyledAttributes(attr, R.styleable.attrsQuaternary)
        ratio = ta.getFloat(0, 0.0f)
        ta.recycle()
    }

    // Derives the non-exact dimension from the exact one, with ratio = width / height.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var widthMeasureSpec = widthMeasureSpec
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize =
            MeasureSpec.getSize(widthMeasureSpec) - this.paddingLeft - this.paddingRight
        val heightSize =
            MeasureSpec.getSize(heightMeasureSpec) - this.paddingTop - this.paddingBottom
        val ratioLocal = this.ratio
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. an exact
        // width of 300 with no padding and ratio 1.6 gives 187.5 + 0.5 = 188.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratioLocal != 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingTop + (widthSize / ratioLocal + 0.5f).toInt()
                        + paddingBottom, MeasureSpec.EXACTLY
            )
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratioLocal != 0f) {
            // Example: exact height 120, padding 4 on each side, ratio 2 gives content 112 × 2 +
            // 0.5 = 224.5, so the width is exactly 4 + 224 + 4 = 232.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingLeft + (heightSize * ratioLocal + 0.5f).toInt()
                        + paddingRight, MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
