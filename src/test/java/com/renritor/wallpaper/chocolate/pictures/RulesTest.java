/*
 * Tests of the rules behind the screens. They cover when a placement is due, how broken specs and
 * daily limits switch ads off, and how the countdown result is matched to its request. They also
 * cover which cached config serves on each version and offline, how a debug config and a low
 * "steps" act, and the storage, store-app and rated-mode behaviour. Some tests call Interstitials
 * or activity callbacks directly, or write the "cells" config into preferences, to reach one rule
 * without the full flow.
 */
package com.renritor.wallpaper.chocolate.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

public class RulesTest extends AppTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static void online(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A CONNECTED Wi-Fi info makes the device online. Null leaves no active network, so a
        // launch runs offline.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void aPlacementIsDueAfterItsFirstViewsThenEveryNthWhileTheLaunchRollIsBelowItsChance() {
        mercer screen = launch();
        // Stores 30 under "strokeP" as the roll for key "P". A chance of 31 passes it and a chance
        // of 30 does not.
        prefs().edit().putLong("strokeP", 30).apply();
        Placement everyThird = new Placement(setting("tolerance") + ",unit,5,5,2,3,31,0");
        Placement rolledOut = new Placement(setting("tolerance") + ",unit,5,5,0,1,30,0");
        StringBuilder due = new StringBuilder();
        for (int view = 0; view < 9; view++) {
            // With 2 views before the first show and every 3rd view after, calls 1 to 9 give n n y
            // n n y n n y: views 3, 6 and 9 are due.
            due.append(Interstitials.countViewAndCheckDue(screen, "P", everyThird.viewsBeforeFirst, everyThird.showEvery, everyThird.chance) ? 'y' : 'n');
        }
        // The tenth call on the same key would be due with showEvery 1, but its chance of 30 does
        // not beat the roll of 30, so it gives n.
        due.append(Interstitials.countViewAndCheckDue(screen, "P", rolledOut.viewsBeforeFirst, rolledOut.showEvery, rolledOut.chance) ? 'y' : 'n');
        assertEquals("nnynnynnyn", due.toString());
    }

    @Test
    public void anEmptyOrUnreadablePlacementLeavesItsAdOff() {
        launch();
        long version = Long.parseLong(setting("triggered"));
        // The three specs are empty, eight fields with "five" not a number, and only two fields.
        // Placement's constructor leaves each of them off.
        for (String broken : new String[]{"", setting("tolerance") + ",unreadable,five,5,0,1,101,0", setting("tolerance") + ",unreadable"}) {
            AppConfig ads = config();
            ads.alpha21 = broken;
            launchWith(++version, ads);
        }
        // Each broken config is still downloaded and its version stored, yet no ad is shown.
        assertEquals(version, prefs().getLong("qays", 0));
        assertEquals(0, shows("tolerance", "unreadable"));
    }

    @Test
    public void dailyShowAndClickLimitsStopAPlacement() {
        launch();
        long version = Long.parseLong(setting("triggered"));
        AppConfig ads = config();
        ads.alpha21 = spec("competency", "once-a-day", 1, 5, 0);
        launchWith(++version, ads);
        // With one show a day, the second launch shows nothing more, so the count stays at 1.
        launch();
        assertEquals(1, shows("competency", "once-a-day"));

        // A daily click limit of 0 stops the placement before its first show.
        ads.alpha21 = spec("tolerance", "no-clicks", 5, 0, 0);
        launchWith(++version, ads);
        assertEquals(0, shows("tolerance", "no-clicks"));
    }

    @Test
    public void theCountdownResultShowsTheAdOnlyForItsOwnRequestWhenOk() {
        launch();
        AppConfig ads = config();
        ads.alpha21 = spec("tolerance", "held", 5, 5, 1000);
        mercer screen = launchWith(Long.parseLong(setting("triggered")) + 1, ads);
        int requestCode = shadowOf(screen).getNextStartedActivityForResult().requestCode;
        // A result with a different request code, or with RESULT_CANCELED, shows nothing. Only the
        // matching code with RESULT_OK shows the held ad.
        screen.onActivityResult(requestCode + 1, Activity.RESULT_OK, null);
        screen.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(0, shows("tolerance", "held"));
        screen.onActivityResult(requestCode, Activity.RESULT_OK, null);
        assertEquals(1, shows("tolerance", "held"));
    }

    @Test
    public void theCachedConfigServesTheSameVersionAndOfflineOnlyFromTheDefaultVersionOn() {
        launch();
        long version = Long.parseLong(setting("triggered"));
        AppConfig changed = config();
        changed.nightclub = 3;
        // Republishing the same version with a changed body is not downloaded, so nightclub keeps
        // the value of "mapped".
        launchWith(version, changed);
        assertEquals(Long.parseLong(setting("mapped")), config().nightclub);
        // Publishing version 999 also leaves the stored version unchanged.
        launchWith(999, changed);
        assertEquals(version, prefs().getLong("qays", 0));

        changed.alpha21 = spec("tolerance", "older", 5, 5, 0);
        // With a config one below the default version, only one of the two launches shows the ad:
        // the online one and the offline one together count 1.
        launchWith(version - 1, changed);
        online(false);
        launch();
        assertEquals(1, shows("tolerance", "older"));

        online(true);
        changed.alpha21 = spec("tolerance", "newer", 5, 5, 0);
        // With a config one above the default version, both the online and the offline launch show
        // it, giving 2.
        launchWith(version + 1, changed);
        online(false);
        launch();
        assertEquals(2, shows("tolerance", "newer"));
    }

    @Test
    public void aDebugConfigTurnsToastsOnAndALaunchRollAboveStepsTurnsAdsOff() {
        launch();
        long version = Long.parseLong(setting("triggered"));
        AppConfig debug = config();
        // Setting invited to the "balls" string turns "monmouth" on.
        debug.invited = setting("balls");
        launchWith(version + 1, debug);
        assertTrue(prefs().getBoolean("monmouth", false));

        AppConfig rolled = config();
        // With invited set to "frankie" and steps 0, both flags are stored false and the due
        // placement never shows.
        rolled.invited = setting("frankie");
        rolled.steps = 0;
        rolled.alpha21 = spec("tolerance", "rolled", 5, 5, 0);
        launchWith(version + 2, rolled);
        assertFalse(prefs().getBoolean("monmouth", true));
        assertFalse(prefs().getBoolean("lesser", true));
        assertEquals(0, shows("tolerance", "rolled"));
    }

    @Test
    public void refusedStorageSavesAndSharesNothing() {
        mercer screen = launch();
        screen.findViewById(R.id.visions).performClick();
        // Denied results for both save and share leave Downloads empty and add no media insert.
        // Any started intents are only permission requests.
        screen.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        screen.findViewById(R.id.uranium).performClick();
        screen.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length);
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        Intent started;
        while ((started = shadowOf(screen).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }

    @Test
    public void theStorePageOpensInTheStoreAppWhenItIsInstalled() {
        mercer screen = launch();
        ComponentName store = new ComponentName(setting("expecting"), setting("expecting") + ".Store");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an activity for the store package that accepts ACTION_VIEW with the scheme of
        // "charmed". The rate intent then resolves to that app.
        packages.addActivityIfNotPresent(store);
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addDataScheme(Uri.parse(setting("charmed")).getScheme());
        packages.addIntentFilterForActivity(store, details);

        screen.findViewById(R.id.hydro).performClick();
        influence after = follow(screen, influence.class);
        after.findViewById(R.id.judgments).performClick();
        Intent opened = shadowOf(after).getNextStartedActivity();
        assertEquals(store, opened.getComponent());
        // With the store app present, the rate button targets it directly and uses the "charmed"
        // prefix instead of "miquelon".
        assertEquals(Uri.parse(setting("charmed") + after.getPackageName()), opened.getData());
    }

    /** In rated mode the primary button opens the gallery or the promotion link, as mailed says. */
    @Test
    public void ratedModeOpensTheGalleryOrThePromotionAsMailedSays() {
        mercer screen = launch();
        screen.findViewById(R.id.hydro).performClick();
        // Setting "aslesh" to 1 puts the after-action screen in rated mode, where the toaster view
        // is gone.
        prefs().edit().putLong("aslesh", 1).apply();
        Uri promotion = Uri.parse(setting("sling") + setting("hires"));
        assertEquals(null, primaryOpens(setting("electives")).getData());
        assertEquals(promotion, primaryOpens(setting("glowing")).getData());
        // Under "tolerated" the first result opens the main screen. After one more wallpaper use,
        // the same value opens the promotion instead.
        assertEquals(mercer.class.getName(), primaryOpens(setting("tolerated")).getComponent().getClassName());
        screen.findViewById(R.id.hydro).performClick();
        assertEquals(promotion, primaryOpens(setting("tolerated")).getData());
    }

    private static Intent primaryOpens(String mailed) {
        AppConfig rated = config();
        rated.mailed = mailed;
        // Writes the config JSON straight into "cells", so a new after-action screen reads it
        // without a relaunch.
        prefs().edit().putString("cells", new com.google.gson.Gson().toJson(rated)).apply();
        influence after = Robolectric.buildActivity(influence.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.toaster).getVisibility());
        after.findViewById(R.id.judgments).performClick();
        return shadowOf(after).getNextStartedActivity();
    }

    @Test
    public void theSecondaryButtonShowsTheAfterActionAdElseItAndTheCloseButtonClose() {
        mercer screen = launch();
        screen.findViewById(R.id.hydro).performClick();
        influence plain = follow(screen, influence.class);
        plain.findViewById(R.id.pranay).performClick();
        // Without an after-action placement, both the secondary and the close button finish the
        // screen.
        assertTrue(plain.isFinishing());
        influence closed = Robolectric.buildActivity(influence.class).setup().get();
        closed.findViewById(R.id.grin).performClick();
        assertTrue(closed.isFinishing());

        AppConfig ads = config();
        ads.alpha32 = spec("tolerance", "after-action", 5, 5, 0);
        launchWith(Long.parseLong(setting("triggered")) + 1, ads);
        influence withAd = Robolectric.buildActivity(influence.class).setup().get();
        withAd.findViewById(R.id.pranay).performClick();
        // Once an after-action placement is published, the secondary button shows that ad once and
        // the screen stays open.
        assertFalse(withAd.isFinishing());
        assertEquals(1, shows("tolerance", "after-action"));
    }
}
