/*
 * Empty interface; Hilt_CustomIconsActivity casts its generated component to this type.
 */
package com.lorvotec.shortcut.app.icons.activity;

public interface CustomIconsComponent {
}
