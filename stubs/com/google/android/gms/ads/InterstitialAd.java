// Stand-in for the ads SDK's full-screen ad (an outside service, not rebuilt here): it loads as soon
// as it is asked to, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Without a unit id this stays unloaded, whereas the SDK throws.
        loaded = adUnitId != null && request != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
