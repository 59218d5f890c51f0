/*
 * End-to-end checks of what the main screen does: preview, set wallpaper, save, share, remote
 * config sync, interstitials on each network, the countdown screen and the after-action screen.
 * Each test launches the screen through AppTest, clicks views by id, then inspects effects through
 * Robolectric shadows. Those effects are the wallpaper bitmap, started intents, content-resolver
 * inserts, files in Downloads, counters in preferences and ad log lines. Images are compared by
 * their centre pixel against the drawable named at the same gallery position.
 */
package com.renritor.wallpaper.chocolate.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

public class JobsTest extends AppTest {
    /**
     * Both storage permissions are passed in this order to grant them or to answer a permission
     * request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void launchStoresTheDefaultsAndPreviewsTheSelectedImage() {
        mercer screen = launch();
        // After the first run the stored long "qays" equals the number held as the string setting
        // "triggered", and the saved config's steps equals "magnesium".
        assertEquals(Long.parseLong(setting("triggered")), prefs().getLong("qays", 0));
        assertEquals(Long.parseLong(setting("magnesium")), config().steps);
        Gallery gallery = screen.findViewById(R.id.exporter);
        assertEquals(screen.getResources().getStringArray(R.array.responding).length, gallery.getCount());
        ImageView preview = screen.findViewById(R.id.tires);
        // Position 0 is previewed on launch. Selecting position 2 must swap the preview to that
        // image.
        assertEquals(imageColour(screen, 0), centreColour(((BitmapDrawable) preview.getDrawable()).getBitmap()));

        select(screen, 2);
        assertEquals(imageColour(screen, 2), centreColour(((BitmapDrawable) preview.getDrawable()).getBitmap()));
    }

    @Test
    public void setWallpaperCountsTheUseAndOpensTheAfterActionScreen() {
        mercer screen = launch();
        select(screen, 1);
        screen.findViewById(R.id.hydro).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);
        // The system wallpaper must hold the image selected at position 1. The "kraft" counter
        // goes from 0 to 1 after one click.
        assertEquals(imageColour(screen, 1), centreColour(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals(1, prefs().getLong("kraft", 0));
        influence after = follow(screen, influence.class);
        assertEquals(setting("lakeland"), ((TextView) after.findViewById(R.id.indian)).getText().toString());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageToDownloads() throws Exception {
        mercer screen = launch();
        select(screen, 3);
        // The expected file name is built from four stored strings around the resource name of the
        // image at position 3.
        String name = setting("coat") + setting("jwalia") + screen.getResources().getStringArray(R.array.responding)[3] + setting("vatican") + setting("tired");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        screen.findViewById(R.id.visions).performClick();
        // Without granted permissions, the first click only starts the permission request and
        // writes nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(saved.exists());

        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        // Grants the permissions and then delivers the result by hand, as the host would after the
        // dialog. This makes the pending save run.
        screen.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(imageColour(screen, 3), centreColour(BitmapFactory.decodeStream(new FileInputStream(saved))));
        // The first insert into the media store must record the saved file's absolute path under
        // the key joined from "jwalia" and "cult".
        ContentValues registered = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), registered.getAsString(setting("jwalia") + setting("cult")));
        influence after = follow(screen, influence.class);
        assertTrue(((TextView) after.findViewById(R.id.indian)).getText().toString().endsWith(name));

        // Saving the same image again must leave the file's length unchanged.
        long length = saved.length();
        screen.findViewById(R.id.visions).performClick();
        assertEquals(length, saved.length());

        String other = setting("coat") + setting("jwalia") + screen.getResources().getStringArray(R.array.responding)[2] + setting("vatican") + setting("tired");
        // A directory created under the name that image 2 would use makes that name taken. After a
        // third click on that image, "mile" holds 2.
        assertTrue(new File(saved.getParentFile(), other).mkdir());
        select(screen, 2);
        screen.findViewById(R.id.visions).performClick();
        assertEquals(2, prefs().getLong("mile", 0));
    }

    @Test
    public void shareOffersThePictureThroughTheFileProvider() throws Exception {
        // Granting before launch lets the share click go straight to the chooser, with no
        // permission request first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        mercer screen = launch();
        select(screen, 2);
        screen.findViewById(R.id.uranium).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri's authority is the package name, and reading it back must yield image 2's
        // pixels.
        assertEquals(screen.getPackageName(), picture.getAuthority());
        assertEquals(imageColour(screen, 2), centreColour(BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(picture))));
    }

    @Test
    public void remoteConfigIsWrittenOnFirstRunAndDownloadedWhenItsVersionChanges() {
        launch();
        long version = Long.parseLong(setting("triggered"));
        // The first launch publishes its own config, so the remote version equals the local one.
        assertEquals(version, remote().plastic);

        AppConfig changed = config();
        changed.nightclub = 3;
        // Publishing under a higher version makes the next launch download the changed config and
        // store the new version.
        launchWith(version + 1, changed);
        assertEquals(version + 1, prefs().getLong("qays", 0));
        assertEquals(3, config().nightclub);
    }

    @Test
    public void launchAndGalleryInterstitialsShowThroughEachNetwork() {
        launch();
        long version = Long.parseLong(setting("triggered"));
        for (String network : LOG_TAGS.keySet()) {
            AppConfig ads = config();
            ads.alpha21 = spec(network, "launch-" + network, 9, 9, 0);
            ads.alpha22 = spec(network, "gallery-" + network, 5, 5, 0);
            ads.nightclub = 0;
            // Each network gets a new version so its config is downloaded. The placements are due
            // from the first view, so the launch shows one ad at once.
            mercer screen = launchWith(++version, ads);
            assertEquals(1, shows(network, "launch-" + network));

            Gallery gallery = screen.findViewById(R.id.exporter);
            for (int bound = 0; bound < 6; bound++) {
                // Binding item 0 six times stands in for six gallery views. With these placements
                // the gallery ad is counted exactly once.
                gallery.getAdapter().getView(0, null, gallery);
            }
            assertEquals(1, shows(network, "gallery-" + network));
            // A plain relaunch shows the launch ad again, raising the count to 2.
            launch();
            assertEquals(2, shows(network, "launch-" + network));
        }
    }

    @Test
    public void countdownScreenReturnsOkAndThenThePendingAdShows() {
        launch();
        AppConfig ads = config();
        ads.alpha21 = spec("tolerance", "after-countdown", 5, 5, 2000);
        // A 2000 ms countdown makes launch start the countdown screen for a result instead of
        // showing the ad.
        mercer screen = launchWith(Long.parseLong(setting("triggered")) + 1, ads);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(colleges.class.getName(), request.intent.getComponent().getClassName());

        colleges countdown = Robolectric.buildActivity(colleges.class, request.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the countdown layout shows the "essential" string. No ad is shown
        // yet.
        assertEquals(setting("essential"), ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(0, shows("tolerance", "after-countdown"));
        idle(2000);
        // After 2000 ms of looper time the countdown finishes by itself with RESULT_OK.
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        // Feeding that result back to the launching screen shows the pending ad once.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(countdown).getResultIntent());
        assertEquals(1, shows("tolerance", "after-countdown"));

        ads.alpha21 = spec("cultures", "after-countdown", 5, 5, 2000);
        screen = launchWith(Long.parseLong(setting("triggered")) + 2, ads);
        request = shadowOf(screen).getNextStartedActivityForResult();
        // For the "cultures" network, isPreloadedReady is called before the result arrives. A null
        // data intent with RESULT_OK still shows the ad.
        Interstitials.isPreloadedReady(screen);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(1, shows("cultures", "after-countdown"));
    }

    @Test
    public void afterActionScreenAsksForARatingAndOpensTheStorePage() {
        mercer screen = launch();
        screen.findViewById(R.id.hydro).performClick();
        influence after = follow(screen, influence.class);
        // On the first wallpaper use the after-action screen shows the toaster view and the
        // "mahogany" text.
        assertEquals(View.VISIBLE, after.findViewById(R.id.toaster).getVisibility());
        assertEquals(setting("mahogany"), ((TextView) after.findViewById(R.id.millennium)).getText().toString());

        after.findViewById(R.id.judgments).performClick();
        // Without a store app installed, the rate button opens "miquelon" plus the package name,
        // and "aslesh" becomes 1.
        assertEquals(Uri.parse(setting("miquelon") + after.getPackageName()), shadowOf(after).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("aslesh", 0));
    }
}
