/*
 * Empty marker that Hilt_ChangeIconFragment.inject casts its generated component to.
 */
package com.lorvotec.shortcut.app.icons.fragment;

public interface FragmentInjector {
}
