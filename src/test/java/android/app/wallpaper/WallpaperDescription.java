package android.app.wallpaper;

/**
 * Test-side placeholder: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the
 * SDK 35 jar lacks, so the wallpaper service can't load without it. Nothing uses it.
 */
public class WallpaperDescription {
}
