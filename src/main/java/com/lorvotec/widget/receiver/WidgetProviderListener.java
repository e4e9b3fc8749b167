/*
 * An empty interface; implementing it adds no methods to provide.
 */
package com.lorvotec.widget.receiver;

public interface WidgetProviderListener {
}
