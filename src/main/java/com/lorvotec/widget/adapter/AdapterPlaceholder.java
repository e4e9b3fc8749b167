/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lorvotec.widget.adapter;

public final class AdapterPlaceholder {
}
