/*
 * Creates each content provider listed in the package's manifest by reflection and attaches it to
 * this application, then runs CymeFen's startup. This matches Android's order, so AppOpenManager
 * and anything else started from CymeFen.onCreate find their providers already attached.
 */
package com.CymeFen.BackgroundEraser.QuoreOther;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * Robolectric's stand-in for the host: Android creates the manifest's providers before
 * Application.onCreate, Robolectric does not. Robolectric uses this class in place of CymeFen.
 */
public class TestCymeFen extends CymeFen {

    @Override
    public void onCreate() {
        try {
            for (ProviderInfo provider : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProvider instance = (ContentProvider) Class.forName(provider.name)
                        .getDeclaredConstructor().newInstance();
                instance.attachInfo(this, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider that cannot be built fails the run at startup rather than later inside
            // the code that needs it.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
