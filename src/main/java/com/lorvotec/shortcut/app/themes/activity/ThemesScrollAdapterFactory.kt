/*
 * Returns a new ThemesScrollAdapterNew on every call, so no adapter instance is shared.
 */
package com.lorvotec.shortcut.app.themes.activity

import com.lorvotec.shortcut.app.themes.adapter.ThemesScrollAdapterNew

internal object ThemesScrollAdapterFactory : Function0<ThemesScrollAdapterNew> {
  override fun invoke(): ThemesScrollAdapterNew {
    return ThemesScrollAdapterNew()
  }
}
