/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.lorvotec.shortcut.app.guide;

public final class GuideFlags {
}
