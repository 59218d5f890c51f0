/*
 * Loads and shows interstitial ads from AdMob, the Facebook ads library or Unity Ads, choosing the
 * network by comparing the name given to selectNetwork() with three names stored in one private
 * preferences file, and keeps per-day request and click counters in that same file. Callers run
 * loadSettings() first and then either loadAndShow(), whose load callback goes through
 * showLoaded(), or preload() followed later by isPreloadedReady() and showPreloaded(). Both show
 * methods count the request and then either call showReady() at once or start the colleges
 * activity for a result. When that result comes back OK, onActivityResult() calls showReady().
 * Each public method catches its own exceptions, logs them, and shows a toast when the boolean
 * preference monmouth is true.
 */
package com.renritor.wallpaper.chocolate.pictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * All state lives in static fields shared by every caller, so each load call replaces the activity,
 * placement and ad that the other methods read. loadAndShow() fills one slot (admobAd, facebookAd,
 * unityPlacementId) and preload() fills another (admobAdAlt, facebookAdAlt, unityPlacementIdAlt);
 * isCallbackLoad tells showReady() which slot to show.
 */
public class Interstitials {
    /**
     * Set to the empty string by loadSettings(). It is the default for preference reads and the
     * replacement text when the date separator is stripped from counter keys.
     */
    private static String empty;
    /**
     * Placement key most recently passed to showPreloaded() or showLoaded().
     */
    public static String shownPlacement;
    /**
     * Reassigned from the caller's activity by almost every method; showReady() and the ad
     * listeners read whichever instance was assigned last.
     */
    private static SharedPreferences prefs;
    /**
     * Set to "-" by loadSettings(). Removing it turns the yyyy-mm-dd text of java.sql.Date into
     * eight digits, so each calendar day gets its own counter keys.
     */
    private static String dateSeparator;

    /**
     * Always assigned together with currentActivity, so both refer to the same activity; it is the
     * context for load-listener toasts and for the intent built in showLoaded().
     */
    private static Context activityContext;
    /**
     * Network names read from preferences by loadSettings(); currentNetwork is compared against
     * facebookNetwork, unityNetwork and admobNetwork with equals().
     */
    private static String facebookNetwork;
    private static String unityNetwork;
    private static String admobNetwork;
    /**
     * Null until selectNetwork() runs. Methods that call equals() on it before then throw, and
     * their catch blocks handle it; release() checks for null first.
     */
    private static String currentNetwork;
    /**
     * Assigned only in showPreloaded(); isPreloadedReady() and showReady() use it for their
     * toasts.
     */
    private static Context applicationContext;
    /**
     * Activity of the latest loadAndShow() or preload() call. showLoaded() and showReady() use it
     * to start the colleges screen and to show Unity ads, and isPreloadedReady() and
     * showPreloaded() compare its class name with the caller's.
     */
    private static Activity currentActivity;
    /**
     * Shared request object, rebuilt on every AdMob load in either slot.
     */
    private static AdRequest adRequest;
    /**
     * Set to true by showLoaded() and to false by showPreloaded() before either one can reach
     * showReady().
     */
    private static boolean isCallbackLoad;
    /**
     * Text read once by loadSettings() and appended to AdMob error codes and to log messages.
     */
    private static String errorSuffix;

    /**
     * Slot written by loadAndShow(); each call replaces the previous ad object.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static InterstitialAd admobAd;
    /**
     * Counts load calls since loadSettings() first ran; isPreloadedReady() reports nothing ready
     * while it is zero.
     */
    private static int loadCount;

    /**
     * Placement of the loadAndShow() slot, parsed from the part after "#" in the ad unit id;
     * showReady() shows it when isCallbackLoad is true.
     */
    public static String unityPlacementId = "";
    public static String unityGameId = "";
    /**
     * Placement of the most recent loadAndShow() or preload() call.
     */
    public static String lastPlacement;

    /**
     * Activity passed to showPreloaded(); that path starts the colleges screen from it.
     */
    private static Activity hostActivity;
    /**
     * Fallback text for the request code when the preference elliott is absent.
     */
    private static String requestCodeText;
    /**
     * Request code used for the colleges screen; onActivityResult() acts only when this value
     * comes back.
     */
    private static int activityRequestCode;
    /**
     * Placement that loadAndShow() listeners count clicks against. Because it is static, a later
     * loadAndShow() call also changes where clicks on earlier ads are counted.
     */
    public static String loadedPlacement;

    // Fields used by preload()
    public static String preloadedPlacement;
    /**
     * Slot written by preload(); showReady() shows it when isCallbackLoad is false.
     */
    public static InterstitialAd admobAdAlt;
    private static com.facebook.ads.InterstitialAd facebookAdAlt;
    public static String unityGameIdAlt = "";
    public static String unityPlacementIdAlt = "";

    // Selects the ad network by name
    public static void selectNetwork(String network) {
        // Every later branch compares this lower-cased value with equals() against the three names
        // read in loadSettings().
        currentNetwork = network.toLowerCase();
    }

    // Loads the network names and settings from preferences once
    public static void loadSettings(Activity context) {
        // Runs only once per process: after the first call facebookNetwork is non-null and the
        // stored values are not re-read. showsToday(), clicksToday() and the counters use
        // dateSeparator and empty, which stay null until this has run.
        if (facebookNetwork == null) {
            // Every preference read and write in this class uses this one private file.
            prefs = context.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

            // Zero until the first load call, which makes isPreloadedReady() return false before
            // any ad has been requested.
            loadCount = 0;
            empty = "";

            errorSuffix = prefs.getString("batting", empty);
            requestCodeText = prefs.getString("powder", empty);
            facebookNetwork = prefs.getString("competency", empty);
            admobNetwork = prefs.getString("tolerance", empty);
            unityNetwork = prefs.getString("cultures", empty);

            // parseInt throws NumberFormatException when neither the stored elliott value nor the
            // powder default is a number; this method has no catch.
            activityRequestCode = Integer.parseInt(prefs.getString("elliott", requestCodeText));

            dateSeparator = "-";
        }
    }

    /**
     * Today's request count for a placement, as incremented by showPreloaded() and showLoaded().
     */
    public static long showsToday(Activity activity, String placementKey) {
        // The key is "signal", then the eight date digits, then the placement, so each day starts
        // again from the default of 0 under a new key.
        String counterKey = "signal" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placementKey;
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        return prefs.getLong(counterKey, 0);
    }

    /**
     * Reads today's click count for a placement from the copies key, which the listeners increment
     * when a user leaves the app, clicks, or a Unity ad finishes COMPLETED or ERROR.
     */
    public static long clicksToday(Activity activity, String placementKey) {
        String counterKey = "copies" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placementKey;
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        return prefs.getLong(counterKey, 0);
    }

    // Counts a view and decides whether an ad is due now
    public static Boolean countViewAndCheckDue(Activity activity, String placementKey, Long viewsBeforeFirst, Long showEvery, Long chance) {
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String viewsKey = "glance" + placementKey;
        // The view counter is stored per placement with no date, so it keeps growing across days
        // and is incremented on every call, even when the result is false.
        Long views = prefs.getLong(viewsKey, 0) + 1;
        editor.putLong(viewsKey, views);
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new count.
        editor.apply();

        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // Read from the stroke key plus the placement. No method here writes that key, so unless
        // other code does, it is 0 and any positive chance passes the roll test.
        Long launchRoll = prefs.getLong("stroke" + placementKey, 0);
        // Subtracting one more than viewsBeforeFirst makes the first view past the threshold land
        // on remainder 0.
        Long remainder = views - viewsBeforeFirst - 1;

        // Example: viewsBeforeFirst 3 and showEvery 2 give views 4 → remainder 0 → true, views 5 →
        // 1 → false, views 6 → 2 → true. A showEvery of 0 throws ArithmeticException once views
        // pass the threshold, and nothing here catches it.
        if (views > viewsBeforeFirst && remainder % showEvery == 0 && launchRoll < chance) {
            return true;
        }

        return false;
    }

    /**
     * Loads an interstitial and shows it as soon as it is ready. If selectNetwork() has not been
     * called, currentNetwork is null and the exception is caught below.
     */
    public static void loadAndShow(String adUnitId, Activity context, Long countdownMillis, String placementKey) {
        // Assigned before the try so the catch block can read the monmouth flag.
        prefs = context.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        try {
            currentActivity = context;
            activityContext = currentActivity;
            loadedPlacement = placementKey;
            lastPlacement = placementKey;


            // Incremented before the network check, so it also counts a call that later fails or
            // matches no network.
            loadCount++;

            // When currentNetwork matches none of the three names, no branch runs and nothing
            // loads or shows.
            if (currentNetwork.equals(admobNetwork)) {
                // A new ad object is built on every call. The listener reads static fields, so an
                // older ad that loads late uses the current activity and placement.
                admobAd = new InterstitialAd(context);
                admobAd.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Checks the static field rather than this listener's own ad, so a later
                        // call that replaced admobAd decides which ad showReady() shows.
                        if (admobAd != null) {
                            // Goes through showLoaded() so the request is counted and the colleges
                            // screen can run before the ad is shown.
                            showLoaded(currentActivity, countdownMillis, placementKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);

                        // The monmouth flag gates every toast in this class; errors are printed or
                        // logged whatever its value.
                        if (prefs.getBoolean("monmouth", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Increments two counters for today: one for the loaded placement and one
                        // under the key named by the grams preference, which holds a total.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + loadedPlacement;
                        editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                        String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                        editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                        editor.apply();

                        // Reassigns prefs from the current activity after the write so that later
                        // code reads through it.
                        prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                // Loading is asynchronous; the ad is shown only when onAdLoaded() runs.
                admobAd.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetwork)) {
                // The Facebook ad takes its placement id in the constructor, unlike AdMob, which
                // takes it through setAdUnitId().
                facebookAd = new com.facebook.ads.InterstitialAd(context, adUnitId);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("monmouth", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAd != null) {
                            showLoaded(currentActivity, countdownMillis, placementKey);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Facebook click callback; it increments the same two copies counters as
                        // the AdMob onAdLeftApplication() callback.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + loadedPlacement;
                        editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                        String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                        editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Asynchronous; onAdLoaded() above starts the show path when loading is done.
                facebookAd.loadAd();
            } else if (currentNetwork.equals(unityNetwork)) {
                // adUnitId holds "gameId#placementId"
                String[] separated = adUnitId.split("#");
                // Cleared before parsing, so malformed input leaves both ids empty rather than
                // values from an earlier call.
                unityGameId = "";
                unityPlacementId = "";

                // Example: "123#video" gives gameId "123" and placementId "video". "a#b#c" gives
                // three parts, and "123#" gives one because split drops trailing empty strings;
                // both go to the else branch.
                if (separated.length == 2) {
                    unityGameId = separated[0];
                    unityPlacementId = separated[1];

                    // If the placement is already ready, it goes on as the ready callback does.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The monmouth flag is also passed as the last argument to initialize(),
                        // which is Unity's test-mode switch. The listener handles ready, finish
                        // and error events.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events can arrive for any placement of the game; only the
                                // one parsed above starts the show path.
                                if (placementId.equals(unityPlacementId)) {
                                    showLoaded(currentActivity, countdownMillis, placementKey);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // COMPLETED and ERROR both increment the copies counters, while
                                // SKIPPED leaves them unchanged.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + loadedPlacement;
                                    editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                                    String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                                    editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + loadedPlacement;
                                    editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                                    String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                                    editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                // Unity errors are printed and, when monmouth is set, also shown
                                // in a toast.
                                System.out.println(message);
                                if (prefs.getBoolean("monmouth", false)) {
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("monmouth", false));
                    } else {
                        // The placement is already ready, so showLoaded() runs at once, with no
                        // ready event to wait for.
                        showLoaded(currentActivity, countdownMillis, placementKey);
                    }
                } else {
                    // Reached when the ad unit id does not split into exactly two parts; the toast
                    // text comes from the vast preference.
                    if (prefs.getBoolean("monmouth", false)) {
                        Toast.makeText(activityContext, prefs.getString("vast", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures including a null currentNetwork and exceptions thrown by the ad
            // SDKs.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Preloads an interstitial that is shown later through showPreloaded()
    public static void preload(String adUnitId, Activity context, String placementKey) {
        // Assigned before the try so the catch block can read the monmouth flag.
        prefs = context.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        try {
            currentActivity = context;
            activityContext = currentActivity;

            // preloadedPlacement is the placement the listeners below count against, so a later
            // preload() call redirects counts from earlier ads.
            preloadedPlacement = placementKey;
            lastPlacement = placementKey;

            // Shares the counter with loadAndShow(); any call of either makes it nonzero.
            loadCount++;

            // The three branches mirror loadAndShow() but fill the Alt slot and never show
            // anything themselves.
            if (currentNetwork.equals(admobNetwork)) {
                admobAdAlt = new InterstitialAd(context);
                admobAdAlt.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobAdAlt.setAdListener(new AdListener() {
                    // Empty on purpose: the preloaded ad waits until showPreloaded() is called.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Preload failures go to the log under the tag cohen, not to standard
                        // output.
                        Log.e("cohen", errorCode + errorSuffix);

                        if (prefs.getBoolean("monmouth", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                        // Counted against preloadedPlacement as it is when the click happens, not
                        // as it was when this ad loaded.
                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + preloadedPlacement;
                        editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                        String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                        editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobAdAlt.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetwork)) {
                // Replaces facebookAdAlt; showReady() can no longer show any earlier preloaded
                // Facebook ad.
                facebookAdAlt = new com.facebook.ads.InterstitialAd(context, adUnitId);
                facebookAdAlt.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("cohen", adError.getErrorMessage() + errorSuffix);

                        if (prefs.getBoolean("monmouth", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + preloadedPlacement;
                        editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                        String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                        editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                facebookAdAlt.loadAd();
            } else if (currentNetwork.equals(unityNetwork)) {
                // adUnitId holds "gameId#placementId"
                String[] separated = adUnitId.split("#");
                // Cleared first, so a malformed id makes isPreloadedReady() test an empty
                // placement.
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";

                if (separated.length == 2) {
                    unityGameIdAlt = separated[0];
                    unityPlacementIdAlt = separated[1];

                    // If the placement is already ready, initialization is skipped and
                    // isPreloadedReady() still sees it as ready.
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        // Initializes with the preload game id; the ready callback is empty
                        // because readiness is checked later through UnityAds.isReady().
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // The same counting rule as in loadAndShow(): COMPLETED and ERROR
                                // increment the copies counters, SKIPPED does not.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + preloadedPlacement;
                                    editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                                    String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                                    editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + preloadedPlacement;
                                    editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                                    String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                                    editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("monmouth", false)) {
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("monmouth", false));
                    }
                }
            } else {
                // Unlike loadAndShow(), this toasts the vast text when currentNetwork matches none
                // of the three names.
                if (prefs.getBoolean("monmouth", false)) {
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("vast", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Writes the message both to standard output and to the log.
            System.out.println(e.getMessage());
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Whether the ad preloaded by preload() is ready for this activity
    public static boolean isPreloadedReady(Activity activity) {
        // No load call has set an activity yet.
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // Compares class names, not activity instances. Example: preloaded on MainActivity but
        // asked from SettingsActivity gives false, while a new instance of MainActivity passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            // Guards against the time before any load call; a load call that failed still makes
            // the counter nonzero.
            if (loadCount == 0) {
                return false;
            }

            if (currentNetwork.equals(admobNetwork)) {
                if (admobAdAlt == null) {
                    return false;
                }
                // The SDK's own loaded flag; it is false while loading is still in progress or
                // after loading failed.
                return admobAdAlt.isLoaded();
            } else if (currentNetwork.equals(facebookNetwork)) {
                if (facebookAdAlt == null) {
                    return false;
                }
                // Facebook's equivalent of AdMob's isLoaded().
                return facebookAdAlt.isAdLoaded();
            } else if (currentNetwork.equals(unityNetwork)) {
                // Checks preload()'s placement in unityPlacementIdAlt; unityPlacementId and
                // unityGameId belong to the loadAndShow() slot.
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                if (prefs.getBoolean("monmouth", false)) {
                    // An unknown network name is reported as not ready, with a toast when monmouth
                    // is set.
                    Toast.makeText(applicationContext, prefs.getString("vast", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    // Counts the request and shows the preloaded ad, optionally through the colleges screen first
    public static void showPreloaded(Activity activity, long countdownMillis, String placementKey) {
        // Assigned before the try so the catch block can read the monmouth flag.
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // Selects the preload() slot for showReady().
        isCallbackLoad = false;
        try {
            // hostActivity and applicationContext are assigned only here; the colleges screen for
            // this path is started from hostActivity.
            hostActivity = activity;
            applicationContext = hostActivity.getApplicationContext();

            // Refuses to show when the caller's class differs from the activity that preloaded. A
            // null currentActivity throws here and the catch handles it.
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("monmouth", false)) {
                    Toast.makeText(applicationContext, prefs.getString("released", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            // Recorded before counting, so it names the placement even when no ad is shown
            // afterwards.
            shownPlacement = placementKey;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

            // Increments two request counters for today: one for this placement and one under the
            // key named by the grams preference. showsToday() reads them.
            String dayCountKey = "signal" + currentDate.replace(dateSeparator, empty) + placementKey;
            editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

            String totalKey = "signal" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
            editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
            editor.apply();

            // Reassigned after the write, as the listeners do.
            prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

            // A nonzero countdownMillis routes through the colleges screen first;
            // onActivityResult() shows the ad only when that request code returns RESULT_OK.
            if (countdownMillis != 0) {
                // Start activity for result
                Intent countdown = new Intent(applicationContext, colleges.class);
                // Set parameters in returned activity
                countdown.putExtra("claims", countdownMillis);
                // Passes the countdown length and the maternity preference text as extras; the
                // colleges screen decides whether the result is OK.
                countdown.putExtra("maternity", prefs.getString("maternity", empty));
                // Start returned activity
                hostActivity.startActivityForResult(countdown, activityRequestCode);
            } else {
                // A countdown of 0 shows the ad right away, with no colleges screen.
                showReady();
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Same as showPreloaded() for the ad loaded by loadAndShow(), called once it has loaded
    public static void showLoaded(Activity activity, long countdownMillis, String placementKey) {
        // Assigned before the try so the catch block can read the monmouth flag.
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // Selects the loadAndShow() slot for showReady().
        isCallbackLoad = true;
        try {
            // Unlike showPreloaded(), this performs no class-name check, since it is reached from
            // the load callback of the same loadAndShow() call.
            shownPlacement = placementKey;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

            // Increments the same two signal counters as showPreloaded().
            String dayCountKey = "signal" + currentDate.replace(dateSeparator, empty) + placementKey;
            editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

            String totalKey = "signal" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
            editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

            // On the countdown path, copies the mubarak preference into dulal before the screen
            // starts; showReady() writes leukemia into dulal when the ad is shown.
            if (countdownMillis != 0) {
                // Start activity for result
                prefs.edit().putString("dulal", prefs.getString("mubarak", empty)).apply();
                // Started from currentActivity, the activity of the last load call, with the same
                // extras and request code as showPreloaded().
                Intent countdown = new Intent(activityContext, colleges.class);
                // Set parameters in returned activity
                countdown.putExtra("claims", countdownMillis);
                countdown.putExtra("maternity", prefs.getString("maternity", empty));
                // Start returned activity
                currentActivity.startActivityForResult(countdown, activityRequestCode);
            } else {
                // A countdown of 0 shows the ad right away, with no colleges screen.
                showReady();
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Releases the loaded interstitials
    public static void release(Activity context) {
        try {
            if (currentNetwork != null) {
                // AdMob interstitials are released by dropping both references; isPreloadedReady()
                // and showReady() then treat the slots as empty.
                if (currentNetwork.equals(admobNetwork)) {
                    if (admobAdAlt != null) {
                        admobAdAlt = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }
                } else if (currentNetwork.equals(facebookNetwork)) {
                    if (facebookAdAlt != null) {
                        // Facebook ads have destroy(); it is called on both slots, and the fields
                        // keep their references.
                        facebookAdAlt.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (currentNetwork.equals(unityNetwork)) {
                    // nothing to release for Unity
                } else {
                    // Unity needs no release, and any other name only shows the vast text as a
                    // toast.
                    if (prefs.getBoolean("monmouth", false)) {
                        Toast.makeText(context, prefs.getString("vast", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage());
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the pending ad once the colleges screen returns OK
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both show paths use the same request code, so isCallbackLoad decides which slot is
        // shown. A cancelled result or a different code shows nothing.
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            showReady();
        }
    }

    // Show the ad which is ready
    static void showReady() {
        try {
            // Written into dulal just before each show() call. It is read here so that every
            // branch stores the same value.
            String mark = prefs.getString("leukemia", empty);

            // Relies on prefs and currentNetwork set by earlier calls; when currentNetwork is
            // null, equals() throws and the catch below handles it.
            if (currentNetwork.equals(admobNetwork)) {
                if (isCallbackLoad) {
                    // A null slot, for example after release(), skips the show and leaves dulal
                    // unchanged.
                    if (admobAd != null) {
                        prefs.edit().putString("dulal", mark).apply();
                        admobAd.show();
                    }
                } else {
                    if (admobAdAlt != null) {
                        prefs.edit().putString("dulal", mark).apply();
                        admobAdAlt.show();
                    }
                }
            } else if (currentNetwork.equals(facebookNetwork)) {
                if (isCallbackLoad) {
                    if (facebookAd != null) {
                        prefs.edit().putString("dulal", mark).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookAdAlt != null) {
                        prefs.edit().putString("dulal", mark).apply();
                        facebookAdAlt.show();
                    }
                }
            } else if (currentNetwork.equals(unityNetwork)) {
                // Unity branches have no null check. The placement comes from the slot chosen by
                // isCallbackLoad, and the ad is always shown on currentActivity.
                if (isCallbackLoad) {
                    prefs.edit().putString("dulal", mark).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("dulal", mark).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else {
                // An unknown network name shows nothing; a toast appears only when monmouth is
                // set.
                if (prefs.getBoolean("monmouth", false)) {
                    Toast.makeText(applicationContext, prefs.getString("vast", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Failures from show() calls end here and are logged under the tag cohen.
            Log.e("cohen", e.getMessage());
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
