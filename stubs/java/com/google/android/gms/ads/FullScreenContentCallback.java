// Stand-in for the ad service's FullScreenContentCallback (the ad service is not rebuilt).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad is shown. */
    public void c() {
    }

    /** The ad is dismissed. */
    public void a() {
    }
}
