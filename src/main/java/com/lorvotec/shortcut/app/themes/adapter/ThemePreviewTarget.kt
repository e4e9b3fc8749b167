/*
 * A Glide target that handles each load event according to mode. Mode 0 puts a Bitmap into an
 * ImageView and, once loading ends in success or failure, replaces a Lottie progress animation
 * with that preview. Any other mode treats the resource as a Drawable and sets it as the view
 * background only when the view's tag still equals payload. The casts of view, payload and
 * resource require callers to pair each mode with matching types, as ThemesScrollAdapterNew does
 * for mode 0.
 */
package com.lorvotec.shortcut.app.themes.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Glide 加载目标，按 [mode] 处理两种情况：
 * - 0：主题预览图加载结束后停止并隐藏进度动画，显示预览图
 * - 其他：视图的 tag 与 [payload] 相同时把图片设为背景
 *
 * @param view 目标视图
 * @param payload 模式 0 时为可选的进度动画控件，其他模式为比对用的 tag
 * @param mode 处理模式
 */
class ThemePreviewTarget<T : Any>(
    private val view: View,
    private val payload: Any?,
    private val mode: Int,
) : CustomTarget<T>() {
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        when (mode) {
            0 -> {
                val bitmap = resource as Bitmap
                val preview = view as ImageView
                val progressBar = payload as LottieAnimationView?

                try {
                    // A recycled bitmap is not set, but the finally block still hides the progress
                    // animation and shows the ImageView.
                    if (!bitmap.isRecycled) {
                        preview.setImageBitmap(bitmap)
                    }
                } catch (e: Exception) {
                    // 设置位图失败时忽略，仍切换为显示预览图
                } finally {
                    // This runs whether the bitmap was set, skipped or threw, so the animation is
                    // always stopped once a result arrives.
                    progressBar?.cancelAnimation()
                    progressBar?.isVisible = false
                    preview.isVisible = true
                }
            }

            else -> {
                val drawable = resource as Drawable
                val v = view
                // The tag comparison discards a result that arrives after the view was rebound,
                // for example tag "a" with payload "b" leaves the background unchanged.
                if ((v.getTag(R.id.action_container) as String) == payload as String?) {
                    v.background = drawable
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (mode) {
            0 -> {
                showPlaceholder(placeholder)
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * Mode 0 handles failure like the finally block above: the animation is stopped and hidden,
     * and the ImageView is shown with whatever it already holds.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (mode) {
            0 -> {
                val progressBar = payload as LottieAnimationView?
                progressBar?.cancelAnimation()
                progressBar?.isVisible = false
                (view as ImageView).isVisible = true
            }

            else -> {
                showErrorState(errorDrawable)
            }
        }
    }

    private fun showPlaceholder(placeholder: Drawable?) {
    }

    private fun showErrorState(errorDrawable: Drawable?) {
    }
}
