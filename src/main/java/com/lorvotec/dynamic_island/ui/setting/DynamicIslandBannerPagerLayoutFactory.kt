/*
 * Inflates the layout resource at index page of layoutIds as an AndroidView factory, so page must
 * be a valid index.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import java.util.ArrayList

internal class DynamicIslandBannerPagerLayoutFactory(
    private val layoutIds: ArrayList<Int>,
    private val page: Int
) : (Context) -> View {
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(layoutIds[page], null, false)
}
