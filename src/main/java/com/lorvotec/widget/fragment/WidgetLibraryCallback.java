/*
 * An interface with no methods, so implementing it requires nothing.
 */
package com.lorvotec.widget.fragment;

public interface WidgetLibraryCallback {
}
