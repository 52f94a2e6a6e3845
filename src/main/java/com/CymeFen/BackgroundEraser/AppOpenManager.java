/*
 * Shows a full-screen app-open ad each time the app process comes to the foreground, and keeps one
 * loaded ad ready for the next time. The constructor registers the instance for per-activity
 * callbacks and for process lifecycle events. The activity callbacks track which activity the ad
 * is shown on, and the process ON_START event runs showAdIfAvailable. When no ad is held, that
 * call requests one through loadAd. Once an ad is dismissed or fails to show, it is dropped and a
 * new load starts, while isShowingAd keeps a second show from starting when one is on screen.
 */
package com.CymeFen.BackgroundEraser;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.CymeFen.BackgroundEraser.QuoreOther.CymeFen;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so the flag is shared by every instance; it is true only between the ad's shown and
     * dismissed callbacks.
     */
    private static boolean isShowingAd = false;

    /**
     * Activity the ad is shown on; set on every start and resume and cleared when any activity is
     * destroyed, so it can be null between those events.
     */
    private Activity currentActivity;

    /**
     * Non-null means an ad is loaded and ready; the show callbacks set it back to null after a
     * dismissal or a failed show.
     */
    private AppOpenAd appOpenAd = null;
    private final CymeFen quoreApp;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(CymeFen app) {
        this.quoreApp = app;
        this.quoreApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {}

    public void onActivityPaused(Activity activity) {}

    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {}

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public void onActivityDestroyed(Activity activity) { currentActivity = null;}


    /**
     * ProcessLifecycleOwner sends ON_START when the process as a whole comes to the foreground, so
     * moving between the app's own activities does not trigger another ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    private AdRequest createAdRequest(){
        return new AdRequest.Builder().build();
    }

    /**
     * Returns at once while an ad is held, so calls from onStart, from the else branch and from
     * the show callbacks do not replace a ready ad.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            // A failed load leaves appOpenAd null, so the next foreground entry takes the else
            // branch of showAdIfAvailable and requests again.
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(this.quoreApp, this.quoreApp.getString(R.string.adopen_id),
                request, 1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        // While an ad is on screen the else branch runs instead, and its loadAd call returns early
        // because the shown ad is still held.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Clearing the ad first is what lets the following loadAd get past its
                            // early return.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                        // After dismissal, as after a failed show, the used ad is dropped and a
                        // fresh one is requested for the next return to the foreground.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }
}
