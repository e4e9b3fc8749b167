/*
 * Builds one PreviewBean per theme, in list order, and appends each to the caller's shared
 * previews list. For themes with icons, it asks GlideUtils whether the last icon's image is cached
 * and stores that answer on the preview.
 */
package com.lorvotec.shortcut.app.themes.activity

import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.common.utils.GlideUtils

internal class PreviewLoadJob(
  private val themes: List<Theme>,
  private val activity: PreviewActivityOne,
  private val previews: MutableList<PreviewBean>,
) {
  public suspend operator fun invoke() {
    try {
      themes.forEach {
        val preview = PreviewBean(theme = it)
        if (!it.icons.isNullOrEmpty()) {
          // The null-or-empty check above keeps this last-index lookup in range.
          val openIcon = it.icons!![it.icons!!.size - 1].img
          if (openIcon != null) {
            preview.cache = GlideUtils.isCache(
              activity,
              openIcon,
            )
          }
        }
        // Themes without icons or images are still added, with cache left at its default.
        previews.add(element = preview)
      }
    } catch (_: Exception) {
      // Loading stops at the first failing theme; already added previews are kept
    }
  }
}
