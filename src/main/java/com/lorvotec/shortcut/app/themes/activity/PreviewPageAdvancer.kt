/*
 * Disables scrolling on the activity and moves its preview pager forward one page. It then asks
 * the activity's ThemesViewModel to load data for the activity's category, if one is set.
 */
package com.lorvotec.shortcut.app.themes.activity

import com.lorvotec.shortcut.app.themes.viewmodel.ThemesViewModel
import com.lorvotec.shortcut.databinding.ActivityPreviewOneBinding

internal class PreviewPageAdvancer(
  private val activity: PreviewActivityOne,
) {
  public suspend operator fun invoke() {
    activity.canScroll(false)
    try {
      // For example, from page 3 the pager is set to page 4.
      val item = (activity.binding as ActivityPreviewOneBinding).themeViewPager.currentItem
      (activity.binding as ActivityPreviewOneBinding).themeViewPager.currentItem = item + 1
    } catch (_: Exception) {
      // Stay on the current page without animation if moving forward fails
      (activity.binding as ActivityPreviewOneBinding).themeViewPager.setCurrentItem(
        (activity.binding as ActivityPreviewOneBinding).themeViewPager.currentItem,
        false,
      )
    }
    // This load runs whether or not the page move succeeded; with a null category nothing loads.
    val category = activity.category
    if (category != null) {
      val model: ThemesViewModel = activity.themeViewModel
      model.loadData(true, category)
    }
  }
}
