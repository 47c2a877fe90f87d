/*
 * Handles the presentation events of an interstitial held by outer.interstitial. Showing clears
 * admobAd. Dismissal starts outer.intent from the activity, finishing it too when finishAfter is
 * set, and then disables Admob_Key.canShowAd until a main-thread Handler turns it back on after
 * adInterval seconds. A failed show clears admobAd and then runs the same dismissal path.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Presentation callback for the first ad of the "adx" path, which SplashAdxLoadCallback
 * stores in admobAd.
 */
public class SplashAdxShowCallback extends FullScreenContentCallback {

    /**
     * Gives access to the activity, the intent, the finishAfter flag and the interstitial's
     * admobAd field that these callbacks read and clear.
     */
    public final SplashAdxLoadCallback outer;

    @Override
    public void onAdShowedFullScreenContent() {
        // Clears admobAd, the field SplashAdxLoadCallback used for this path's first ad.
        this.outer.interstitial.admobAd = null;
    }


    public SplashAdxShowCallback(SplashAdxLoadCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Navigation and cooldown match the other presentation callbacks.
        if (this.outer.finishAfter) {

            // The next screen is started before this activity finishes, so the user goes straight
            // to it rather than back.
            this.outer.interstitial.activity.startActivity(this.outer.intent);
            this.outer.interstitial.activity.finish();
        } else {

            this.outer.interstitial.activity.startActivity(this.outer.intent);
        }

        // Block further ads until the configured interval has passed.
        Admob_Key.canShowAd = false;

        //time between two ads----------------------------
        android.os.Handler handler = new android.os.Handler();
        // The delay is adInterval read as whole seconds, so "30" gives 30000 ms. A value that is
        // not a plain integer makes Long.parseLong throw here, after the intent has already
        // started. The no-argument Handler posts to the calling thread's looper.
        handler.postDelayed(new Runnable() {
            public void run() {
                Admob_Key.canShowAd = true;
            }
        }, Long.parseLong(Admob_Key.adInterval) * 1000);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // Clearing the field before the shared dismissal path matches what
        // onAdShowedFullScreenContent does for a shown ad.
        this.outer.interstitial.admobAd = null;
        // A failed show ends like a dismissal, so the intent still opens.
        onAdDismissedFullScreenContent();
    }

}
