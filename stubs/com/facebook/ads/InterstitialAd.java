// Stand-in for the Audience Network interstitial, which is not rebuilt here: no network; a load
// succeeds at once, a show writes one log line naming the network and the ad unit, and destroy
// drops the ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AudienceNetwork", "show " + placementId);
    }

    public void destroy() {
        loaded = false;
        adListener = null;
    }
}
