/*
 * A Glide target that shows a loaded bitmap only while the ImageView's tag still matches
 * tagRef.element. On a match it also makes the card background transparent. Exceptions raised
 * while applying the bitmap are swallowed.
 */
package com.lorvotec.widget.adapter.battery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvotec.shortcut.common.widget.RatioCardView
import kotlin.jvm.internal.Ref
import widgetheme.icon.wallpaper.widgetsart.R

class CardImageTarget(
    private val imageView: ImageView,
    private val tagRef: Ref.ObjectRef<*>,
    private val cardView: RatioCardView?
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // Only apply the bitmap if the view has not been rebound to another item
            if (imageView.tag == tagRef.element) {
                // A recycled bitmap is skipped, but the card background still changes.
                if (!resource.isRecycled) imageView.setImageBitmap(resource)
                cardView?.setCardBackgroundColor(
                    ContextCompat.getColor(imageView.context, R.color.transparent)
                )
            }
        } catch (_: Exception) { }
    }

    /**
     * Clearing leaves the last bitmap in the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
