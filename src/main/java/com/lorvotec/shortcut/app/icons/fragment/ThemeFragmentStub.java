/*
 * Empty class with no fields or methods; it holds no behavior.
 */
package com.lorvotec.shortcut.app.icons.fragment;

public final class ThemeFragmentStub {}
