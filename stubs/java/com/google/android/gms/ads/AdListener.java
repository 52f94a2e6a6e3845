// Stand-in for the ad service's AdListener (the ad service is not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void K() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
