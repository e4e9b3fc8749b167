/*
 * Image view with an optional width-to-height ratio, read from the first attribute of its
 * styleable (default 0) and adjustable at run time. Setting a new ratio requests a layout, and
 * onMeasure rewrites the non-exact dimension as an exact size from the exact one, so the image
 * view measures at that shape. With a ratio of 0, or when both or neither side is exact, the
 * incoming specs are passed on untouched.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorvotec.shortcut.R

@StabilityInferred(parameters = 0)
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A layout is requested only when the stored value actually changes.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * The property initializer runs first, so this assignment requests a relayout only for a
     * non-zero attribute.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.attrsQuinary)
        ratio = ta.getFloat(0, 0.0f)
        ta.recycle()
    }

    // Derives the non-exact dimension from the exact one, with ratio = width / height.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var widthMeasureSpec = widthMeasureSpec
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Subtracting padding means the ratio shapes the area inside the padding, not the whole
        // view.
        val widthSize =
            MeasureSpec.getSize(widthMeasureSpec) - this.paddingLeft - this.paddingRight
        val heightSize =
            MeasureSpec.getSize(heightMeasureSpec) - this.paddingTop - this.paddingBottom
        val ratioLocal = this.ratio
        // Example: exact width 360, padding 0, ratio 0.5 gives 360 / 0.5 + 0.5 = 720.5, so the
        // height becomes exactly 720.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratioLocal != 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingTop + (widthSize / ratioLocal + 0.5f).toInt()
                        + paddingBottom, MeasureSpec.EXACTLY
            )
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratioLocal != 0f) {
            // Example: exact height 90, padding 5 on each side, ratio 1.25 gives content 80 × 1.25
            // + 0.5 = 100.5, so the width is exactly 5 + 100 + 5 = 110.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                paddingLeft + (heightSize * ratioLocal + 0.5f).toInt()
                        + paddingRight, MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
