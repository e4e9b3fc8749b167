/*
 * Final class with no members; it cannot be extended and offers nothing to call.
 */
package com.lorvotec.widget.activity;

public final class WidgetActivityUtil {
}
