/*
 * LinearLayout that keeps a width-to-height ratio, read from the first attribute of its styleable
 * (default 0) or set later in code. A changed ratio requests a relayout, and onMeasure then turns
 * the non-exact side into an exact size derived from the exact side's content area. The single
 * constructor takes a context and an attribute set and passes 0 as the default style attribute.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.lorvotec.shortcut.R

@StabilityInferred(parameters = 0)
class RatioLinearLayout(context: Context, attr: AttributeSet?) : LinearLayout(context, attr, 0) {

    /**
     * Reassigning the current value is ignored, so no needless layout pass occurs.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * The attribute set may be null, and then the default 0 is read, which leaves measuring
     * unchanged.
     */
    init {
        val ta = context.obtainStyledAttributes(attr, R.styleable.attrsSenary)
        ratio = ta.getFloat(0, 0.0f)
        ta.recycle()
    }

    // Derives the non-exact dimension from the exact one, with ratio = width / height.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var localHeightMeasureSpec = heightMeasureSpec
        var localWidthMeasureSpec = widthMeasureSpec
        val widthMode = MeasureSpec.getMode(localWidthMeasureSpec)
        val heightMode = MeasureSpec.getMode(localHeightMeasureSpec)
        val widthSize =
            MeasureSpec.getSize(localWidthMeasureSpec) - this.paddingLeft - this.paddingRight
        val heightSize =
            MeasureSpec.getSize(localHeightMeasureSpec) - this.paddingTop - this.paddingBottom
        val ratioLocal = this.ratio
        // Example: exact width 240, padding 8 on each side, ratio 4 gives content 224 / 4 + 0.5 =
        // 56.5, so the height is exactly 8 + 56 + 8 = 72.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratioLocal != 0f) {
            localHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingTop + (widthSize / ratioLocal + 0.5f).toInt()
                        + paddingBottom, MeasureSpec.EXACTLY
            )
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratioLocal != 0f) {
            // Example: exact height 50, no padding, ratio 3 gives 150.5, truncated to an exact
            // width of 150.
            localWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingLeft + (heightSize * ratioLocal + 0.5f).toInt()
                        + paddingRight, MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(localWidthMeasureSpec, localHeightMeasureSpec)
    }

}
