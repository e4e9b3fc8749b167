/*
 * Draws text with an outline: each onDraw first paints the text with a stroke-only paint, then
 * lets the base TextView paint its normal text over it. Outline color and width come from layout
 * attributes or the two setters, which keep the paint in step and redraw.
 */
package com.lorvotec.widget.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.TextUtilsCompat
import com.lorvotec.shortcut.R
import java.util.Locale

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor = Color.BLACK
    private var strokeWidth = 4f
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    init {
        attrs?.let {
            // Index 0 is read as a color and index 1 as a dimension, falling back to black and 4
            // when absent.
            val ta = context.obtainStyledAttributes(it, R.styleable.attrsSeptenary)
            strokeColor = ta.getColor(
                0,
                Color.BLACK
            )

            strokeWidth = ta.getDimension(
                1,
                4f
            )
            ta.recycle()
        }
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        strokePaint.strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Under a right-to-left default locale the outline is skipped and only the plain text is
        // drawn.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            super.onDraw(canvas)
            return
        }
        // Copied on every draw so the outline follows later changes to text size or font.
        strokePaint.textSize = textSize
        strokePaint.typeface = typeface

        val text = text.toString()
        val textWidth = strokePaint.measureText(text)
        // Only horizontal gravity counts: with width 300 and text width 100, centered gives x 100,
        // right or end gives 200, anything else gives 0.
        val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL ->
                (width - textWidth) / 2

            Gravity.RIGHT, Gravity.END ->
                width - textWidth

            else -> 0f
        }
        canvas.drawText(
            text,
            x,
            baseline.toFloat(),
            strokePaint
        )

        // Drawn after the stroke so the normal text sits on top of the outline.
        super.onDraw(canvas)
    }
}
