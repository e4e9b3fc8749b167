/*
 * Empty interface; Hilt_ThemeDetailActivity casts its generated component to this type.
 */
package com.lorvotec.shortcut.app.detail;

public interface ThemeDetailComponent {
}
