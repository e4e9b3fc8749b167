/*
 * An empty final class with no members, so nothing in it runs.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment;

public final class WallpaperFragmentHelper {
}
