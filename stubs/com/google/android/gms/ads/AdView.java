// Stand-in for the Google Mobile Ads service, which no registry here serves: it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout: it keeps the request it is given and draws nothing. */
public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** True once a request is given: with nothing to fetch, it never finishes. */
    public boolean isLoading() {
        return request != null;
    }
}
