/*
 * Runnable posted by AdKeysResponseListener. run() builds a Splash_Admob_Interstitial on
 * owner.activity and passes showAd an intent for StartActivity as where to go next.
 */
package app.ads;

import android.content.Intent;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Splash_Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.StartActivity;

/**
 * Next splash step once the ad keys are in: the splash interstitial, then StartActivity, the same
 * way SplashErrorListener goes on without them.
 */
public class SplashNextRunnable implements Runnable {
    public final AdKeysResponseListener owner;

    public SplashNextRunnable(AdKeysResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A new interstitial helper is built on every run; nothing is kept between calls.
        new Splash_Admob_Interstitial(owner.activity).showAd(new Intent(owner.activity, StartActivity.class), false);
    }
}
