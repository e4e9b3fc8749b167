/*
 * Listens to a Glide GIF load for the super preview and ends the loading state the same way
 * whether it fails or succeeds. The progress animation stops and hides, the preview and the
 * get-theme button appear, and the button is refreshed from the activity's cache flag.
 */
package com.lorvotec.shortcut.app.themes.activity

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class PreviewLoadListener(
    private val activity: SuperPreActivityOne
) : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        activity.binding.preview.progressBar.cancelAnimation()
        activity.binding.preview.progressBar.visibility = View.GONE
        activity.binding.preview.ivPreview.visibility = View.VISIBLE
        activity.binding.tvGetTheme.visibility = View.VISIBLE
        activity.refreshBtn(activity.cache)
        // Returning false lets Glide pass the failure on to the target as usual.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.binding.preview.progressBar.cancelAnimation()
        activity.binding.preview.progressBar.visibility = View.GONE
        activity.binding.preview.ivPreview.visibility = View.VISIBLE
        activity.binding.tvGetTheme.visibility = View.VISIBLE
        activity.refreshBtn(activity.cache)
        // Returning false lets Glide deliver the GIF to its target as usual.
        return false
    }
}
