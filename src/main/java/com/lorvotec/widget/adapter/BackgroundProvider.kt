/*
 * Binds one row of a background picker, either a color swatch or a photo tile, depending on which
 * secondary constructor built it. Both kinds mark a row as selected when the adapter's
 * selectItemPos equals the row's layoutPosition. For item type 2, color rows paint a mutated
 * GradientDrawable from the item's color string, and row 0 is drawn as a white, outlined swatch.
 * Other color rows show a default image. Photo rows load item.path through Glide and pass clicks
 * to PhotoClickListener, which publishes the item on the adapter's click flow.
 */
package com.lorvotec.widget.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import background.BackGroundItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import widgetheme.icon.wallpaper.widgetsart.R

// viewType 0 binds a color item, any other value binds a photo item
class BackgroundProvider private constructor(
    private val adapter: BackGroundAdapter,
    private val viewType: Int,
    private val itemType: Int,
    private val layoutRes: Int
) :
    BaseItemProvider<BackGroundItem>() {

    /**
     * This is the photo provider: viewType 1 selects the photo branch of convert, and the provider
     * registers under item type 3 with the photo layout.
     */
    constructor(adapter: BackGroundAdapter) : this(
        adapter,
        1,
        3,
        R.layout.item_edit_photo
    )

    /**
     * This is the color provider: viewType 0 selects the color branch, and the caller's itemType
     * chooses between font-color swatches (2) and the default image.
     */
    constructor(
        adapter: BackGroundAdapter,
        itemType: Int
    ) : this(adapter, 0, itemType, R.layout.item_edit_color)

    override val itemViewType: Int
        get() = when (viewType) {
            0 -> itemType
            else -> itemType
        }

    override val layoutId: Int
        get() = when (viewType) {
            0 -> layoutRes
            else -> layoutRes
        }

    override fun convert(holder: BaseViewHolder, item: BackGroundItem) {
        when (viewType) {
            0 -> {
                val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
                val ivColor = holder.getView<ImageView>(R.id.color)
                // Each bind sets the marker's visibility, so a recycled row never keeps a marker
                // from the position it showed before.
                ivSelect.visibility =
                    if (adapter.selectItemPos == holder.layoutPosition) View.VISIBLE else View.GONE
                if (itemType == 2) { //字体颜色
                    try {
                        ivColor.setBackgroundResource(R.drawable.bg_font_color)
                        // mutate() gives this view its own drawable state, so setColor and
                        // setStroke don't recolor other views that use the same resource.
                        val drawable = ivColor.background.mutate() as GradientDrawable
                        if (holder.layoutPosition == 0) {
                            drawable.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            // The stroke width is 1dp converted with the system density and
                            // truncated, so density 2.75 gives 2 px and density 1.5 gives 1 px.
                            drawable.setStroke(
                                (Resources.getSystem().displayMetrics.density * 1f).toInt(),
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_33000
                                )
                            )
                        } else {
                            try {
                                // Color.parseColor throws on a malformed string, and the catch
                                // then leaves the fill and stroke defined by the resource.
                                drawable.setColor(
                                    Color.parseColor(item.color)
                                )
                                // A width of 0 removes the outline that only row 0 draws.
                                drawable.setStroke(0, 0)
                            } catch (e: Exception) {
                            }
                        }
                        ivColor.invalidate()
                    } catch (_: Exception) {
                    }
                } else {
                    // Clearing the background drops any swatch drawable a recycled view kept from
                    // a font-color bind.
                    ivColor.setImageResource(R.drawable.img_edit_default)
                    ivColor.background = null
                }
            }

            else -> {
                val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
                val tvPhoto = holder.getView<TextView>(R.id.tvPhoto)
                val cvPhoto = holder.getView<CardView>(R.id.cvPhoto)
                val slPhoto = holder.getView<ShadowLayout>(R.id.slPhoto)

                if (adapter.selectItemPos == holder.layoutPosition) {
                    cvPhoto.visibility = View.VISIBLE
                    tvPhoto.visibility = View.GONE
                } else {
                    tvPhoto.visibility = View.VISIBLE
                    cvPhoto.visibility = View.GONE
                }

                // Nothing is loaded when path is null or empty.
                if (!item.path.isNullOrEmpty()) {
                    Glide.with(ivPhoto.context)
                        .load(item.path)
                        .into(ivPhoto)
                }

                // Each bind creates a new listener that captures this row's item, so a recycled
                // view emits the item it currently shows.
                slPhoto.setOnClickListener(PhotoClickListener(item))
            }
        }
    }
}
