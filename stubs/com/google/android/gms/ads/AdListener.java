// Stand-in for the Google Mobile Ads service, which no registry here serves: it fetches nothing.
package com.google.android.gms.ads;

/** Callbacks of an ad; the stand-in reports only the closing of a shown interstitial. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
