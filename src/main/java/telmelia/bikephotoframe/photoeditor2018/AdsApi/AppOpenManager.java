/*
 * Shows an app-open ad each time the app returns to the foreground, and keeps one ready between
 * returns. The constructor registers the object for activity callbacks, which keep currentActivity
 * pointing at the activity in front, and for process lifecycle events, which call onStart. onStart
 * shows the cached ad when isAdAvailable says it is fresh and isShowingAd is false; otherwise it
 * asks loadAd for a new one. The load callback stores the ad and its load time, which
 * isAdAvailable reads, so a newly loaded ad is shown only on a later return.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import telmelia.bikephotoframe.photoeditor2018.ApplicationManager;

import d.e.b.a.e.a.a20;
import d.e.b.a.e.a.ah;
import d.e.b.a.e.a.an;
import d.e.b.a.e.a.bq;
import d.e.b.a.e.a.cq;
import d.e.b.a.e.a.in;
import d.e.b.a.e.a.mo;
import d.e.b.a.e.a.pn;
import d.e.b.a.e.a.rm;
import d.e.b.a.e.a.rn;
import d.e.b.a.e.a.sm;

import java.util.Date;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so it is shared by every instance; only AppOpenAdShowCallback sets or clears it.
     */
    public static boolean isShowingAd = false;

    public final ApplicationManager application;

    /**
     * Set by onAdLoaded; a failed load leaves the previous value in place.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Wall-clock milliseconds of the last successful load; before the first one it is 0 and
     * appOpenAd is null, so isAdAvailable returns false.
     */
    public long loadTime = 0L;

    /**
     * The activity in front; null once it is destroyed, until another one starts or resumes.
     * Static, so AdHelper's back-key helpers can close it.
     */
    public static Activity currentActivity;

    /**
     * Constructor to initialize the AppOpenManager.
     * Registers the Activity Lifecycle Callbacks and the ProcessLifecycleOwner in the Application instance.
     */
    public AppOpenManager(ApplicationManager myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // The process lifecycle reports ON_START once when the app's first visible activity
        // starts, so onStart runs on each return to the foreground, not on every activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Requests one app-open ad unless a fresh one is cached; the result arrives later through
     * loadCallback, not as a return value.
     */
    public void loadAd() {
        // Do not load an ad if a fresh unused one is available.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenManager.this.appOpenAd = appOpenAd;

                Log.e("TAG", "onAdLoaded: " );
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Nothing is stored and no retry is scheduled here; the next onStart without a
                // fresh ad calls loadAd again.
                Log.e("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());

            }
        };
        bq requestBuilder = new bq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        cq request = new cq(requestBuilder);
        ApplicationManager context = application;
        String adUnitId = Admob_Key.openAdId;
        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
        d.e.b.a.a.y.a_2.e(context, "Context cannot be null.");
        d.e.b.a.a.y.a_2.e(adUnitId, "adUnitId cannot be null.");
        a20 adapterCreator = new a20();
        rm requestFactory = rm.a;
        try {
            sm adSize = sm.d();
            pn clientApi = rn.a.c;
            mo adManager = (mo) new in(clientApi, context, adSize, adUnitId, adapterCreator).d(context, false);
            // Portrait orientation.
            an orientation = new an(1);
            // If no manager object comes back, no request is sent and neither load callback runs.
            if (adManager != null) {
                adManager.k2(orientation);
                adManager.v0(new ah(callback, adUnitId));
                adManager.T(requestFactory.a(context, request));
            }
        } catch (RemoteException e) {
            // The exception is logged and swallowed, so the caller sees no error and the next
            // onStart tries again.
            d.e.b.a.a.y.a_2.L3("#007 Could not call remote method.", e);
        }
    }

    /**
     * Example: an ad loaded 3 hours ago gives 10800000 ms, below 14400000, so it is available; at
     * 5 hours, 18000000 ms, it is not.
     */
    public boolean isAdAvailable() {
        // An ad loaded more than four hours ago is treated as expired.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if(!isShowingAd && isAdAvailable()) {
            Log.e("AppOpenManager", "Will show ad.");

            AppOpenAdShowCallback fullScreenContentCallback = new AppOpenAdShowCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }
        else {
            Log.e("AppOpenManager", "Can not show ad.");
            // Also reached while an ad is on screen; if the cached ad is still fresh then, loadAd
            // returns without requesting another.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume as well, so an activity that was only paused, not stopped, becomes current
        // again when it comes back.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only for the current activity, so destroying a background activity keeps the
        // reference to the one in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
