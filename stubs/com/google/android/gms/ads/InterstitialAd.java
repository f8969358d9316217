// Stand-in for the Google Mobile Ads service, which no registry here serves: it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: loading makes one ready; showing uses it up and, as nothing is drawn, closes it. */
public class InterstitialAd {

    private AdListener adListener = new AdListener() { };
    private AdRequest readyAd;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        readyAd = request;
    }

    public boolean isLoaded() {
        return readyAd != null;
    }

    public void show() {
        if (readyAd != null) {
            readyAd = null;
            adListener.onAdClosed();
        }
    }
}
