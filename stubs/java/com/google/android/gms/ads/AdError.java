// Stand-in for the ad service's AdError (the ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * The real AdError also takes an error code and a domain; this one keeps only the message.
 */
public class AdError {
    final String message;

    public AdError(String message) {
        this.message = message;
    }
}
