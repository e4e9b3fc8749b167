/*
 * Emits the wrapped preview's theme into PreviewViewModel._themeModel when invoked from a
 * coroutine.
 */
package com.lorvotec.shortcut.app.themes.activity

import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel

internal class PreviewBeanThemeEmitter(
  private val item: PreviewBean,
) {
  public suspend operator fun invoke() {
    PreviewViewModel._themeModel.emit(item.theme)
  }
}
