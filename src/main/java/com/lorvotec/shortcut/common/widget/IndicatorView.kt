/*
 * Draws one dot per page in a horizontal row, with the current page's dot in a different colour
 * from the rest. setPageIndicators changes the count, so it asks for both a new measure and a
 * redraw, because the width depends on the count. setCurrentPage only redraws, because the size
 * stays the same. onMeasure and onDraw work out the same content width, so the row that is drawn
 * matches the size that was asked for.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvotec.shortcut.common.utils.SystemUtils
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * A row of page dots, centred in the view. setPageIndicators sets how many there are and
 * setCurrentPage which one is highlighted; a page outside the range highlights none.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pageCount = 0
    private var currentPage = 0
    private val dotRadius = SystemUtils.dipToPxFloat(3)
    private val dotSpacing = SystemUtils.dipToPxFloat(8)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.title_color_end)
    }
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_33000)
    }

    fun setPageIndicators(count: Int) {
        pageCount = count
        requestLayout()
        invalidate()
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The content width is the diameter of every dot plus one gap between each pair. For
        // example, with a radius of 3px and spacing of 8px, 3 pages give 3*6 + 2*8 = 34. A count
        // of zero or less gives 0.
        val contentWidth = if (pageCount > 0) (pageCount * dotRadius * 2 + (pageCount - 1) * dotSpacing).toInt() else 0
        val width = resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize((dotRadius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        val contentWidth = pageCount * dotRadius * 2 + (pageCount - 1) * dotSpacing
        // This is the centre of the first dot: the leftover width is split evenly on both sides,
        // then moved in by one radius. If the view is narrower than the content, the offset is
        // negative and the row spills out on both sides.
        var cx = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2 + dotRadius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until pageCount) {
            canvas.drawCircle(cx, cy, dotRadius, if (i == currentPage) selectedPaint else normalPaint)
            // Each step moves by one diameter plus one gap, the same amount counted in
            // contentWidth.
            cx += dotRadius * 2 + dotSpacing
        }
    }
}
