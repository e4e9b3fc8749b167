/*
 * Receives Glide results for one owner and routes them by kind. Kind 0 treats the owner as
 * SuperPreActivityOne and the resource as a Bitmap. Kinds 1 and 3 use ContainerBackgroundLoader,
 * kind 2 uses ViewBackgroundLoader and any other kind uses ItemBackgroundLoader, each with a
 * Drawable. For kind 0, success and failure both end the preview loading state and refresh the
 * button from the activity's cache; failure for other kinds changes nothing. An owner or resource
 * of the wrong type for the kind throws ClassCastException.
 */
package com.lorvotec.shortcut.app.themes.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import backgroundloader.ContainerBackgroundLoader
import backgroundloader.ItemBackgroundLoader
import backgroundloader.ViewBackgroundLoader
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import widgetheme.icon.wallpaper.widgetsart.R

// kind 0 fills the super preview with a bitmap; the other kinds set a view background
// only while the view's tag still matches the loader's key.
internal class ImageLoadTarget(
    private val owner: Any,
    private val kind: Int
) : CustomTarget<Any>() {

    /**
     * Nothing is released here; whatever the view already shows stays on it.
     */
    override fun onLoadCleared(
        placeholder: Drawable?
    ) {
    }

    override fun onResourceReady(
        resource: Any,
        transition: Transition<in Any>?
    ) {
        when (kind) {
            0 -> {
                val bitmap = resource as Bitmap
                val activity = owner as SuperPreActivityOne
                try {
                    // A bitmap that is already recycled is skipped rather than set on the
                    // ImageView.
                    if (!bitmap.isRecycled) {
                        activity.binding.preview.ivPreview.setImageBitmap(bitmap)
                    }
                } catch (ignored: Exception) {
                } finally {
                    // This runs whether the bitmap was set, skipped or threw, so the spinner never
                    // stays up once a result arrives.
                    activity.binding.preview.progressBar.cancelAnimation()
                    activity.binding.preview.progressBar.visibility = View.GONE
                    activity.binding.preview.ivPreview.visibility = View.VISIBLE
                    activity.binding.tvGetTheme.visibility = View.VISIBLE
                    activity.refreshBtn(activity.cache)
                }
            }

            1 -> {
                val drawable = resource as Drawable
                val h = owner as ContainerBackgroundLoader
                // Reads the key tagged on the container under R.id.action_container. A late result
                // whose key no longer matches is dropped instead of overwriting the current
                // background.
                val binder = h.container.getTag(R.id.action_container) as String
                if (binder == h.tagKey) {
                    h.container.background = drawable
                }
            }

            2 -> {
                val drawable = resource as Drawable
                val h = owner as ViewBackgroundLoader
                val binder = h.view.getTag(R.id.action_container) as String
                if (binder == h.tagKey) {
                    h.view.background = drawable
                }
            }

            3 -> {
                val drawable = resource as Drawable
                val h = owner as ContainerBackgroundLoader
                val binder = h.container.getTag(R.id.action_container) as String
                if (binder == h.tagKey) {
                    h.container.background = drawable
                }
            }

            else -> {
                val drawable = resource as Drawable
                val h = owner as ItemBackgroundLoader
                val binder = h.view.getTag(R.id.action_container) as String
                if (binder == h.tagKey) {
                    h.view.background = drawable
                }
            }
        }
    }

    /**
     * On failure only kind 0 reacts. It restores the same visible state as a successful load, so
     * the preview screen is not left showing the progress bar. Background loaders keep their
     * existing background.
     */
    override fun onLoadFailed(
        errorDrawable: Drawable?
    ) {
        when (kind) {
            0 -> {
                val activity = owner as SuperPreActivityOne
                activity.binding.preview.progressBar.cancelAnimation()
                activity.binding.preview.progressBar.visibility = View.GONE
                activity.binding.preview.ivPreview.visibility = View.VISIBLE
                activity.binding.tvGetTheme.visibility = View.VISIBLE
                activity.refreshBtn(activity.cache)
            }

            else -> {
            }
        }
    }

    private fun showPlaceholder(drawable: Drawable?) {

    }

    private fun showError(drawable: Drawable?) {

    }

    private fun showFallback(drawable: Drawable?) {

    }

    private fun showCleared(drawable: Drawable?) {

    }

    private fun showLoading(drawable: Drawable?) {

    }
}
