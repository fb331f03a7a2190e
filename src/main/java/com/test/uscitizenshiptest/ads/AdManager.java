/*
 * Each construction replaces the single static interstitial with a new ad for the given unit and
 * starts its load. getAd is static too, so any later screen can get that ad, but only once it
 * reports loaded.
 */
package com.test.uscitizenshiptest.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Asks for one interstitial of the given unit and keeps it for the next screen that shows it.
 */
public class AdManager {

    private static InterstitialAd interstitialAd;

    public AdManager(Context context, String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns the interstitial once it has loaded, or null before that or when none was asked for.
     */
    public static InterstitialAd getAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) return interstitialAd;
        return null;
    }
}
