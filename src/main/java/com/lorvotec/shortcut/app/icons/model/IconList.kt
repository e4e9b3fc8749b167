/*
 * Parcelable page of icon packs, with load-more flags that the loader fills in.
 */
package com.lorvotec.shortcut.app.icons.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class IconList(
    var isLoadMore: Boolean = false,
    var hasLoadMore: Boolean = false,
    var list: List<IconBean>?
): Parcelable
