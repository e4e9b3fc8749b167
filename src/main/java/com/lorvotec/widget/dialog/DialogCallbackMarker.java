/*
 * Declares an empty public interface that has no methods.
 */
package com.lorvotec.widget.dialog;

public interface DialogCallbackMarker {
}
