/*
 * Shared setup and helpers for Robolectric tests that drive the app as a real launch would. Before
 * each test the remote database is emptied, and AsyncTask work runs on the calling thread. Helpers
 * advance the paused main looper by fixed amounts so that posted and delayed work can land. Other
 * helpers read what the app stored in the "venkataraman" preferences, publish or read a ConfigNode
 * at the path built from two of those values, and count ad shows from log lines. The helpers spec,
 * node and launchWith read preferences that only exist after a launch; for example,
 * Long.parseLong("") throws. For that reason tests call launch() first.
 */
package com.renritor.wallpaper.chocolate.pictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Map;

/** Starts the app as its launcher does, on a fresh install with an empty remote database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Maps each network key used in specs and preferences to the log tag that shows() searches.
     * Map.of gives no fixed iteration order, so loops over keySet visit the networks in an
     * unspecified order.
     */
    static final Map<String, String> LOG_TAGS = Map.of("tolerance", "AdMob", "competency", "AudienceNetwork", "cultures", "UnityAds");

    @Before
    public void freshInstall() {
        // Writing null at the root clears every node, so no config is published and the first
        // launch behaves like a fresh install.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        // Makes AsyncTask bodies run synchronously on the caller, so a click's background work has
        // finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("venkataraman", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static void idle(long millis) {
        // idleFor moves the looper clock forward and runs only the tasks that fall due within that
        // span. A delayed task at 2000 ms therefore needs idle(2000) or more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static mercer launch() {
        // setup() runs the activity through create, start and resume. The extra 100 ms then runs
        // work that startup posted.
        mercer screen = Robolectric.buildActivity(mercer.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle(100);
        return screen;
    }

    static void select(mercer screen, int position) {
        ((Gallery) screen.findViewById(R.id.exporter)).setSelection(position);
        idle(100);
    }

    /** Opens the screen that the given one started last, as the host does. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String node() {
        // The remote config path is the two stored strings joined with nothing between them.
        return setting("yahyaa") + setting("belong");
    }

    static AppConfig config() {
        return new Gson().fromJson(setting("cells"), AppConfig.class);
    }

    /** Publishes a config with the given version on the remote node, then starts the app again. */
    static mercer launchWith(long version, AppConfig config) {
        // plastic carries the version number and kazaa the config body; the relaunch then sees the
        // new node.
        ConfigNode wrapper = new ConfigNode();
        wrapper.plastic = version;
        wrapper.kazaa = config;
        FirebaseDatabase.getInstance().getReference(node()).setValue(wrapper);
        return launch();
    }

    static ConfigNode remote() {
        final ConfigNode[] found = new ConfigNode[1];
        FirebaseDatabase.getInstance().getReference(node()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                found[0] = dataSnapshot.getValue(ConfigNode.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // idle(0) drains tasks that are already due so the single-value listener can fill
        // found[0]. If no callback arrives, the method returns null.
        idle(0);
        return found[0];
    }

    /** A placement spec that always passes the launch roll and is due from the first view on. */
    static String spec(String network, String name, long showsADay, long clicksADay, long countdown) {
        // Fields follow Placement's order: the network code stored under the network key, the
        // unit, shows a day, clicks a day, 0 views before the first show, show every 1 view, a
        // chance and a countdown. If setting("triggered") is "7", the chance field becomes 8.
        return setting(network) + "," + unit(network, name) + "," + showsADay + "," + clicksADay + ",0,1,"
                + (Long.parseLong(setting("triggered")) + 1) + "," + countdown;
    }

    static String unit(String network, String name) {
        // For example, "launch-cultures" becomes "game#launch-cultures". shows() builds the same
        // prefixed form, so the published unit and the counted log message match.
        return network.equals("cultures") ? "game#" + name : name;
    }

    /** How often the network's stand-in showed the named ad. */
    static long shows(String network, String name) {
        // Counts only messages exactly equal to "show <unit>", so lines for other units under the
        // same tag are ignored.
        return ShadowLog.getLogsForTag(LOG_TAGS.get(network)).stream()
                .filter(log -> log.msg.equals("show " + unit(network, name))).count();
    }

    static int centreColour(Bitmap bitmap) {
        // Uses the centre pixel as a cheap fingerprint to tell whether two bitmaps come from the
        // same picture.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int imageColour(Activity screen, int position) {
        String name = screen.getResources().getStringArray(R.array.responding)[position];
        // Looks up the drawable by its name from the responding array, using the resource type
        // stored under "walks".
        int id = screen.getResources().getIdentifier(name, setting("walks"), screen.getPackageName());
        return centreColour(BitmapFactory.decodeResource(screen.getResources(), id));
    }
}
