/*
 * Handles a chosen theme by emitting it into PreviewViewModel._themeModel on the activity's
 * lifecycle scope. It then opens ThemeDetailActivity, re-enables scrolling and finishes the
 * preview activity. Only the pair's Theme is used.
 */
package com.lorvotec.shortcut.app.themes.activity

import androidx.lifecycle.lifecycleScope

import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel

import kotlinx.coroutines.launch

internal class PreviewThemeSelectedAction(
  private val activity: PreviewActivityOne,
  private val pair: Pair<Theme, Int>,
) : Function0<Unit> {
  override fun invoke(): Unit {
    activity.lifecycleScope.launch {
      PreviewViewModel._themeModel.emit(pair.first)
    }
    ThemeDetailActivity.start(activity)
    activity.canScroll(true)
    activity.finish()
  }
}
