package com.lorvotec.widget.fragment;

/**
 * Declares no members. Hilt_WidgetsFragment.inject casts the generated component to this type.
 */
public interface WidgetFragmentListener {
}
