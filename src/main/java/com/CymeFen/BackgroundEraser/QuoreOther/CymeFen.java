/*
 * Application subclass whose only startup work is creating one AppOpenManager with the
 * application; the instance is not kept in a field.
 */
package com.CymeFen.BackgroundEraser.QuoreOther;

import android.app.Application;

import com.CymeFen.BackgroundEraser.AppOpenManager;

/**
 * The Application. Its AppOpenManager registers itself and shows an app-open ad each time the app
 * comes back to the foreground.
 */
public class CymeFen extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
