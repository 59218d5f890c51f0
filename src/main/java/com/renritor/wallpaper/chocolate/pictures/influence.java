/*
 * Drives a prompt screen whose texts, button labels, markers and URLs all come from the
 * "venkataraman" preferences, together with a JSON AppConfig stored under "cells". onCreate loads
 * these values and usage counters, then picks one of two info texts. In the second case it shows a
 * rating bar and may hide the secondary button. It may also show or preload interstitials, within
 * per-placement daily show and click limits parsed by Placement. The button listeners open mercer,
 * a promotion URL, a store page or a preloaded interstitial, or else finish. The "dulal"
 * preference records which screen was opened last. On every resume after the first, onResume
 * checks it against known markers, finishes when none matches, and then resets it to
 * influenceMarker.
 */
package com.renritor.wallpaper.chocolate.pictures;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class influence extends Activity {
    String influenceMarker;
    String influencePlacement;
    String influenceSecondaryPlacement;
    /**
     * Holds the same "mubarak" value that colleges copies into "dulal", so matching it on resume
     * means colleges was shown.
     */
    String countdownMarker;
    String adMarker;
    String promotionMarker;
    String allPlacements;
    String alternateMode;
    String promotionMode;
    String expectedPackage;
    String placeholder;
    String errorSuffix;
    String imageType;
    String dot;
    String receipts;
    String pathSeparator;
    String shareExtension;
    String saveExtension;
    String storeUriPrefix;
    String fallbackUrl;
    String baseUrl;
    String mrigankasekhar;
    String promotionFlags;
    String electives;
    int intentFlags;
    /**
     * Loaded from "invariant" and "mile"; their sum is compared with AppConfig thresholds to
     * decide whether to hide the secondary button and which primary action to take.
     */
    long setsThisLaunch;
    long savesThisLaunch;
    long totalSets;
    long totalSaves;
    long launches;
    /**
     * Loaded from "aslesh" and raised after each store open. Once it is 1 or more, every ad
     * condition here is false and the first text branch is used.
     */
    long storeOpens;
    /**
     * Loaded from "aravali" and raised each time the secondary button is hidden; a value of 5 or
     * more forces the first text branch.
     */
    long secondaryHidden;
    AppConfig config;
    /**
     * Counts onResume calls; the first one directly follows onCreate and is ignored.
     */
    long resumeCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button primaryButton;
    Button secondaryButton;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        config = new AppConfig();
        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        influenceMarker = prefs.getString("casts", "");
        influencePlacement = this.prefs.getString("handmade", "");
        influenceSecondaryPlacement = this.prefs.getString("tyranny", "");
        countdownMarker = prefs.getString("mubarak", "");
        adMarker = prefs.getString("leukemia", "");
        promotionMarker = prefs.getString("excavation", "");
        allPlacements = prefs.getString("grams", "");
        alternateMode = prefs.getString("tolerated", "");
        promotionMode = prefs.getString("glowing", "");
        expectedPackage = prefs.getString("expecting", "");
        placeholder = "";
        errorSuffix = prefs.getString("batting", "");
        imageType = prefs.getString("ravens", "");
        dot = prefs.getString("vatican", "");
        receipts = prefs.getString("receipts", "");
        pathSeparator = prefs.getString("posix", "");
        shareExtension = prefs.getString("mermaid", "");
        saveExtension = prefs.getString("tired", "");
        storeUriPrefix = prefs.getString("charmed", "");
        fallbackUrl = prefs.getString("miquelon", "");
        baseUrl = prefs.getString("sling", "");
        mrigankasekhar = prefs.getString("mrigankasekhar", "");
        promotionFlags = prefs.getString("steroids", "");
        electives = prefs.getString("electives", "");
        // Falls back to the "steroids" string when "waterloo" is absent. parseInt throws
        // NumberFormatException if the chosen string is not an integer, for example when both are
        // empty.
        intentFlags = Integer.parseInt(prefs.getString("waterloo", promotionFlags));
        SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
        // Marks this screen as the last one opened, so a resume with no other screen in between
        // still matches influenceMarker.
        editor.putString("dulal", influenceMarker);
        editor.apply();
        Gson gson = new Gson();
        String json = prefs.getString("cells", "");
        AppConfig appConfig = gson.fromJson(json, AppConfig.class);
        setsThisLaunch = prefs.getLong("invariant", 0);
        savesThisLaunch = prefs.getLong("mile", 0);
        totalSets = prefs.getLong("kraft", 0);
        totalSaves = prefs.getLong("raheem", 0);
        launches = prefs.getLong("amal", 0);
        storeOpens = prefs.getLong("aslesh", 0);
        secondaryHidden = prefs.getLong("aravali", 0);
        setContentView(R.layout.reflector);
        primaryButton = findViewById(R.id.judgments);
        primaryButton.setText(prefs.getString("laundry", ""));
        secondaryButton = findViewById(R.id.pranay);
        secondaryButton.setText(prefs.getString("bunny", ""));
        primaryButton.setOnClickListener(new PrimaryClickListener());
        secondaryButton.setOnClickListener(new SecondaryClickListener());
        Button closeButton = findViewById(R.id.grin);

        RatingBar ratingBar = findViewById(R.id.toaster);

        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener());
        boolean adDue = false;
        // Placement is built from alpha31, so null is replaced with an empty string first.
        if (appConfig.alpha31 == null) {
            appConfig.alpha31 = "";
        }



        Interstitials.loadSettings(this);
        Placement serviceLimits = new Placement(appConfig.alpha31);

        // The first ad needs four things: today's shows and clicks for influencePlacement below
        // the Placement limits, no store open recorded in "aslesh", and "lesser" set to true.
        if (Interstitials.showsToday(this, influencePlacement) < serviceLimits.showsADay && Interstitials.clicksToday(this, influencePlacement) < serviceLimits.clicksADay &&
                prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
            // Even inside the limits, the ad is only due when countViewAndCheckDue returns true
            // for the views-before-first, show-every and chance values.
            if (Interstitials.countViewAndCheckDue(this, influencePlacement, serviceLimits.viewsBeforeFirst, serviceLimits.showEvery, serviceLimits.chance)) {
                adDue = true;
            }
        }

        // Any show today for allPlacements, an ad due now, a store open, or five or more hides
        // selects the "trivial" text and no rating bar. Otherwise the "mahogany" text is shown
        // with the rating bar.
        if (Interstitials.showsToday(this, allPlacements) != 0 || adDue || storeOpens >= 1 || secondaryHidden >= 5) {
            TextView infotext = findViewById(R.id.millennium);

            infotext.setText(prefs.getString("trivial", ""));

        }


        else {
            TextView infotext = findViewById(R.id.millennium);

            infotext.setText(prefs.getString("mahogany", ""));
            ratingBar.setVisibility(View.VISIBLE);


            Gson gson2 = new Gson();

            String json2 = prefs.getString("cells", "");
            appConfig = gson2.fromJson(json2, AppConfig.class);

            if (appConfig.alpha32 == null) {
                appConfig.alpha32 = "";
            }
            new Placement(appConfig.alpha32);



            // Two cases hide the secondary button. First: either "lesser" is false or there were
            // no shows today, this launch's sets plus saves exceed breathing, and treasure equals
            // electives. Second: the lifetime total exceeds 15 while this launch has more than 1.
            // For example, totals of 10 + 6 with 1 + 1 this launch give 16 > 15 and 2 > 1, so the
            // button is hidden.
            if (((!prefs.getBoolean("lesser", false) || Interstitials.showsToday(this, allPlacements) == 0) && setsThisLaunch + savesThisLaunch > appConfig.breathing && appConfig.treasure.equals(electives)) || (((totalSets + totalSaves) > 15) && ((setsThisLaunch + savesThisLaunch) > 1))) {
                Button secondary = findViewById(R.id.pranay);

                secondary.setVisibility(View.GONE);
                Button primary = findViewById(R.id.judgments);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primary.getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, so the primary button is centered
                // alone once the secondary one is gone.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primary.setLayoutParams(layoutParams);

                this.editor = prefs.edit();
                this.editor.putLong("aravali", prefs.getLong("aravali", 0) + 1);
                this.editor.apply();
                prefs = this.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                secondaryHidden++;
            }
        }


        TextView infodesc = findViewById(R.id.julio);

        infodesc.setText(prefs.getString("marilyn", ""));
        TextView actionText = findViewById(R.id.indian);

        actionText.setText(prefs.getString("touch", ""));

        // The ad is shown only after all texts are set, using the network and ad unit from the
        // first Placement.
        if (adDue) {
            Interstitials.selectNetwork(serviceLimits.network);
            Interstitials.loadAndShow(serviceLimits.adUnitId, this, serviceLimits.countdownMillis, influencePlacement);
        }

        if (appConfig.alpha32 == null) {
            appConfig.alpha32 = "";
        }
        Placement serviceLimitsInter = new Placement(appConfig.alpha32);

        // Uses the same conditions, but with alpha32's limits and the secondary placement. It
        // preloads an ad so SecondaryClickListener can show it without waiting.
        if (Interstitials.showsToday(this, influenceSecondaryPlacement) < serviceLimitsInter.showsADay && Interstitials.clicksToday(this, influenceSecondaryPlacement) < serviceLimitsInter.clicksADay &&
                prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
            Interstitials.selectNetwork(serviceLimitsInter.network);
            Interstitials.preload(serviceLimitsInter.adUnitId, this, influenceSecondaryPlacement);
        }


    }

    @Override
    protected void onDestroy() {
        // Resets the marker so a later instance does not inherit another screen's value.
        SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
        editor.putString("dulal", influenceMarker);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount += 1;
        boolean result = false;
        // Skips the first resume, which comes straight after onCreate and has no returning screen
        // to check.
        if (resumeCount > 1) {
            if (resumeCount > 1) {
                // "dulal" equal to countdownMarker means colleges ran, because colleges copies
                // that value into "dulal".
                if (getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("dulal", "").equals(countdownMarker)) {
                    result = true;
                } else if (getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("dulal", "").equals(adMarker)) {
                    // Returning from an ad keeps the screen only when the shown placement was
                    // influencePlacement.
                    if (Interstitials.shownPlacement.equals(influencePlacement)) {
                        result = true;
                    } else {
                        Interstitials.shownPlacement.equals(influenceSecondaryPlacement);
                    }
                } else if (getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("dulal", "").equals(influenceMarker)) {
                    result = true;
                }
            }

            // When the screen stays, the secondary-placement preload is refreshed. A new ad is
            // preloaded if none is ready, or the ready one is released and replaced if it belongs
            // to another placement.
            if (result) {
                Gson gson = new Gson();
                String json = prefs.getString("cells", "");
                AppConfig appConfig = gson.fromJson(json, AppConfig.class);

                if (appConfig.alpha32 == null) {
                    appConfig.alpha32 = "";
                }
                Placement serviceLimitsResume = new Placement(appConfig.alpha32);

                if (Interstitials.showsToday(this, influenceSecondaryPlacement) < serviceLimitsResume.showsADay && Interstitials.clicksToday(this, influenceSecondaryPlacement) < serviceLimitsResume.clicksADay &&
                        prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
                    if (!Interstitials.isPreloadedReady(this)) {
                        Interstitials.selectNetwork(serviceLimitsResume.network);
                        Interstitials.preload(serviceLimitsResume.adUnitId, this, influenceSecondaryPlacement);
                    } else if (!Interstitials.preloadedPlacement.equals(influenceSecondaryPlacement)) {
                        Interstitials.release(this);
                        Interstitials.selectNetwork(serviceLimitsResume.network);
                        Interstitials.preload(serviceLimitsResume.adUnitId, this, influenceSecondaryPlacement);
                    }
                }
            }
            // An unrecognized marker closes the screen. Both paths reset "dulal" to
            // influenceMarker, so the next resume must again be explained by a newly opened
            // screen.
            if (!result) {
                SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
                editor.putString("dulal", influenceMarker);
                editor.apply();
                finish();
            } else {
                SharedPreferences.Editor editor2 = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
                editor2.putString("dulal", influenceMarker);
                editor2.apply();
            }


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to Interstitials; super is not called.
        Interstitials.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the package page in the expected store app if installed, otherwise via the fallback URL.
    public void openStorePage(Context context, String packageId) {
        boolean expectedFound = false;
        // The URI is storeUriPrefix followed by the package id. Only a handler from
        // expectedPackage is targeted explicitly, and it is launched in a new or reset task with
        // the activities above it cleared.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUriPrefix + packageId));
        PackageManager packageManager = context.getPackageManager();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(marketIntent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(expectedPackage)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);
                context.startActivity(marketIntent);
                expectedFound = true;
                break;
            }
        }
        // When no handler matches, the fallback URL is opened. If nothing can view it,
        // startActivity throws ActivityNotFoundException, which PrimaryClickListener catches.
        if (!expectedFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl + packageId)));
        }
    }

    class PrimaryClickListener implements View.OnClickListener {
        AppConfig appConfig;

        PrimaryClickListener() {
            // AppConfig is parsed once, when the listener is created in onCreate, so later changes
            // to "cells" are not seen by onClick.
            appConfig = new Gson().fromJson(influence.this.prefs.getString("cells", ""), AppConfig.class);
        }

        public void onClick(View v) {

            // Uses the same test as the text choice in onCreate, but without adDue. It separates
            // the mercer and promotion actions from the store action.
            if (Interstitials.showsToday(influence.this, allPlacements) != 0 || storeOpens >= 1 || secondaryHidden >= 5) {
                // Opens mercer unless mailed (lowercased) equals promotionMode, or it equals
                // alternateMode while sets plus saves is even. For example, with alternateMode
                // matching, 2 goes to the promotion and 3 goes to mercer.
                if ((((setsThisLaunch + savesThisLaunch) % 2 != 0) || !appConfig.mailed.toLowerCase().equals(alternateMode)) && !appConfig.mailed.toLowerCase().equals(promotionMode)) {
                    influence.this.startActivity(new Intent(influence.this,mercer.class));
                } else {
                    Intent promotion = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl + prefs.getString("hires", "")));
                    promotion.addFlags(intentFlags);
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
                        // The marker is written before the launch. onResume keeps the screen only
                        // for countdownMarker, adMarker or influenceMarker, so returning from the
                        // promotion finishes this screen unless promotionMarker equals one of
                        // those.
                        editor.putString("dulal", promotionMarker);
                        editor.apply();
                        influence.this.startActivity(promotion);
                    } catch (ActivityNotFoundException e) {
                        // Without an app to open the promotion URL, the screen simply closes.
                        influence.this.finish();
                    }
                }
            } else {
                try {
                    influence.this.openStorePage(influence.this, influence.this.getPackageName());
                    editor = prefs.edit();
                    // The store open is counted only after openStorePage returns without throwing.
                    // Any count of 1 or more then disables every ad condition on this screen.
                    editor.putLong("aslesh", prefs.getLong("aslesh", 0) + 1);
                    editor.apply();
                    prefs = influence.this.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    // The field is raised as well, so the next click takes the first branch
                    // (mercer or promotion) instead of reopening the store.
                    storeOpens++;
                } catch (ActivityNotFoundException e2) {
                    influence.this.finish();
                }
            }
        }
    }

    class SecondaryClickListener implements View.OnClickListener {
        SecondaryClickListener() {
        }

        public void onClick(View v) {

            Gson gson = new Gson();

            AppConfig appConfig = gson.fromJson(prefs.getString("cells", ""), AppConfig.class);

            if (appConfig.alpha32 == null) {
                appConfig.alpha32 = "";
            }
            Placement serviceLimitsInter = new Placement(appConfig.alpha32);

            // Uses the same limits as the preload in onCreate and onResume. Every outcome except a
            // ready, due ad ends in finish.
            if (Interstitials.showsToday(influence.this, influenceSecondaryPlacement) < serviceLimitsInter.showsADay && Interstitials.clicksToday(influence.this, influenceSecondaryPlacement) < serviceLimitsInter.clicksADay &&
                    prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
                if (Interstitials.countViewAndCheckDue(influence.this, influenceSecondaryPlacement, serviceLimitsInter.viewsBeforeFirst, serviceLimitsInter.showEvery, serviceLimitsInter.chance)) {
                    if (Interstitials.isPreloadedReady(influence.this)) {
                        // Shows the ad preloaded for influenceSecondaryPlacement, using the
                        // countdown length from Placement.
                        Interstitials.showPreloaded(influence.this, serviceLimitsInter.countdownMillis, influenceSecondaryPlacement);
                    } else {
                        influence.this.finish();
                    }
                } else {
                    influence.this.finish();
                }
            } else {
                influence.this.finish();
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {
        CloseClickListener() {
        }

        public void onClick(View v) {
            // Close ends the screen directly; onDestroy then resets "dulal".
            influence.this.finish();
        }
    }
}
