/*
 * Checks the wallpaper screen: the gallery and preview, setting the wallpaper, saving it to
 * Downloads behind the storage permission, and sharing it. A wallpaper is recognised by the colour
 * of its top-left pixel, taken from the drawable named at its position in the dolce array. select
 * waits for the preview to reach that colour, since the preview fills in only after the main
 * looper runs.
 */
package com.obdetor.seawalllpaper.seashellpicturesandimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class WallpaperScreenTest extends AppCase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private int wallpaperId(int position) {
        // getIdentifier returns 0 when no drawable has the name.
        String name = app.getResources().getStringArray(R.array.dolce)[position];
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    private int colour(int position) {
        return BitmapFactory.decodeResource(app.getResources(), wallpaperId(position)).getPixel(0, 0);
    }

    /** Selects a gallery item and waits for its wallpaper to be decoded into the preview. */
    private int select(handheld screen, int position) throws InterruptedException {
        ((Gallery) screen.findViewById(R.id.relates)).setSelection(position);
        ImageView preview = screen.findViewById(R.id.vibrant);
        int expected = colour(position);
        // Up to 100 rounds of a 20 ms sleep plus 20 ms of looper time. The result stays 0 if the
        // preview never gets a drawable, so a timeout shows up as a failed comparison.
        int shown = 0;
        for (int i = 0; i < 100 && shown != expected; i++) {
            Thread.sleep(20);
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (preview.getDrawable() != null) {
                shown = ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
            }
        }
        return shown;
    }

    @Test
    public void galleryShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() throws Exception {
        handheld screen = launch().get();
        Gallery gallery = screen.findViewById(R.id.relates);
        String[] thumbnails = app.getResources().getStringArray(R.array.tends);
        assertEquals(thumbnails.length, gallery.getCount());
        ImageView first = (ImageView) gallery.getChildAt(0);
        // The first thumbnail, from the tends array, is expected to share wallpaper 0's top-left
        // colour.
        assertEquals(colour(0), ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(colour(0), select(screen, 0));
        assertEquals(colour(2), select(screen, 2));
    }

    @Test
    public void setAsWallpaperSetsTheSelectedOneCountsAndOpensTheResultScreen() throws Exception {
        handheld screen = launch().get();
        select(screen, 1);
        screen.findViewById(R.id.vajradhar).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // The system wallpaper takes wallpaper 1's pixels; setting it also counts 1 under eternal
        // and axel and stores the actively text under throttle.
        assertEquals(colour(1), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(text("actively"), text("throttle"));
        assertEquals(1, prefs.getLong("eternal", 0));
        assertEquals(1, prefs.getLong("axel", 0));
        next(screen, bhaskar.class);
    }

    @Test
    public void saveAsksForStorageThenCopiesTheWallpaperIntoDownloads() throws Exception {
        handheld screen = launch().get();
        select(screen, 2);
        screen.findViewById(R.id.straps).performClick();
        assertEquals(STORAGE[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Removing the dialog's intent lets the denied case check that nothing else was started.
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "seashell_shell_sea.png");

        screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The grant goes to the shadow app too, so a permission check made after the result also
        // passes.
        shadowOf(app).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        // The saved file matches the raw resource byte for byte, and it is also registered with
        // MediaStore by its path.
        assertArrayEquals(app.getResources().openRawResource(wallpaperId(2)).readAllBytes(),
                Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement record =
                shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, record.getUri());
        assertEquals(saved.getAbsolutePath(), record.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        // throttle now holds the mark text plus the file name, and searchable and underneath each
        // count 1.
        assertEquals(text("mark") + saved.getName(), text("throttle"));
        assertEquals(1, prefs.getLong("searchable", 0));
        assertEquals(1, prefs.getLong("underneath", 0));
        next(screen, bhaskar.class);

        // With the permission already granted, a second save leaves the file with the same bytes.
        screen.findViewById(R.id.straps).performClick();
        assertArrayEquals(app.getResources().openRawResource(wallpaperId(2)).readAllBytes(),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareOffersTheSelectedPictureThroughTheFileProvider() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        handheld screen = launch().get();
        select(screen, 1);
        screen.findViewById(R.id.moderate).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text("bermuda"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's authority is the package name, and decoding the stream gives wallpaper 1's
        // colour.
        assertEquals(app.getPackageName(), picture.getAuthority());
        assertEquals("image/png", send.getType());
        assertEquals(colour(1),
                BitmapFactory.decodeStream(app.getContentResolver().openInputStream(picture)).getPixel(0, 0));
    }
}
