// Stand-in for a class of Android 16 that Robolectric 4.18.1's wallpaper shadow names and that the
// SDK 35 host lacks: without it the host cannot load WallpaperManager at all.
package android.app.wallpaper;

public final class WallpaperDescription {
}
