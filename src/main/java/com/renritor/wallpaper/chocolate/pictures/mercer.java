/*
 * Shows a horizontal gallery of bundled images with a full-size preview, and lets the user set the
 * selected one as the wallpaper, save it to the Downloads folder or share it. On create it fills
 * the "venkataraman" preferences from a hex-encoded raw resource and reads its settings back into
 * fields. It then loads a cached AppConfig JSON and compares its version with a Firebase node,
 * downloading the node when they differ, before applyConfig drives the Interstitials calls through
 * Placement objects built from config strings. getView, showAdIfNeeded and onResume repeat those
 * gates as the user scrolls and returns, and after each wallpaper set or save the per-launch and
 * lifetime counters in the preferences are incremented.
 */
package com.renritor.wallpaper.chocolate.pictures;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("ALL")
public class mercer extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String invisiblePlacement;
    int quality;
    String resType;
    String dot;
    String dateColumn;
    String mimeColumn;
    String countdownMarker;
    /**
     * thumbnailIds feeds the gallery and resourceIds feeds every action, matched by position.
     * resourceIds must have at least as many entries as thumbnailIds, or selecting a late
     * thumbnail makes get throw.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;
    /**
     * The one preference file, "venkataraman", used throughout. It is reassigned after many
     * writes, but each time to the same file.
     */
    SharedPreferences prefs;
    String numberDefault;
    String nameSeparator;
    String columnSuffix;
    String influenceMarker;
    String launchMarker;
    String planarPlacement;
    String shenzhenPlacement;
    String galleryPlacement;
    String emptyString;
    String errorSuffix;
    String electives;
    String imageType;
    String debugInvited;
    String databasePathPrefix;
    String defaultInvited;
    AppConfig mLocalConfig;
    /**
     * Shared editor. Several methods replace it with a fresh prefs.edit() before writing.
     */
    SharedPreferences.Editor editor;
    String adMarker;
    String cacheDirName;
    String receipts;
    String pathSeparator;
    String shareExtension;
    String saveExtension;
    String launchPlacement;
    String influencePlacement;
    String influenceSecondaryPlacement;
    String protPlacement;
    String virabhadraPlacement;
    String promotionFlags;

    /**
     * Set by copyResourceToDownloads and read afterwards by afterSave to build the "touch" value.
     */
    String selectedName;
    String lastValue;

    String chooserTitle;
    /**
     * Stays null until the Firebase version read answers. It is boxed, so the 999 comparison
     * unboxes it.
     */
    Long serverVersion;
    int pendingAction; // Action to execute after permission granted
    /**
     * Never assigned in this class, so requestPermissions gets the default 0.
     * onRequestPermissionsResult goes by pendingAction instead of this code.
     */
    int permissionRequestCode;
    /**
     * Counts onResume calls since the last onCreate. onResume skips its placement work while the
     * count is 1.
     */
    long resumeCount = 0;
    /**
     * Chooses the getView threshold: config.nightclub while it is 0, config.vrajesh after the
     * first check has fired.
     */
    long adShownCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        adShownCount = 0;

        // prefs must be set before loadPreferencesFromRaw, which opens its own editor on it.
        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Must run before the reads below. They look up keys that this call writes from the raw
        // resource, and without it they would all get emptyString.
        loadPreferencesFromRaw();

        emptyString="";
        // numberDefault is the fallback for the numeric settings parsed further down, so it must
        // itself hold a decimal number.
        numberDefault = prefs.getString("powder", emptyString);
        promotionFlags = prefs.getString("steroids", emptyString);
        lastValue = prefs.getString("lisbon", emptyString);
        shenzhenPlacement = prefs.getString("shenzhen", emptyString);
        planarPlacement = prefs.getString("planar", emptyString);
        launchMarker = prefs.getString("frost", emptyString);
        launchPlacement = prefs.getString("abhyudaya", emptyString);
        galleryPlacement = prefs.getString("appears", emptyString);
        influenceMarker = prefs.getString("casts", emptyString);
        influencePlacement = prefs.getString("handmade", emptyString);
        influenceSecondaryPlacement = prefs.getString("tyranny", emptyString);
        protPlacement = prefs.getString("prot", emptyString);
        virabhadraPlacement = prefs.getString("virabhadra", emptyString);
        invisiblePlacement = prefs.getString("invisible", emptyString);

        databasePathPrefix = prefs.getString("yahyaa", emptyString);
        adMarker = prefs.getString("leukemia", emptyString);
        countdownMarker = prefs.getString("mubarak", emptyString);
        debugInvited = prefs.getString("balls", emptyString);
        defaultInvited = prefs.getString("frankie", emptyString);
        errorSuffix = prefs.getString("batting", emptyString);
        imageType = prefs.getString("ravens", emptyString);
        cacheDirName = prefs.getString("medley", emptyString);
        dot = prefs.getString("vatican", emptyString);
        nameSeparator = prefs.getString("jwalia", emptyString);
        receipts = prefs.getString("receipts", emptyString);
        pathSeparator = prefs.getString("posix", emptyString);
        shareExtension = prefs.getString("mermaid", emptyString);
        saveExtension = prefs.getString("tired", emptyString);
        columnSuffix = prefs.getString("cult", emptyString);
        dateColumn = prefs.getString("kenya", emptyString);
        mimeColumn = prefs.getString("decade", emptyString);
        electives = prefs.getString("electives", emptyString);

        resType = prefs.getString("walks", emptyString);
        chooserTitle = prefs.getString("lankesh", emptyString);
        // defaultVersion and quality both come from "triggered". quality is the bound for
        // Random.nextInt, which throws IllegalArgumentException unless it is positive. With
        // quality 10, each roll below falls in 1..10.
        defaultVersion = Long.parseLong(prefs.getString("triggered", numberDefault));
        thereafterValue = Long.parseLong(prefs.getString("thereafter", numberDefault));
        quality = Integer.parseInt(prefs.getString("triggered", numberDefault));
        try {
            // The result is discarded. NameNotFoundException is only printed.
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scrollCount = 0;
        // Interstitials settings are loaded before any placement call here or in applyConfig.
        Interstitials.loadSettings(this);
        // The roll is fixed for the whole launch. applyConfig compares it with config.steps: with
        // quality 100 and steps 30, a roll of 45 turns "lesser" off.
        launchRoll = (new Random().nextInt(quality) + 1);
        editor = prefs.edit();
        // onResume compares this stored token against lastValue and countdownMarker.
        editor.putString("dulal", launchMarker);
        // "amal" counts launches and is never reset here.
        editor.putLong("amal", prefs.getLong("amal", 0) + 1);
        // These counters start at 0 on each launch. afterWallpaperSet raises "invariant" and
        // afterSave raises "mile", so both count actions within one launch.
        editor.putLong("invariant", 0);
        editor.putLong("mile", 0);
        editor.putLong("aravali", 0);
        // Each placement gets its own "stroke" key with a fresh roll in 1..quality. Keys are built
        // by concatenation, so two placements with the same string share one key and the later
        // roll wins.
        editor.putLong("stroke" + shenzhenPlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + planarPlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + launchPlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + galleryPlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + influencePlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + influenceSecondaryPlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + virabhadraPlacement, new Random().nextInt(quality) + 1);
        editor.putLong("stroke" + invisiblePlacement, new Random().nextInt(quality) + 1);
        // "lesser" starts true each launch. Only applyConfig clears it, and every placement gate
        // requires it.
        editor.putBoolean("lesser", true);
        // Reset on every launch. Only applyConfig sets it, when config.invited equals debugInvited,
        // and the error toasts show only while it is true.
        editor.putBoolean("monmouth", false);
        // Copies the "essential" value into "maternity" on each launch.
        editor.putString("maternity", prefs.getString("essential", emptyString));

        // apply writes to disk asynchronously, but the in-memory values change at once, so the
        // reads that follow see them.
        editor.apply();

        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        // Views are built before the version check, so the gallery appears however the network
        // path ends.
        setupViews();

        // wrapper pairs the cached AppConfig with its stored version.
        Gson gson = new Gson();
        String json = prefs.getString("cells", emptyString);
        wrapper = new ConfigNode();
        localVersion = 0L;
        // With no stored "cells", localVersion stays 0, and a stored "qays" of 0 counts the same.
        // Either case writes the defaults and takes defaultVersion as the local version.
        if (!json.equals(emptyString)) {

            wrapper.kazaa = gson.fromJson(json, AppConfig.class);
            // "qays" holds the version that belongs to the JSON in "cells".
            localVersion = prefs.getLong("qays", 0);
            wrapper.plastic = localVersion;
        }

        if (localVersion == 0) {
            createDefaultConfig();
            // After the defaults are written, localVersion equals defaultVersion, so the ">=
            // defaultVersion" checks below pass.
            localVersion = defaultVersion;
        }


        // Firebase is contacted only with an active connection and working Play services. Every
        // other path falls back to the cached-config rule.
        if (isNetworkAvailable()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    serverVersion = null;
                    database = FirebaseDatabase.getInstance();
                    userRef = database.getReference(databasePathPrefix + prefs.getString("belong", emptyString)).child("plastic");
                    this.serverChecked = false;
                    // The node path is databasePathPrefix plus the stored "belong" value. Its
                    // "plastic" child holds the server version number.
                    DatabaseReference countRef = database.getReference(databasePathPrefix + prefs.getString("belong", emptyString));
                    countRef = countRef.child("plastic");
                    // A single-value listener fires once, on the main thread. Both callbacks set
                    // serverChecked.
                    countRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            serverChecked = true;
                            serverVersion = dataSnapshot.getValue(Long.class);
                            // When the server has no version yet, defaults are written there and
                            // the version is taken as defaultVersion, so the comparison below still
                            // runs.
                            if (serverVersion == null) {
                                createRemoteConfig();
                                serverVersion = Long.valueOf(defaultVersion);
                            }
                            // Equal versions use the cached config. A server value of 999 also
                            // uses it, once the local version has reached defaultVersion. Any other
                            // mismatch downloads the whole node and replaces the cache.
                            if (serverVersion.longValue() == localVersion.longValue()) {
                                // Example: local 3 and server 3 apply the cache. Server 5
                                // downloads the node. Server 999 with local at least
                                // defaultVersion applies the cache.
                                applyConfig();
                            } else if ((serverVersion == 999) && localVersion >= defaultVersion) {
                                applyConfig();
                            } else {
                                fetchRemoteWrapper();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Errors are shown as a toast only when "monmouth" is true. That flag
                            // is read fresh from the preferences because applyConfig may have
                            // changed it.
                            serverChecked = true;
                            SharedPreferences current = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                            boolean debugMode = current.getBoolean("monmouth", false);
                            if (debugMode) {
                                Toast.makeText(mercer.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            // Without a server answer, the cached config is applied only once the
                            // local version has reached defaultVersion.
                            if (localVersion >= defaultVersion) {
                                applyConfig();
                            }
                        }
                    });
                } else {
                    // Play services is unavailable, so no Firebase call is made. A fixed toast
                    // appears only when "monmouth" is true.
                    SharedPreferences current = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    boolean debugMode = current.getBoolean("monmouth", false);
                    if (debugMode) {
                        Toast.makeText(this, "mars", Toast.LENGTH_LONG).show();
                    }
                    if (localVersion >= defaultVersion) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception while setting up Firebase falls back to the same cached-config
                // rule, with its message shown when "monmouth" is true.
                SharedPreferences current = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                if (current.getBoolean("monmouth", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localVersion >= defaultVersion) {
                    applyConfig();
                }
            }
        } else {
            // Offline uses the same rule: cached config only when the local version has reached
            // defaultVersion.
            if (localVersion >= defaultVersion) {
                applyConfig();
            }
        }    }

    /**
     * The answer comes to onRequestPermissionsResult, where pendingAction tells which action to
     * resume.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }
    /**
     * Holds the defaults last built by createRemoteConfig or createDefaultConfig.
     */
    AppConfig defaultConfig;
    /**
     * The version given to freshly built defaults, parsed from "triggered" in onCreate.
     */
    long defaultVersion;
    /**
     * Parsed from "thereafter" in onCreate.
     */
    long thereafterValue;
    /**
     * Builds the same defaults as createDefaultConfig, but writes them to Firebase as a ConfigNode
     * with plastic set to defaultVersion and leaves the local cache alone. It needs database,
     * which is set before the only callback that calls it.
     */
    private  void createRemoteConfig() {
        defaultConfig = new AppConfig();
        // "magnesium", "mapped", "licensees" and "noisy" must hold decimal numbers, because
        // Long.parseLong throws NumberFormatException otherwise.
        defaultConfig.steps = Long.parseLong(prefs.getString("magnesium", emptyString));
        defaultConfig.katran = 0L;
        defaultConfig.nightclub = Long.parseLong(prefs.getString("mapped", emptyString));
        defaultConfig.vrajesh = Long.parseLong(prefs.getString("licensees", emptyString));
        defaultConfig.breathing = Long.parseLong(prefs.getString("noisy", emptyString));
        defaultConfig.treasure = prefs.getString("ansi", emptyString);

        defaultConfig.mailed = prefs.getString("closures", emptyString);
        defaultConfig.infousa = prefs.getString("hires", emptyString);
        defaultConfig.invited = defaultInvited;
        // All eight alpha fields start empty, so applyConfig builds its Placements from empty
        // strings until a server config supplies them.
        defaultConfig.alpha11 = emptyString;
        defaultConfig.alpha12 = emptyString;
        defaultConfig.alpha21 = emptyString;
        defaultConfig.alpha22 = emptyString;
        defaultConfig.alpha31 = emptyString;
        defaultConfig.alpha32 = emptyString;
        defaultConfig.alpha41 = emptyString;
        defaultConfig.alpha42 = emptyString;
        ConfigNode configNode = new ConfigNode();
        configNode.plastic = defaultVersion;
        configNode.kazaa = defaultConfig;
        // setValue replaces everything at that path, so the version and the config are written
        // together.
        database.getReference(databasePathPrefix + prefs.getString("belong", emptyString)).setValue(configNode);
    }
    /**
     * Stores the defaults locally, with the JSON under "cells" and defaultVersion under "qays",
     * for applyConfig and getView to parse later.
     */
    private  void createDefaultConfig() {
        defaultConfig = new AppConfig();
        defaultConfig.steps = Long.parseLong(prefs.getString("magnesium", emptyString));
        defaultConfig.katran = 0L;
        defaultConfig.nightclub = Long.parseLong(prefs.getString("mapped", emptyString));
        defaultConfig.vrajesh = Long.parseLong(prefs.getString("licensees", emptyString));
        defaultConfig.breathing = Long.parseLong(prefs.getString("noisy", emptyString));
        defaultConfig.treasure = prefs.getString("ansi", emptyString);
        defaultConfig.mailed = prefs.getString("closures", emptyString);
        defaultConfig.infousa = prefs.getString("hires", emptyString);
        defaultConfig.invited = defaultInvited;

        defaultConfig.alpha11 = emptyString;
        defaultConfig.alpha12 = emptyString;
        defaultConfig.alpha21 = emptyString;
        defaultConfig.alpha22 = emptyString;
        defaultConfig.alpha31 = emptyString;
        defaultConfig.alpha32 = emptyString;
        defaultConfig.alpha41 = emptyString;
        defaultConfig.alpha42 = emptyString;

        Gson gson = new Gson();
        // Gson writes the AppConfig fields to JSON, and applyConfig, getView and showAdIfNeeded
        // parse them back with the same class.
        String json = gson.toJson(defaultConfig);
        editor.putLong("qays", defaultVersion);
        editor.putString("cells", json);
        editor.apply();
        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

    }
    ConfigNode serverWrapper;
    /**
     * Reads the whole node once. On success it replaces "cells" with the node's kazaa and "qays"
     * with its plastic, then applies the config. On the next launch the local and server versions
     * match, so no download is needed.
     */
    private  void fetchRemoteWrapper() {
        database.getReference(databasePathPrefix + prefs.getString("belong", emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                serverWrapper = null;
                // Firebase maps the node onto ConfigNode. A missing node gives null, and then
                // nothing is stored or applied.
                serverWrapper = dataSnapshot.getValue(ConfigNode.class);
                if (serverWrapper != null) {
                    // A fresh editor is taken, because this callback runs after onCreate's editor
                    // was already applied.
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(serverWrapper.kazaa);
                    editor.putString("cells", json);
                    editor.putLong("qays", serverWrapper.plastic);
                    editor.apply();
                    prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    applyConfig();
                }
            }
            @Override
            public  void onCancelled(DatabaseError databaseError) {

                // This toast appears whatever "monmouth" holds, and applyConfig is not called, so
                // no placement runs this launch.
                Toast.makeText(mercer.this, "shutdown", Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * A random value in 1..quality, drawn once in onCreate.
     */
    long launchRoll;
    /**
     * Parses "cells" into the shared config field that onResume relies on later. Every caller runs
     * after "cells" has been written by the cache, createDefaultConfig or fetchRemoteWrapper.
     */
    private   void applyConfig() {
        String json;
        Gson gson;
        json = prefs.getString("cells", emptyString);
        gson = new Gson();
        config = gson.fromJson(json, AppConfig.class);
        // launchRoll is fixed for this launch. A roll above config.steps turns "lesser" off until
        // the next onCreate.
        if (launchRoll > config.steps) {
            editor.putBoolean("lesser", false);
            editor.apply();
            prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        }
        // In the "monmouth" branch no placement runs at all, and the error toasts elsewhere become
        // visible.
        if (config.invited.equals(debugInvited)) {
            editor.putBoolean("monmouth", true);
            editor.apply();
            prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        } else {



            // The null guard ensures Placement always receives a string. alpha21 configures the
            // launch placement, and alpha22 the gallery placement.
            if (config.alpha21 == null) {
                config.alpha21 = "";
            }
            Placement placement = new Placement(config.alpha21);

            // All four conditions must hold: the two Interstitials counts for launchPlacement are
            // under the Placement limits, "aslesh" is 0 or less, and "lesser" is true.
            if ((Interstitials.showsToday(this, launchPlacement) < placement.showsADay) && (Interstitials.clicksToday(this, launchPlacement) < placement.clicksADay) && prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
                // Only when Interstitials reports this view as due, given the placement's
                // viewsBeforeFirst, showEvery and chance, is the network selected and the ad
                // loaded and shown with countdownMillis.
                if (Interstitials.countViewAndCheckDue(this, launchPlacement, placement.viewsBeforeFirst, placement.showEvery, placement.chance)) {
                    Interstitials.selectNetwork(placement.network);
                    Interstitials.loadAndShow(placement.adUnitId, this, placement.countdownMillis, launchPlacement);


                }
            }
            if (config.alpha22 == null) {
                config.alpha22 = "";
            }
            placement = new Placement(config.alpha22);

            // The same gates apply for galleryPlacement, except that countViewAndCheckDue is not
            // consulted here.
            if ((Interstitials.showsToday(this, galleryPlacement) < placement.showsADay) && (Interstitials.clicksToday(this, galleryPlacement) < placement.clicksADay) && prefs.getLong("aslesh", 0) < 1) {
                // The gallery placement is only preloaded here. showAdIfNeeded shows it later
                // through isPreloadedReady and showPreloaded.
                if (prefs.getBoolean("lesser", false)) {


                    Interstitials.selectNetwork(placement.network);
                    Interstitials.preload(placement.adUnitId, this, galleryPlacement);
                }
            }
        }



    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. onClick calls this only on API 23 and up, where
     * permissions are granted at run time.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }



    boolean enjoy;

    /**
     * Counts getView calls since the last ad check. getView and the adapter share this one field.
     */
    int scrollCount = 0;

    /**
     * Boxed, so the comparisons in onCreate unbox it. It is set before any of them runs.
     */
    Long localVersion;
    /**
     * Cancels a running decode so it does not post a bitmap into a destroyed activity.
     */
    @Override protected void onDestroy() {
        Interstitials.release(this);
        super.onDestroy();

        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }

    /**
     * Setting the wallpaper needs no storage permission. On API 23 and up, save and share need
     * WRITE_EXTERNAL_STORAGE, and pendingAction 1 or 2 remembers which to run once it is granted.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hydro:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.visions:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (copyResourceToDownloads(gallery.getSelectedItemPosition())) {
                            // afterSave runs only when the copy returned true, so its counters
                            // count only successful saves.
                            afterSave();
                        }
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (copyResourceToDownloads(gallery.getSelectedItemPosition())) {
                        afterSave();
                    }
                }
                break;
            case R.id.uranium:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the image, writes it as a PNG into a cache subfolder, wraps it in a FileProvider
     * content URI and offers it through a chooser.
     */
    private void shareImage(int adapterViewPosition) {
        Resources res = getResources();
        InputStream imageStream = res.openRawResource(resourceIds.get(adapterViewPosition));
        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
        try {
            imageStream.close();


            // The mkdirs result is ignored. A folder that already exists is fine.
            File file = new File(getCacheDir(), cacheDirName);
            file.mkdirs();
            // The file name is built from fixed settings, so each share overwrites the previous
            // file.
            FileOutputStream fOut = new FileOutputStream(file + pathSeparator + imageType + dot + shareExtension);

            // PNG is lossless, so Android ignores the quality argument here.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut);

            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
        }


        // Rebuilds the same path as the write above, and the two must stay identical. FileProvider
        // also needs the authority to match a provider declared in the manifest.
        File imagePath = new File(getCacheDir(), cacheDirName);

        File newFile = new File(imagePath, imageType + dot + shareExtension);
        Uri contentUri = FileProvider.getUriForFile(this, "com.renritor.wallpaper.chocolate.pictures", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type is asked of the content resolver for the provider URI.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }

    }
    /**
     * When true, onItemSelected starts no preview decode.
     */
    boolean previewDisabled;
    /**
     * Set true by either callback of the Firebase version read.
     */
    boolean serverChecked;
    /**
     * The resource lists must be filled before setAdapter, because the adapter's count reads
     * thumbnailIds.
     */
    private void setupViews() {
        scrollCount = 0;
        setContentView(R.layout.karunashankar);
        initResourceLists();

       setContentView(R.layout.karunashankar);
        gallery = findViewById(R.id.exporter);
  	    gallery.setAdapter(new ImageAdapter(this));
  	    gallery.setOnItemSelectedListener(this);
  	    // With callbacks off during a fling, onItemSelected fires once the gallery settles, not
  	    // for every item that passes.
  	    gallery.setCallbackDuringFling(false);
  	    findViewById(R.id.hydro).setOnClickListener(this);
        findViewById(R.id.visions).setOnClickListener(this);
        findViewById(R.id.uranium).setOnClickListener(this);


        // The large preview that BitmapDecodeTask fills.
        preview = findViewById(R.id.tires);
    }

    /**
     * 24 is only an initial capacity, and the lists grow as needed.
     */
    private void initResourceLists() {
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);
        Resources res = getResources();
        String packageName = getApplication().getPackageName();
        // "responding" lists the full images and "zealand" the thumbnails. copyResourceToDownloads
        // indexes "responding" by position too, so its names line up with resourceIds only while
        // every name resolves.
        collectResources(res, packageName, R.array.responding, R.array.zealand);
    }

    /**
     * Each name is resolved with getIdentifier using resType. A 0 result means the name was not
     * found and it is skipped, which shifts the positions of later entries.
     */
    private void collectResources(Resources res, String packageName, int imagesRes, int thumbsRes) {


        String[] names = res.getStringArray(imagesRes);

        for (String name : names) {
          int  resId = res.getIdentifier(name, resType, packageName);
            if (resId != 0) {
                resourceIds.add(resId);
            }
        }

        names = res.getStringArray(thumbsRes);

        for (String name : names) {
            int  thumbRes = res.getIdentifier(name, resType, packageName);
            if (thumbRes != 0) {
                thumbnailIds.add(thumbRes);
            }
        }
    }

    private Gallery gallery;
    private ImageView preview;
    /**
     * The bitmap shown in the preview, recycled when a newer decode replaces it.
     */
    private Bitmap currentBitmap;
    /**
     * At most one decode is tracked. onItemSelected cancels it before starting the next one.
     */
    private BitmapDecodeTask decodeTask;


    /**
     * Decodes the full-size image for one gallery position off the main thread and puts it in the
     * preview on the main thread.
     */
    class BitmapDecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        mercer activity;
        BitmapFactory.Options decodeOptions;

        BitmapDecodeTask(mercer activity) {
            this.activity=activity;
            // Decodes into 32-bit ARGB without dithering. Dithering and filtering are applied to
            // the drawable once it is shown.
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a BitmapFactory decode already in progress, and cancel(true)
         * marks the task cancelled as well.
         */
        void cancelDecode() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                Resources resources = activity.getResources();
                // params[0] is the gallery position, used as an index into resourceIds.
                int resId = activity.resourceIds.get(params[0]);

                return BitmapFactory.decodeResource(resources, resId, decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }


        }


        @Override
        protected void onPostExecute(Bitmap b) {
            // A null result means the decode failed or was stopped, and nothing changes.
            if (b == null) return;

            // A result from a decode that was cancelled is recycled, not shown.
            if (!isCancelled() && !decodeOptions.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) activity.currentBitmap.recycle();

                final ImageView view = activity.preview;
                view.setImageBitmap(b);
                activity.setCurrentBitmap(b);

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                // Force the ImageView to update
                view.postInvalidate();

                // Clearing the task lets onItemSelected and onDestroy see that no decode is
                // running.
                activity.setDecodeTask(null);
            } else {
                b.recycle();
            }
        }
    }

    private void setCurrentBitmap(Bitmap b) {
        currentBitmap = b;
    }

    private void setDecodeTask(BitmapDecodeTask task) {
        decodeTask = task;
    }

    /**
     * Each item and its id are simply the position. The count comes from thumbnailIds.
     */
    private class ImageAdapter extends BaseAdapter {
        mercer activity;
        private LayoutInflater inflater;

        ImageAdapter(mercer activity) {
            this.activity=activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Besides returning a thumbnail, each call paces gallery ads. Example with nightclub 10
         * and vrajesh 8: the first check fires on the 16th call, since 16 minus 5 is over 10.
         * Later checks fire when scrollCount passes 8, that is every 9th call, with the count
         * reset each time.
         */
        public View getView(int pos, View convert, ViewGroup parent) {
            final int thumbRes;
            scrollCount++;
            // Gson returns null for an empty string, so until "cells" is stored the pacing is
            // skipped. The shared config field is overwritten here too.
            config = new Gson().fromJson(prefs.getString("cells", emptyString), AppConfig.class);
            if (config != null) {

                if (adShownCount == 0) {
                    if (activity.scrollCount - 5 > config.nightclub) {
                        activity.showAdIfNeeded();
                        activity.scrollCount = 0;
                        // adShownCount rises whenever the check fires, even if showAdIfNeeded
                        // shows nothing.
                        adShownCount++;
                    }

                } else if (activity.scrollCount > config.vrajesh) {
                    activity.showAdIfNeeded();
                    activity.scrollCount = 0;
                    adShownCount++;
                }

            }

          // A recycled view is reused when offered. Otherwise the "reasons" layout is inflated,
          // and its root must be an ImageView.
          final  ImageView image = (convert == null) ?
                    (ImageView) inflater.inflate(R.layout.reasons, parent, false)
                    : (ImageView) convert;

           thumbRes = activity.thumbnailIds.get(pos);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("tamkinat", String.format(
                        "alcoholism",
                        thumbRes, pos));
            }

            return image;
        }
    }

    /**
     * Streams the raw image into setWallpaper. afterWallpaperSet and RESULT_OK follow only if no
     * IOException occurs, and an IOException is only logged.
     */
    private void applyWallpaper(int position) {
        try {
            Resources resources = getResources();
            int resId=resourceIds.get(position);
            InputStream wallpaperStream = resources.openRawResource(resId);
            setWallpaper(wallpaperStream);
            wallpaperStream.close();
            setResult(RESULT_OK);
            afterWallpaperSet();
        } catch (IOException e) {
            Log.e("syndrome", e.getMessage());
        }
    }
    /**
     * Uses the same gates as the galleryPlacement block in applyConfig. The Interstitials call runs
     * only when both countViewAndCheckDue and isPreloadedReady return true.
     */
    private void showAdIfNeeded() {

        // Reparses the stored config each time, so the gates use the latest downloaded values.
        config = new Gson().fromJson(prefs.getString("cells", emptyString), AppConfig.class);
        if (config.alpha22 == null) {
            config.alpha22 = "";
        }
        Placement placement = new Placement(config.alpha22);
        if ((Interstitials.showsToday(this, galleryPlacement) < placement.showsADay) && (Interstitials.clicksToday(this, galleryPlacement) < placement.clicksADay) && prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
            if (Interstitials.countViewAndCheckDue(this, galleryPlacement, placement.viewsBeforeFirst, placement.showEvery, placement.chance)) {
                // If the preload has not finished, nothing is shown. getView still resets
                // scrollCount.
                if (Interstitials.isPreloadedReady(this)) {
                    Interstitials.showPreloaded(this, placement.countdownMillis, galleryPlacement);
                }
            }
        }
    }
    /**
     * Cancels any running decode first, so only the newest selection reaches the preview.
     */
    @Override public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancelDecode();
        }

        if (!previewDisabled) {
            // AsyncTask.execute runs tasks one after another, so the new decode starts after the
            // cancelled one ends.
            decodeTask = (BitmapDecodeTask) new BitmapDecodeTask(this).execute(position);
        }
    }
    ConfigNode wrapper;
    /**
     * The parsed config shared by applyConfig, getView, showAdIfNeeded and onResume, and last
     * written by any of them.
     */
    AppConfig config;

    /**
     * Runs on each return to this activity, for example after the influence activity started by
     * afterWallpaperSet or afterSave. Example: launch gives resumeCount 1 and does nothing. The
     * first return gives 2 and reloads the gallery preload if the gates pass.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
      resumeCount++;
       if (prefs.getString("dulal", emptyString).equals(lastValue)) {
         }
        // The first resume follows onCreate and does nothing. From the second resume on, the
        // galleryPlacement steps run, using config loaded earlier by applyConfig or getView.
        if (resumeCount > 1) {
            boolean flow = false;
            if (resumeCount == 2) {
               if (!prefs.getString("dulal", emptyString).equals(countdownMarker)) {
                    if (prefs.getString("dulal", emptyString).equals(countdownMarker)) {

                    }

                }
                flow = true;
            }
            if (resumeCount > 2) {
                flow = true;
            }

            // At resumeCount 2 or more, flow is true, so the gallery preload steps below run.
            if (flow) {



                if (config.alpha22 == null) {
                    config.alpha22 = "";
                }
                Placement placement = new Placement(config.alpha22);
                if ((Interstitials.showsToday(this, galleryPlacement) < placement.showsADay) && (Interstitials.clicksToday(this, galleryPlacement) < placement.clicksADay) && prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
                    if (Interstitials.isPreloadedReady(this)) {
                        // While isPreloadedReady is true, the steps are skipped when
                        // Interstitials.preloadedPlacement already equals galleryPlacement.
                        if (!Interstitials.preloadedPlacement.equals(galleryPlacement)) {
                            // Release comes before preloading, so an ad preloaded for another
                            // placement is replaced by one for the gallery placement.
                            Interstitials.release(this);
                            Interstitials.selectNetwork(placement.network);
                            Interstitials.preload(placement.adUnitId, this, galleryPlacement);

                        }
                    } else {
                        // Nothing is ready, so a gallery preload starts directly.
                        Interstitials.selectNetwork(placement.network);
                        Interstitials.preload(placement.adUnitId, this, galleryPlacement);

                    }

                }
            }


            if (!flow) {
                finish();
            }
        }
    }

    /**
     * Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the request. On denial
     * nothing runs and pendingAction keeps its value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (copyResourceToDownloads(gallery.getSelectedItemPosition())) {
                    afterSave();
                }
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed only to Interstitials.
        Interstitials.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies "lakeland" into "touch", raises "invariant", which resets each launch, and "kraft",
     * which never resets here, then opens the influence activity.
     */
    public void afterWallpaperSet() {
        editor = prefs.edit();
            editor.putString("touch", prefs.getString("lakeland", emptyString));
            editor.putLong("invariant", prefs.getLong("invariant", 0) + 1);
            editor.putLong("kraft", prefs.getLong("kraft", 0) + 1);

            editor.apply();
            prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, influence.class);
        startActivity(intent);
    }
    public void afterSave() {
        editor = prefs.edit();
        // "touch" ends with the same coat, separator, name, dot and extension as the file written
        // by copyResourceToDownloads, so selectedName must already be set.
        editor.putString("touch", prefs.getString("adding", emptyString) + prefs.getString("coat", emptyString) + nameSeparator + selectedName + dot + saveExtension);
        editor.putLong("mile", prefs.getLong("mile", 0) + 1);
        editor.putLong("raheem", prefs.getLong("raheem", 0) + 1);

        editor.apply();
        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        Intent intent = new Intent(this, influence.class);
        startActivity(intent);
    }

    public void onNothingSelected(AdapterView parent)
    {
    	// Do nothing
    }

    /**
     * Writes the selected image to Downloads under a name built from "coat", nameSeparator, the
     * resource name, dot and saveExtension. Only a successful copy returns true.
     */
    private boolean copyResourceToDownloads(int position) {
        BitmapFactory.decodeStream(getResources().openRawResource(resourceIds.get(position)));
        // The name comes from the same array as resourceIds, by position. afterSave reads it
        // later, so this must run first.
        selectedName = getResources().getStringArray(R.array.responding)[position];
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + pathSeparator + prefs.getString("coat", emptyString) + nameSeparator + selectedName + dot + saveExtension;
        File destination = new File(path);
        // The resource is found again by name, not taken from resourceIds. It is the same image
        // only while the names and positions line up.
        InputStream source = getResources().openRawResource(getResources().getIdentifier(selectedName, resType, getPackageName()));
        try {
            copyStream(source, destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates parent folders, copies the input in 1 KB chunks, closes both streams, then registers
     * the file with MediaStore. An IOException reaches the caller.
     */
    public void copyStream(InputStream inputStream,File destinationFile) throws IOException {

        // An existing file with the same name is replaced.
        destinationFile.getParentFile().mkdirs();
        destinationFile.createNewFile();
        FileOutputStream out = new FileOutputStream(destinationFile);

        byte buf[] = new byte[1024];
        int len;
        // The loop ends when read returns 0 or -1, the end of the stream.
        while ((len = inputStream.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        inputStream.close();
        out.close();
        registerMedia(destinationFile);

    }
    private void registerMedia(File wallpaperFile) {
        ContentValues values = new ContentValues();
        values.put(nameSeparator + columnSuffix, wallpaperFile.getAbsolutePath());
        values.put(mimeColumn, imageType + "/*");
        values.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it, and false with a log line
     * otherwise.
     */
    public static boolean makeDirectory(String path) {
        boolean made = true;


        File directory = new File(path);

        if (!directory.exists() && !directory.mkdirs()) {
            made = false;
            Log.e("black :: ", "cookware");
        }
        return made;
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Any other status, such as an update being required,
     * returns false.
     */
    public boolean isPlayServicesAvailable(Context context) {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }



    // Reads the encoded raw resource and stores every quoted key/value pair in the preferences.
    private String loadPreferencesFromRaw() {
        // The return value is always this empty string, and onCreate ignores it.
        String emptyString="";
        BufferedReader br = null;
        try {
            InputStream in = getResources().openRawResource(R.raw.zakir);
            br = new BufferedReader(new InputStreamReader(in));
            char values[] = new char[in.available()];
            br.read(values);
            br.close();
            br = null;
            String str=new String(values);

            String[] lines;
            // The key is built at run time by encodeXor, so decodeXor XORs the content with the
            // hex digits of that result, character by character.
            str = decodeXor(str, encodeXor("com.renritor.wallpaper.chocolate.picturesgoogle", "serutcip.etalocohc.repapllaw.etalocohc.moc"));

            editor = prefs.edit();
            // Each line is split on double quotes, taking the key from the second piece and the
            // value from the fourth. Example: the line "abc": "xyz" gives the pieces "", abc, ":
            // ", xyz. Lines with fewer than four pieces are skipped, and a repeated key keeps its
            // last value.
            lines = str.split("\n");
            for (int i = 0; i < lines.length; i++) {

                String[] fields = lines[i].split("\"");
                if (fields.length > 3) {

                    String key = fields[1];
                    String val = fields[3];
                    editor.putString(key, val);
                }

            }
            // Applied before onCreate reads the values back, and in-memory values update at once.
            editor.apply();
            prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        } catch (IOException ex) {

            String errorString = ex.getMessage();
            Log.e("ContentValues", errorString);

        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {

                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return emptyString;
    }

    // Hex-decodes the input and XORs each byte with the repeating key.
    private static String decodeXor(String input, String key) {
        // Worked example: input "0a" with key "k" parses 0x0a as 10, and 'k' (107) XOR 10 gives
        // 97, which is 'a'. The input must have an even length of hex digits.
        StringBuilder sb = new StringBuilder();

        // The key is doubled until it has one character per output character, that is
        // input.length()/2.
        while (key.length() < input.length() / 2) {
            key = key + key;
        }

        // k/2 picks the key character for each two-digit pair, so key and output advance together.
        for (int k = 0; k < input.length(); k += 2) {
            String str = input.substring(k, k + 2);
            int i = Integer.parseInt(str, 16);
            char kar = (char) (key.charAt(k / 2) ^ i);
            sb.append(Character.toString(kar));
        }
        return sb.toString();
    }

    // XORs each character with the repeating key and returns the result as hex.
    private static String encodeXor(String input, String key) {
        // Worked example: 'a' (97) XOR 'k' (107) gives 10, hex "a", padded to "0a". Passing "0a"
        // to decodeXor with the same key returns "a".
        String result = "";
        while (key.length() < input.length()) {
            key = key + key;
        }

        for (int i = 0; i < input.length(); i++) {
            int k = Integer.valueOf(input.charAt(i)) ^ Integer.valueOf(key.charAt(i));
            String hex = Integer.toHexString(k);
            // Padding to two digits keeps decodeXor's two-character reads aligned.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }

            if (i == 0) {
                result = hex;
            } else {
                result = result + hex;
            }
        }
        return result;
    }

    /**
     * getActiveNetworkInfo returns null when there is no network. That case and a network that is
     * not yet connected both count as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    DatabaseReference userRef;
    /**
     * Set only when both the network and Play services checks pass. createRemoteConfig and
     * fetchRemoteWrapper are reached only from the Firebase callback, which runs after it is set.
     */
    FirebaseDatabase database;
}
