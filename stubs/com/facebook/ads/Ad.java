// Stand-in for Audience Network (see InterstitialAd): any ad.
package com.facebook.ads;

public interface Ad {
}
