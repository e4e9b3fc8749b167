package com.lorvotec.shortcut.app.themes.fragment

import android.os.Bundle

// Creates a ThemeListFragment for the given theme category
object ThemeListFragmentFactory {
    @JvmStatic
    fun create(category: String): ThemeListFragment = ThemeListFragment().apply {
        // The category is stored in the arguments so it is kept when the system recreates the
        // fragment.
        arguments = Bundle().apply { putString("theme_category", category) }
    }
}
