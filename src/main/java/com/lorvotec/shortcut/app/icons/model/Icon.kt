/*
 * Parcelable pair of an image string and a package name, both nullable.
 */
package com.lorvotec.shortcut.app.icons.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icon(
    val img: String?,
    val pkgName: String?,
): Parcelable
