/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lorvotec.widget.fragment;

public final class FragmentStub {
}
