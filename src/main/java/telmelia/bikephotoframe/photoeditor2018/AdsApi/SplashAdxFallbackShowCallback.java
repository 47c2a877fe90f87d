/*
 * Handles the presentation events of the fallback interstitial on the "adx" splash path. It reads
 * the intent, the finish flag and the Splash_Admob_Interstitial through the SplashAdxLoadCallback
 * that created it. Dismissal and a failed show both open the intent, finish the activity if asked,
 * and block ads through canShowAd for adInterval seconds.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Presentation callback for the fallback ad of the "adx" path, which is stored in adxAd.
 */
public class SplashAdxFallbackShowCallback extends FullScreenContentCallback {

    /**
     * The load callback that made this instance; its final fields give the same intent and flag to
     * every event.
     */
    public final SplashAdxLoadCallback outer;

    @Override
    public void onAdShowedFullScreenContent() {
        // Clears adxAd only; admobAd was cleared when the first load failed.
        this.outer.interstitial.adxAd = null;
    }



    public SplashAdxFallbackShowCallback(SplashAdxLoadCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Same navigation as for the first ad, so the target opens whichever unit filled.
        if (this.outer.finishAfter) {

            this.outer.interstitial.activity.startActivity(this.outer.intent);
            this.outer.interstitial.activity.finish();
        } else {

            this.outer.interstitial.activity.startActivity(this.outer.intent);
        }

        // Block further ads until the configured interval has passed.
        Admob_Key.canShowAd = false;

        //time between two ads----------------------------
        android.os.Handler handler = new android.os.Handler();
        // The delay is adInterval seconds times 1000, so "5" gives 5000 ms; until then every
        // caller sees canShowAd as false.
        handler.postDelayed(new Runnable() {
            public void run() {
                Admob_Key.canShowAd = true;
            }
        }, Long.parseLong(Admob_Key.adInterval) * 1000);
    }

    /**
     * Impressions need no handling; navigation happens only on dismissal or a failed show.
     */
    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.outer.interstitial.adxAd = null;
        // A failed show still opens the intent and starts the cooldown.
        this.outer.interstitial.activity.startActivity(this.outer.intent);
        // finishAfter decides only whether this activity also closes; the intent is started either
        // way.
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
