/*
 * Emits the item's theme through PreviewViewModel._themeModel and suspends for as long as that
 * emit call does.
 */
package com.lorvotec.shortcut.app.themes.activity

import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel

internal suspend fun emitThemeDownload(item: PreviewBean) {
    PreviewViewModel._themeModel.emit(item.theme)
}
