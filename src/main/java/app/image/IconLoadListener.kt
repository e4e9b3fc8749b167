/*
 * A Glide listener for icon loads that clears the binding's icon view when an image is ready. Both
 * callbacks return false, so Glide still hands the result or the failure to the request's target
 * as usual.
 */
package app.image

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvotec.shortcut.databinding.ItemIconSuccessBinding

class IconLoadListener(val binding: ItemIconSuccessBinding) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.ivIcon.setImageDrawable(null)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
