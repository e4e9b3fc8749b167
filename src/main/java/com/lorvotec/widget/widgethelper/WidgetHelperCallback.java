/*
 * An interface that declares no methods for implementers to supply.
 */
package com.lorvotec.widget.widgethelper;

public interface WidgetHelperCallback {
}
