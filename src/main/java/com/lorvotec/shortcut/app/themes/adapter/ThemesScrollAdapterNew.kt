/*
 * An adapter for a scrolling list of theme previews, where each row shows the first preview image
 * of its theme inside a card. Binding shows and starts a Lottie progress animation, hides the
 * ImageView, and then starts a Glide load sized to the lazily computed width and height. GIF URLs
 * go straight into the ImageView with GlideLoadListener, while other URLs go through
 * ThemePreviewTarget in mode 0, which swaps the animation back for the image. Recycling clears the
 * image and the Glide request on that view.
 */
package com.lorvotec.shortcut.app.themes.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.loadmore.LoadMoreModuleProvider

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.icons.fragment.GlideLoadListener
import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RatioCardView

import com.bumptech.glide.request.target.Target

import widgetheme.icon.wallpaper.widgetsart.R

class ThemesScrollAdapterNew : BaseQuickAdapter<PreviewBean, BaseViewHolder>(R.layout.item_scroll_themes_new),
    LoadMoreModuleProvider {
    /**
     * This is 68% of the screen width, computed once on first access and truncated. For example, a
     * 1080 px screen gives 1080 × 0.68 = 734.4, which becomes 734.
     */
    val width by lazy {
        (SystemUtils.screenWidth * 0.68f).toInt()
    }
    /**
     * This is twice the width, so 1468 in the example above. Both values go to override so Glide
     * decodes at this size instead of the source size.
     */
    val height by lazy {
        (width * 2)
    }

    private fun loadImg(
        theme: Theme,
        progressBar: LottieAnimationView?,
        ivPreview: ImageView
    ): Target<*> {
        // Only the first preview entry is loaded. A null or empty list uses the fallback value
        // instead of throwing.
        val url = theme.preview?.takeIf { it.isNotEmpty() }?.getOrNull(0) ?: ""
        // The animation is shown and the preview hidden before the request starts. In the bitmap
        // branch, ThemePreviewTarget reverses this when the result is ready or the load fails.
        progressBar?.isVisible = true
        ivPreview.isGone = true
        progressBar?.playAnimation()
        // The suffix check is case-sensitive and runs on the raw URL string.
        return if (url.endsWith("gif")) {
            // GIF loads skip the memory cache and are sized to width by height like the bitmap
            // branch.
            Glide.with(context)
                .asGif()
                .load(url)
                .skipMemoryCache(true)
                .override(width, height)
                .listener(GlideLoadListener(1, progressBar, ivPreview) as RequestListener<GifDrawable>)
                .into(ivPreview)
        } else {
            // The optional progress bar is passed as payload so the mode 0 target can stop and
            // hide it when the load ends.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .override(width, height)
                .into(ThemePreviewTarget<Bitmap>(ivPreview, progressBar, 0))
        }
    }

    /**
     * This runs on every bind. Each call tints the card and starts a new load, discarding the
     * returned Target.
     */
    override fun convert(holder: BaseViewHolder, item: PreviewBean) {
        val imageView = holder.getView<ImageView>(R.id.ivPreview)
        val progressBar = holder.getViewOrNull<LottieAnimationView>(R.id.progressBar)
        val ratioCardView = holder.getView<RatioCardView>(R.id.ratioCardView)
        ratioCardView.setCardBackgroundColor(Color.parseColor("#2400A6FF"))
        loadImg(item.theme, progressBar, imageView)
    }

    /**
     * Any exception aborts the remaining steps, including super.onViewRecycled.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            val ivPreview = holder.itemView.findViewById<ImageView>(R.id.ivPreview)
            ivPreview?.let { iv ->
                iv.setImageDrawable(null)
                Glide.with(iv.context).clear(iv)
            }
            super.onViewRecycled(holder)
        } catch (e: Exception) {
            // ignore
        }
    }
}
