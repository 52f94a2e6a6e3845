// Stand-in for the crop library's UCrop (not served): starts UCropActivity, which crops nothing.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Intent cropIntent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop uCrop = new UCrop();
        uCrop.cropIntent.setData(source);
        uCrop.cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
        return uCrop;
    }

    /** Options only style the crop screen, and the stand-in shows none. */
    public UCrop withOptions(Options options) {
        return this;
    }

    /** Starts the crop screen for result, with request code 69. */
    public void start(Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The error of a crop that returned RESULT_ERROR. */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** The output of a crop that returned RESULT_OK. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        /** A colour of the crop screen. */
        public void b(int color) {
        }
    }
}
