/*
 * An empty interface with no members; Hilt_VipActivity.inject casts the activity's component to
 * it.
 */
package com.lorvotec.shortcut.app.vip;

public interface VipActivityComponent {
}
