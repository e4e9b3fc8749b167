/*
 * Draws text filled with a two-colour linear gradient: colours and direction come from styled
 * attributes, a LinearGradient spanning the view's measured width or height is built on each size
 * change or setColor call, and onDraw installs it as the text paint's shader. Until a size change
 * with positive dimensions occurs the shader is null and text is drawn normally.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lorvotec.shortcut.R

class GradientTextView : AppCompatTextView {
    private var mLinearGradient: LinearGradient? = null

    /**
     * Only leftToRight and topToBottom build a gradient; any other value leaves the previous
     * shader in place. Changing this or the colour fields directly takes effect at the next size
     * change.
     */
    var direction: Int = topToBottom

    @ColorInt
    var startColor: Int = 0

    @ColorInt
    var endColor: Int = 0

    companion object {
        const val leftToRight: Int = 1
        const val topToBottom: Int = 2
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.let {
            // Entries of attrsPrimary are read by position; each falls back to a colour resource
            // or topToBottom when unset, and the TypedArray is recycled after reading.
            val t = context.obtainStyledAttributes(it, R.styleable.attrsPrimary)
            startColor = t.getColor(
                5,
                ContextCompat.getColor(context, widgetheme.icon.wallpaper.widgetsart.R.color.title_color_start)
            )
            endColor = t.getColor(
                3,
                ContextCompat.getColor(context, widgetheme.icon.wallpaper.widgetsart.R.color.title_color_end)
            )
            direction = t.getInt(
                2,
                topToBottom
            )
            t.recycle()
        }
    }

    private fun setupGradient() {
        // With either measured size zero the previous gradient is kept.
        if (measuredWidth > 0 && measuredHeight > 0) {
            when (direction) {
                leftToRight -> {
                    mLinearGradient = LinearGradient(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        0f,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                }


                topToBottom -> {
                    mLinearGradient = LinearGradient(
                        0f,
                        0f,
                        0f,
                        measuredHeight.toFloat(),
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Set on every draw, before super, because the text is drawn with this paint.
        paint.setShader(mLinearGradient)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupGradient()
    }

    fun setColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        if (this.startColor == startColor && this.endColor == endColor) {
            return
        }
        this.startColor = startColor
        this.endColor = endColor
        setupGradient()
        invalidate()
    }
}
