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
    String casts;
    String handmade;
    String tyranny;
    String mubarak;
    String leukemia;
    String excavation;
    String grams;
    String tolerated;
    String glowing;
    String expectedPackage;
    String placeholder;
    String batting;
    String ravens;
    String vatican;
    String receipts;
    String posix;
    String mermaid;
    String tired;
    String charmed;
    String fallbackUrl;
    String baseUrl;
    String mrigankasekhar;
    String steroids;
    String electives;
    int intentFlags;
    long invariant;
    long mile;
    long kraft;
    long raheem;
    long amal;
    long aslesh;
    long aravali;
    AppConfig config;
    long resumeCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Button judgmentsButton;
    Button pranayButton;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        config = new AppConfig();
        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        casts = prefs.getString("casts", "");
        handmade = this.prefs.getString("handmade", "");
        tyranny = this.prefs.getString("tyranny", "");
        mubarak = prefs.getString("mubarak", "");
        leukemia = prefs.getString("leukemia", "");
        excavation = prefs.getString("excavation", "");
        grams = prefs.getString("grams", "");
        tolerated = prefs.getString("tolerated", "");
        glowing = prefs.getString("glowing", "");
        expectedPackage = prefs.getString("expecting", "");
        placeholder = "";
        batting = prefs.getString("batting", "");
        ravens = prefs.getString("ravens", "");
        vatican = prefs.getString("vatican", "");
        receipts = prefs.getString("receipts", "");
        posix = prefs.getString("posix", "");
        mermaid = prefs.getString("mermaid", "");
        tired = prefs.getString("tired", "");
        charmed = prefs.getString("charmed", "");
        fallbackUrl = prefs.getString("miquelon", "");
        baseUrl = prefs.getString("sling", "");
        mrigankasekhar = prefs.getString("mrigankasekhar", "");
        steroids = prefs.getString("steroids", "");
        electives = prefs.getString("electives", "");
        intentFlags = Integer.parseInt(prefs.getString("waterloo", steroids));
        SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
        String placeholder = casts;
        editor.putString("dulal", placeholder);
        editor.apply();
        Gson gson = new Gson();
        String json = prefs.getString("cells", "");
        AppConfig appConfig = gson.fromJson(json, AppConfig.class);
        invariant = prefs.getLong("invariant", 0);
        mile = prefs.getLong("mile", 0);
        kraft = prefs.getLong("kraft", 0);
        raheem = prefs.getLong("raheem", 0);
        amal = prefs.getLong("amal", 0);
        aslesh = prefs.getLong("aslesh", 0);
        aravali = prefs.getLong("aravali", 0);
        setContentView(R.layout.reflector);
        judgmentsButton = (Button) findViewById(R.id.judgments);
        judgmentsButton.setText(prefs.getString("laundry", ""));
        pranayButton = (Button) findViewById(R.id.pranay);
        pranayButton.setText(prefs.getString("bunny", ""));
        judgmentsButton.setOnClickListener(new PrimaryClickListener());
        pranayButton.setOnClickListener(new SecondaryClickListener());
        Button grin = (Button) findViewById(R.id.grin);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.toaster);

        ratingBar.setVisibility(View.GONE);
        grin.setOnClickListener(new CloseClickListener());
        boolean withprogress = false;
        if (appConfig.alpha31 == null) {
            appConfig.alpha31 = "";
        }



        Interstitials.loadSettings(this);
        Placement serviceLimits = new Placement(appConfig.alpha31);

        if (Interstitials.showsToday(this, handmade) < serviceLimits.showsADay && Interstitials.clicksToday(this, handmade) < serviceLimits.clicksADay &&
                prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
            if (Interstitials.countViewAndCheckDue(this, handmade, serviceLimits.viewsBeforeFirst, serviceLimits.showEvery, serviceLimits.chance)) {
                withprogress = true;
            }
        }

        if (Interstitials.showsToday(this, grams) != 0 || withprogress || aslesh >= 1 || aravali >= 5) {
            TextView infotext = (TextView) findViewById(R.id.millennium);

            infotext.setText(prefs.getString("trivial", ""));

        }


        else {
            TextView infotext = (TextView) findViewById(R.id.millennium);

            infotext.setText(prefs.getString("mahogany", ""));
            ratingBar.setVisibility(View.VISIBLE);


            Gson gson2 = new Gson();

            String json2 = prefs.getString("cells", "");
            appConfig = gson2.fromJson(json2, AppConfig.class);

            if (appConfig.alpha32 == null) {
                appConfig.alpha32 = "";
            }
            new Placement(appConfig.alpha32);



            if (((!prefs.getBoolean("lesser", false) || Interstitials.showsToday(this, grams) == 0) && invariant + mile > appConfig.breathing && appConfig.treasure.equals(electives)) || (((kraft + raheem) > 15) && ((invariant + mile) > 1))) {
                Button pranay = (Button) findViewById(R.id.pranay);

                pranay.setVisibility(View.GONE);
                Button judgments = (Button) findViewById(R.id.judgments);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) judgments.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                judgments.setLayoutParams(layoutParams);

                this.editor = prefs.edit();
                this.editor.putLong("aravali", prefs.getLong("aravali", 0) + 1);
                this.editor.apply();
                prefs = this.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                aravali++;
            }
        }


        TextView infodesc = (TextView) findViewById(R.id.julio);

        infodesc.setText(prefs.getString("marilyn", ""));
        TextView text_vgalleries = (TextView) findViewById(R.id.indian);

        text_vgalleries.setText(prefs.getString("touch", ""));

        if (withprogress) {
            Interstitials.selectNetwork(serviceLimits.network);
            Interstitials.loadAndShow(serviceLimits.adUnitId, this, serviceLimits.countdownMillis, handmade);
        }

        if (appConfig.alpha32 == null) {
            appConfig.alpha32 = "";
        }
        Placement serviceLimitsInter = new Placement(appConfig.alpha32);

        if (Interstitials.showsToday(this, tyranny) < serviceLimitsInter.showsADay && Interstitials.clicksToday(this, tyranny) < serviceLimitsInter.clicksADay &&
                prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
            Interstitials.selectNetwork(serviceLimitsInter.network);
            Interstitials.preload(serviceLimitsInter.adUnitId, this, tyranny);
        }


    }

    @Override
    protected void onDestroy() {
        SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
        String placeholder = casts;
        editor.putString("dulal", placeholder);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount += 1;
        boolean result = false;
        if (resumeCount > 1) {
            if (resumeCount > 1) {
                if (getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("dulal", "").equals(mubarak)) {
                    result = true;
                } else if (getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("dulal", "").equals(leukemia)) {
                    if (Interstitials.shownPlacement.equals(handmade)) {
                        result = true;
                    } else {
                        Interstitials.shownPlacement.equals(tyranny);
                    }
                } else if (getSharedPreferences("venkataraman", Context.MODE_PRIVATE).getString("dulal", "").equals(casts)) {
                    result = true;
                }
            }

            if (result) {
                Gson gson = new Gson();
                String json = prefs.getString("cells", "");
                AppConfig appConfig = gson.fromJson(json, AppConfig.class);

                if (appConfig.alpha32 == null) {
                    appConfig.alpha32 = "";
                }
                Placement serviceLimitsResume = new Placement(appConfig.alpha32);

                if (Interstitials.showsToday(this, tyranny) < serviceLimitsResume.showsADay && Interstitials.clicksToday(this, tyranny) < serviceLimitsResume.clicksADay &&
                        prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
                    if (!Interstitials.isPreloadedReady(this)) {
                        Interstitials.selectNetwork(serviceLimitsResume.network);
                        Interstitials.preload(serviceLimitsResume.adUnitId, this, tyranny);
                    } else if (!Interstitials.preloadedPlacement.equals(tyranny)) {
                        Interstitials.release(this);
                        Interstitials.selectNetwork(serviceLimitsResume.network);
                        Interstitials.preload(serviceLimitsResume.adUnitId, this, tyranny);
                    }
                }
            }
            if (!result) {
                SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
                String placeholder = casts;
                editor.putString("dulal", placeholder);
                editor.apply();
                finish();
            } else {
                SharedPreferences.Editor editor2 = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
                String placeholder2 = casts;
                editor2.putString("dulal", placeholder2);
                editor2.apply();
            }


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interstitials.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the package page in the expected store app if installed, otherwise via the fallback
    // URL.
    public void cinnamon(Context context, String packageId) {
        boolean expectedFound = false;
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(charmed + packageId));
        PackageManager packageManager = context.getPackageManager();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(marketIntent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(expectedPackage)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                marketIntent.addFlags(268435456);
                marketIntent.addFlags(2097152);
                marketIntent.addFlags(67108864);
                marketIntent.setComponent(componentName);
                context.startActivity(marketIntent);
                expectedFound = true;
                break;
            }
        }
        if (!expectedFound) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl + packageId)));
        }
    }

    class PrimaryClickListener implements View.OnClickListener {
        AppConfig appConfig;

        PrimaryClickListener() {
            appConfig = new Gson().fromJson(influence.this.prefs.getString("cells", ""), AppConfig.class);
        }

        public void onClick(View v) {

            if (Interstitials.showsToday(influence.this, grams) != 0 || aslesh >= 1 || aravali >= 5) {
                if ((((invariant + mile) % 2 != 0) || !appConfig.mailed.toLowerCase().equals(tolerated)) && !appConfig.mailed.toLowerCase().equals(glowing)) {
                    influence.this.startActivity(new Intent(influence.this,mercer.class));
                } else {
                    Intent i2 = new Intent("android.intent.action.VIEW", Uri.parse(baseUrl + prefs.getString("hires", "")));
                    i2.addFlags(intentFlags);
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("venkataraman", Context.MODE_PRIVATE).edit();
                        String placeholder = excavation;
                        editor.putString("dulal", placeholder);
                        editor.apply();
                        influence.this.startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        influence.this.finish();
                    }
                }
            } else {
                try {
                    influence.this.cinnamon(influence.this, influence.this.getPackageName());
                    editor = prefs.edit();
                    editor.putLong("aslesh", prefs.getLong("aslesh", 0) + 1);
                    editor.apply();
                    prefs = influence.this.getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
                    aslesh++;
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

            if (Interstitials.showsToday(influence.this, tyranny) < serviceLimitsInter.showsADay && Interstitials.clicksToday(influence.this, tyranny) < serviceLimitsInter.clicksADay &&
                    prefs.getLong("aslesh", 0) < 1 && prefs.getBoolean("lesser", false)) {
                if (Interstitials.countViewAndCheckDue(influence.this, tyranny, serviceLimitsInter.viewsBeforeFirst, serviceLimitsInter.showEvery, serviceLimitsInter.chance)) {
                    if (Interstitials.isPreloadedReady(influence.this)) {
                        Interstitials.showPreloaded(influence.this, serviceLimitsInter.countdownMillis, tyranny);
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
            influence.this.finish();
        }
    }
}
