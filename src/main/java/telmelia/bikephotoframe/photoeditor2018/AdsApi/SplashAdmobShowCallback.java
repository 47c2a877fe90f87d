/*
 * Handles the presentation events of the first interstitial on the "admob" splash path, stored in
 * admobAd. It reads the intent, the finish flag and the activity through the
 * SplashAdmobLoadCallback that created it. Both dismissal and a failed show open the intent,
 * optionally finish the activity, and turn off the static canShowAd for adInterval seconds.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Presentation callback for the ad that the "admob" path stores in admobAd.
 */
public class SplashAdmobShowCallback extends FullScreenContentCallback {

    /**
     * The load callback that created this instance; its final fields fix the intent and
     * finishAfter used here.
     */
    public final SplashAdmobLoadCallback outer;

    @Override
    public void onAdShowedFullScreenContent() {
        // Only the field is cleared; the navigation below reads the intent and finishAfter from
        // outer.
        this.outer.interstitial.admobAd = null;
    }



    public SplashAdmobShowCallback(SplashAdmobLoadCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Navigates first, then starts the cooldown.
        if (outer.finishAfter) {

            this.outer.interstitial.activity.startActivity(this.outer.intent);
            this.outer.interstitial.activity.finish();
        } else {

            this.outer.interstitial.activity.startActivity(this.outer.intent);
        }

        // Block further ads until the configured interval has passed.
        Admob_Key.canShowAd = false;

        //time between two ads----------------------------
        android.os.Handler handler = new android.os.Handler();
        // With adInterval "15" the Runnable runs 15 * 1000 = 15000 ms later. The no-argument
        // Handler binds to the current thread's Looper, so this callback must run on a thread that
        // has one.
        handler.postDelayed(new Runnable() {
            public void run() {
                // canShowAd is static, so the cooldown covers every Splash_Admob_Interstitial.
                Admob_Key.canShowAd = true;
            }
        }, Long.parseLong(Admob_Key.adInterval) * 1000);
    }

    /**
     * Impressions take no action; only dismissal or a failed show moves on.
     */
    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.outer.interstitial.admobAd = null;
        // A failure to show still opens the intent and starts the same cooldown.
        this.outer.interstitial.activity.startActivity(this.outer.intent);
        // The intent is started before the finish, so the next screen is launched before this
        // activity goes away.
        if(this.outer.finishAfter)
        {
            this.outer.interstitial.activity.finish();
        }

        // Block further ads until the configured interval has passed.
        Admob_Key.canShowAd = false;

        //time between two ads----------------------------
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Admob_Key.canShowAd = true;
            }
        }, Long.parseLong(Admob_Key.adInterval) * 1000);
    }

}
