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
 * All state lives in static fields shared by every caller, so each load call replaces the
 * activity, placement and ad that the other methods read. autonomous() fills one slot (admobAd,
 * facebookAd, tamil) and designer() fills another (hancock, facebookAdAlt, detection);
 * isCallbackLoad tells intense() which slot to show.
 */
public class keynote {
    private static String empty;
    public static String shishir;
    private static SharedPreferences prefs;
    private static String dateSeparator;

    private static Context activityContext;
    private static String facebookNetwork;
    private static String unityNetwork;
    private static String admobNetwork;
    private static String currentNetwork;
    private static Context applicationContext;
    private static Activity currentActivity;
    private static AdRequest adRequest;
    private static boolean isCallbackLoad;
    private static String errorSuffix;

    private static com.facebook.ads.InterstitialAd facebookAd;
    private static InterstitialAd admobAd;
    /**
     * Counts load calls since another() first ran; allies() reports nothing ready while it is
     * zero.
     */
    private static int loadCount;

    public static String tamil = "";
    public static String implement = "";
    public static String sectional;

    private static Activity hostActivity;
    private static String requestCodeText;
    private static int activityRequestCode;
    public static String jaws;
    private static String pendingSignal;

    // Fields used by designer()
    public static String deeptiman;
    public static InterstitialAd hancock;
    private static com.facebook.ads.InterstitialAd facebookAdAlt;
    public static String cuban = "";
    public static String detection = "";

    // Selects the ad network by name
    public static void wight(String network) {
        // Later comparisons against the network names read from preferences are exact, so those
        // stored names must be lower case to match. A null name throws here.
        currentNetwork = network.toLowerCase();
    }

    // Loads the network names and settings from preferences once
    public static void another(Activity context) {
        // Runs only once per process: after the first call facebookNetwork is non-null and the
        // stored values are not re-read. followed(), igor() and the counters use dateSeparator and
        // empty, which stay null until this has run.
        if (facebookNetwork == null) {
            prefs = context.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

            loadCount = 0;
            empty = "";

            errorSuffix = prefs.getString("batting", empty);
            requestCodeText = prefs.getString("powder", empty);
            facebookNetwork = prefs.getString("competency", empty);
            admobNetwork = prefs.getString("tolerance", empty);
            unityNetwork = prefs.getString("cultures", empty);

            // The request code comes from "elliott", falling back to the "powder" text; an empty
            // or non-numeric value throws NumberFormatException here.
            activityRequestCode = Integer.parseInt(prefs.getString("elliott", requestCodeText));

            dateSeparator = "-";
        }
    }

    /**
     * Today's request count for a placement, as incremented by gyms() and deepan().
     */
    public static long followed(Activity activity, String placementKey) {
        // java.sql.Date prints yyyy-mm-dd, so removing the separator gives a yyyymmdd day stamp;
        // each placement's count therefore starts again at zero on a new day.
        String counterKey = "signal" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placementKey;
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        return prefs.getLong(counterKey, 0);
    }

    /**
     * Today's count for a placement under the "copies" prefix, as incremented by the ad click,
     * leave-app and Unity finish callbacks.
     */
    public static long igor(Activity activity, String placementKey) {
        String counterKey = "copies" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placementKey;
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        return prefs.getLong(counterKey, 0);
    }

    // Counts a view and decides whether an ad is due now
    public static Boolean nishad(Activity activity, String placementKey, Long minSignal, Long showStep, Long maxShows) {
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String glanceKey = "glance" + placementKey;
        Long currentSignal = prefs.getLong(glanceKey, 0) + 1;
        editor.putLong(glanceKey, currentSignal);
        editor.apply();

        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        Long currentShow = prefs.getLong("stroke" + placementKey, 0);
        // Subtracting one more than minSignal makes the first view past the threshold land on
        // remainder 0.
        Long remainder = currentSignal - minSignal - 1;

        if (currentSignal > minSignal && remainder % showStep == 0 && currentShow < maxShows) {
            return true;
        }

        return false;
    }

    /**
     * Loads an interstitial and shows it as soon as it is ready. If wight() has not been called,
     * currentNetwork is null and the exception is caught below.
     */
    public static void autonomous(String requestId, Activity context, Long signalCount, String placementKey) {
        prefs = context.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        try {
            currentActivity = context;
            activityContext = currentActivity;
            jaws = placementKey;
            sectional = placementKey;

            pendingSignal = pendingSignal;

            // Any load attempt counts, whether or not an ad later arrives.
            loadCount++;

            if (currentNetwork.equals(admobNetwork)) {
                admobAd = new InterstitialAd(context);
                admobAd.setAdUnitId(requestId);
                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (admobAd != null) {
                            // Goes through deepan() so the request is counted and the colleges
                            // screen can run before the ad is shown.
                            deepan(currentActivity, signalCount, placementKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);

                        // Error toasts appear only when the "monmouth" preference is true;
                        // otherwise errors go to standard output alone.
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

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + jaws;
                        // Each event bumps two counters for today: one for this placement and one
                        // whose suffix is read from the "grams" preference.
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
                admobAd.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetwork)) {
                facebookAd = new com.facebook.ads.InterstitialAd(context, requestId);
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
                            deepan(currentActivity, signalCount, placementKey);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + jaws;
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
                facebookAd.loadAd();
            } else if (currentNetwork.equals(unityNetwork)) {
                // requestId holds "gameId#placementId"
                String[] separated = requestId.split("#");
                implement = "";
                tamil = "";

                if (separated.length == 2) {
                    implement = separated[0];
                    tamil = separated[1];

                    // If the placement is already ready, it goes on as the ready callback does.
                    if (!UnityAds.isReady(tamil)) {
                        UnityAds.initialize(currentActivity, implement, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // The listener fires for every placement, so only the one
                                // requested here is shown.
                                if (placementId.equals(tamil)) {
                                    deepan(currentActivity, signalCount, placementKey);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // COMPLETED and ERROR are both counted, while SKIPPED is not.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + jaws;
                                    editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                                    String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                                    editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + jaws;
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
                    } else {
                        deepan(currentActivity, signalCount, placementKey);
                    }
                } else {
                    if (prefs.getBoolean("monmouth", false)) {
                        Toast.makeText(activityContext, prefs.getString("vast", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Preloads an interstitial that is shown later through gyms()
    public static void designer(String requestId, Activity context, String placementKey) {
        prefs = context.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        try {
            currentActivity = context;
            activityContext = currentActivity;

            pendingSignal = pendingSignal;
            // deeptiman is the placement the listeners below count against, so a later designer()
            // call redirects counts from earlier ads.
            deeptiman = placementKey;
            sectional = placementKey;

            loadCount++;

            if (currentNetwork.equals(admobNetwork)) {
                hancock = new InterstitialAd(context);
                hancock.setAdUnitId(requestId);
                adRequest = new AdRequest.Builder().build();
                hancock.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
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

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + deeptiman;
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
                hancock.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetwork)) {
                facebookAdAlt = new com.facebook.ads.InterstitialAd(context, requestId);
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

                        String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + deeptiman;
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
                // requestId holds "gameId#placementId"
                String[] separated = requestId.split("#");
                cuban = "";
                detection = "";

                // Exactly one "#" is required; with any other count of parts no Unity ad is
                // prepared and no message is shown.
                if (separated.length == 2) {
                    cuban = separated[0];
                    detection = separated[1];

                    // If the placement is already ready, initialization is skipped and allies()
                    // still sees it as ready.
                    if (!UnityAds.isReady(detection)) {
                        UnityAds.initialize(currentActivity, cuban, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + deeptiman;
                                    editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

                                    String totalKey = "copies" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
                                    editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

                                    String dayCountKey = "copies" + currentDate.replace(dateSeparator, empty) + deeptiman;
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
                if (prefs.getBoolean("monmouth", false)) {
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("vast", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Whether the ad preloaded by designer() is ready for this activity
    public static boolean allies(Activity activity) {
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // An ad preloaded for one activity class is reported as not ready for any other.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            if (loadCount == 0) {
                return false;
            }

            if (currentNetwork.equals(admobNetwork)) {
                if (hancock == null) {
                    return false;
                }
                return hancock.isLoaded();
            } else if (currentNetwork.equals(facebookNetwork)) {
                if (facebookAdAlt == null) {
                    return false;
                }
                return facebookAdAlt.isAdLoaded();
            } else if (currentNetwork.equals(unityNetwork)) {
                // Checks designer()'s placement in detection; tamil and implement belong to the
                // autonomous() slot.
                return UnityAds.isReady(detection);
            } else {
                if (prefs.getBoolean("monmouth", false)) {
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
    public static void gyms(Activity activity, long signalCount, String placementKey) {
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // Selects the designer() slot for intense().
        isCallbackLoad = false;
        try {
            hostActivity = activity;
            applicationContext = hostActivity.getApplicationContext();

            // Showing is refused for a different activity class than the one that preloaded, and
            // then nothing is counted. A null currentActivity throws here and is caught below.
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("monmouth", false)) {
                    Toast.makeText(applicationContext, prefs.getString("released", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            shishir = placementKey;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

            // Same two per-day counters as the click counters, but under the "signal" prefix.
            String dayCountKey = "signal" + currentDate.replace(dateSeparator, empty) + placementKey;
            editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

            String totalKey = "signal" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
            editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

            // A nonzero signalCount routes through the colleges screen first; affidavit() shows
            // the ad only when that request code returns RESULT_OK.
            if (signalCount != 0) {
                // Start activity for result
                Intent colleges = new Intent(applicationContext, colleges.class);
                // Set parameters in returned activity
                colleges.putExtra("claims", signalCount);
                colleges.putExtra("maternity", prefs.getString("maternity", empty));
                // Start returned activity
                hostActivity.startActivityForResult(colleges, activityRequestCode);
            } else {
                intense();
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Same as gyms() for the ad loaded by autonomous(), called once it has loaded
    public static void deepan(Activity activity, long signalCount, String placementKey) {
        prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

        // Selects the autonomous() slot for intense().
        isCallbackLoad = true;
        try {
            shishir = placementKey;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();

            String dayCountKey = "signal" + currentDate.replace(dateSeparator, empty) + placementKey;
            editor.putLong(dayCountKey, prefs.getLong(dayCountKey, 0) + 1);

            String totalKey = "signal" + currentDate.replace(dateSeparator, empty) + prefs.getString("grams", empty);
            editor.putLong(totalKey, prefs.getLong(totalKey, 0) + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);

            if (signalCount != 0) {
                // Start activity for result
                prefs.edit().putString("dulal", prefs.getString("mubarak", empty)).apply();
                Intent colleges = new Intent(activityContext, colleges.class);
                // Set parameters in returned activity
                colleges.putExtra("claims", signalCount);
                colleges.putExtra("maternity", prefs.getString("maternity", empty));
                // Start returned activity
                currentActivity.startActivityForResult(colleges, activityRequestCode);
            } else {
                intense();
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Releases the loaded interstitials
    public static void unlimited(Activity context) {
        try {
            if (currentNetwork != null) {
                if (currentNetwork.equals(admobNetwork)) {
                    if (hancock != null) {
                        hancock = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }
                } else if (currentNetwork.equals(facebookNetwork)) {
                    if (facebookAdAlt != null) {
                        facebookAdAlt.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (currentNetwork.equals(unityNetwork)) {
                    // nothing to release for Unity
                } else {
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
    static void affidavit(int requestCode, int resultCode, Intent data) {
        // Any other request code or result, including a cancelled colleges screen, leaves the ad
        // unshown.
        if (requestCode == activityRequestCode && resultCode == Activity.RESULT_OK) {
            intense();
        }
    }

    // Show the ad which is ready
    static void intense() {
        try {
            String mark = prefs.getString("leukemia", empty);

            if (currentNetwork.equals(admobNetwork)) {
                if (isCallbackLoad) {
                    if (admobAd != null) {
                        // "dulal" is written just before each show so it holds the "leukemia"
                        // value while the ad is on screen.
                        prefs.edit().putString("dulal", mark).apply();
                        admobAd.show();
                    }
                } else {
                    if (hancock != null) {
                        prefs.edit().putString("dulal", mark).apply();
                        hancock.show();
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
                if (isCallbackLoad) {
                    prefs.edit().putString("dulal", mark).apply();
                    // The Unity branches show without a readiness check, unlike the null checks
                    // above.
                    UnityAds.show(currentActivity, tamil);
                } else {
                    prefs.edit().putString("dulal", mark).apply();
                    UnityAds.show(currentActivity, detection);
                }
            } else {
                if (prefs.getBoolean("monmouth", false)) {
                    Toast.makeText(applicationContext, prefs.getString("vast", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("cohen", e.getMessage());
            if (prefs.getBoolean("monmouth", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
