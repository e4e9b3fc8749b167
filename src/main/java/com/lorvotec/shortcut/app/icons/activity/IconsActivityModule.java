package com.lorvotec.shortcut.app.icons.activity;

/**
 * Declares no members. Hilt_IconDetailActivity.inject casts the generated component to this type.
 */
public interface IconsActivityModule {
}
