package android.app.wallpaper;

/** Robolectric 4.18.1's wallpaper shadow names this class of SDK 36, which SDK 35 lacks. */
public final class WallpaperDescription {
}
