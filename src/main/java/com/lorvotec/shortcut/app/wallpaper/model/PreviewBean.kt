/*
 * Parcelable holder that pairs a Theme with a cache flag, which defaults to false, so both travel
 * together.
 */
package com.lorvotec.shortcut.app.wallpaper.model

import android.os.Parcelable
import com.lorvotec.shortcut.app.themes.model.Theme
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewBean(
    var theme: Theme,
    var cache: Boolean = false,
) : Parcelable
