package com.lorvotec.widget.fragment;

/**
 * Declares an empty interface; Hilt_CategoryWidgetsFragment casts its component to this type.
 */
public interface FragmentMarker {
}
