// Stand-in for the Google Mobile Ads service, which no registry here serves: it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** The ad service's start: the stand-in has nothing to start. */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
