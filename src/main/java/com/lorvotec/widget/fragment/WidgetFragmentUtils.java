/*
 * Declares no fields or methods, so it holds no state and offers no behaviour.
 */
package com.lorvotec.widget.fragment;

public final class WidgetFragmentUtils {
}
