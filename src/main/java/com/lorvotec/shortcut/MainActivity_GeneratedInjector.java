package com.lorvotec.shortcut;

/**
 * Declares no members. Hilt_MainActivity.inject casts the generated component to this type.
 */
public interface MainActivity_GeneratedInjector {
}
