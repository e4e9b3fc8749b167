/*
 * Keeps a floating window anchored when its content changes size. On each global layout it
 * compares the frame's measured size with the size the owner stored last, then shifts the window's
 * x and y so that the edge or centre named by layoutChangedGravity stays where it was. Each axis
 * is handled on its own, and the new size is then stored and pushed to the window manager.
 */
package app.floating

import android.view.Gravity
import android.view.ViewTreeObserver

import com.lzf.easyfloat.widget.ParentFrameLayout

class FloatLayoutListener(
    val owner: FloatWindow,
    val frameView: ParentFrameLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        owner.let {
            val config = it.config
            val sameSize = it.width == frameView.measuredWidth && it.height == frameView.measuredHeight
            val noSize = it.width == -1 || it.height == -1
            // Reposition only when a known size has changed
            if (noSize || sameSize) return@let

            // 优先处理X轴上的移动
            if (config.layoutChangedGravity and Gravity.START == Gravity.START) {
                // 无动作
            } else if (config.layoutChangedGravity and Gravity.END == Gravity.END) {
                // When the window grows from 100 to 150 wide, the offset is 50, so x moves left by
                // 50 and the right edge stays put.
                val offset = frameView.measuredWidth - it.width
                it.layoutParams().x -= offset
            } else if (config.layoutChangedGravity and Gravity.CENTER_HORIZONTAL
                    == Gravity.CENTER_HORIZONTAL || config.layoutChangedGravity and Gravity.CENTER == Gravity.CENTER
            ) {
                // From 100 to 150 wide, the offset is 50 - 75 = -25, which moves x left by 25 so
                // the centre holds.
                val offset: Int = it.width / 2 - frameView.measuredWidth / 2
                it.layoutParams().x += offset
            }

            // 处理Y轴上的移动
            if (config.layoutChangedGravity and Gravity.TOP == Gravity.TOP) {
                // 无动作
            } else if (config.layoutChangedGravity and Gravity.BOTTOM == Gravity.BOTTOM) {
                val offset: Int = frameView.measuredHeight - it.height
                it.layoutParams().y -= offset
            } else if (config.layoutChangedGravity and Gravity.CENTER_VERTICAL
                    == Gravity.CENTER_VERTICAL || config.layoutChangedGravity and Gravity.CENTER == Gravity.CENTER
            ) {
                val offset: Int = it.height / 2 - frameView.measuredHeight / 2
                it.layoutParams().y += offset
            }

            // The size is stored only after both offsets, because the offsets need the old size.
            it.width = frameView.measuredWidth
            it.height = frameView.measuredHeight
            it.windowManager().updateViewLayout(it.view, it.layoutParams())
        }
    }
}
