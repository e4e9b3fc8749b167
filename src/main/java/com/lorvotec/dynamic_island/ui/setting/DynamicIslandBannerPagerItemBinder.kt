/*
 * Update callback for a pager page's inflated view, which fills in sample music content only when
 * the page is the last entry of layoutIds.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.ArrayList
import widgetheme.icon.wallpaper.widgetsart.R

internal class DynamicIslandBannerPagerItemBinder(
    private val page: Int,
    private val layoutIds: ArrayList<Int>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The last page previews the music player with a sample track
        if (page == layoutIds.lastIndex) {
            // The last layout must contain views with the ids title and cover, or findViewById
            // returns null and this call throws.
            view.findViewById<TextView>(R.id.title).text = "Love Story -Taylor"
            view.findViewById<ImageView>(R.id.cover).setImageResource(R.drawable.ic_dynamic_island_music_pre)
        }
    }
}
