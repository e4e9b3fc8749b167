/*
 * Parcelable holder for a nullable list of themes plus two load-more flags, both false by default.
 */
package com.lorvotec.shortcut.app.themes.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeBean(
    var isLoadMore: Boolean = false,
    var hasLoadMore: Boolean = false,
    var list: List<Theme>?
) : Parcelable
