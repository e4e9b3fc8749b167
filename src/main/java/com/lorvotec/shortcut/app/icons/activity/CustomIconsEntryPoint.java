/*
 * Declares an empty final class with no state or behavior.
 */
package com.lorvotec.shortcut.app.icons.activity;

public final class CustomIconsEntryPoint {
}
