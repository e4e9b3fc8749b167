/*
 * CardView that can keep a fixed aspect ratio, read from the first attribute of its styleable with
 * a default of 0 and changeable at run time. A new ratio value requests another layout pass, and
 * onMeasure then converts the one non-exact side into an exact size derived from the exact side. A
 * ratio of 0, or specs where both or neither side is exact, reach CardView unchanged.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorvotec.shortcut.R

@StabilityInferred(parameters = 0)
class RatioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Equal values are ignored, so reassigning the same ratio triggers no relayout.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * The property starts at 0, so this assignment requests a layout only when the attribute holds
     * a non-zero value.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.attrsTertiary)
        ratio = ta.getFloat(0, 0.0f)
        ta.recycle()
    }

    // Derives the non-exact dimension from the exact one, with ratio = width / height.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var widthMeasureSpec = widthMeasureSpec
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Padding is removed so the ratio applies to the content area, then added back when the
        // new spec is built.
        val widthSize =
            MeasureSpec.getSize(widthMeasureSpec) - this.paddingLeft - this.paddingRight
        val heightSize =
            MeasureSpec.getSize(heightMeasureSpec) - this.paddingTop - this.paddingBottom
        val ratioLocal = this.ratio
        // Example: exact width 400, padding 10 on each side, ratio 1.5 gives content 380, 380 /
        // 1.5 + 0.5 = 253.8, truncated to 253, so the height becomes exactly 10 + 253 + 10 = 273.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratioLocal != 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingTop + (widthSize / ratioLocal + 0.5f).toInt()
                        + paddingBottom, MeasureSpec.EXACTLY
            )
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratioLocal != 0f) {
            // Example: exact height 200, no padding, ratio 0.75 gives 200 × 0.75 + 0.5 = 150.5,
            // truncated to a width of exactly 150.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingLeft + (heightSize * ratioLocal + 0.5f).toInt()
                        + paddingRight, MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
