/*
 * An empty final class with no members, so nothing in it runs.
 */
package com.lorvotec.shortcut.app.wallpaper.viewmodel;

public final class WallpaperRepository {
}
