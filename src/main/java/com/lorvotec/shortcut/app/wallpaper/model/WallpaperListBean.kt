/*
 * Parcelable page of wallpapers, with flags for whether it came from loading more and whether more
 * remain; list may be null.
 */
package com.lorvotec.shortcut.app.wallpaper.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WallpaperListBean(
    var isLoadMore: Boolean = false,
    var hasLoadMore: Boolean = false,
    var list: List<Wallpaper>?
) : Parcelable
