/*
 * Stand-in for a class of Android 16 that Robolectric 4.18.1's wallpaper shadow names in its
 * method signatures. SDK 35 lacks it, so without this empty class every use of WallpaperManager
 * fails under Robolectric with NoClassDefFoundError. Nothing calls it on SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
