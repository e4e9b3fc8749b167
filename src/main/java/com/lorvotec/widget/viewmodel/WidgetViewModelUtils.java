/*
 * A final class with no fields, constructors or methods declared.
 */
package com.lorvotec.widget.viewmodel;

public final class WidgetViewModelUtils {
}
