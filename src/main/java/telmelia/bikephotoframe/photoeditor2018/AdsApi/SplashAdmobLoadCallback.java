/*
 * Drives the "admob" splash interstitial as the load callback for the first unit. On success it
 * stores the ad in admobAd, shows it and attaches SplashAdmobShowCallback, which navigates after
 * the ad. On failure it loads adxInterstitialId with the same AdRequest. That ad goes in adxAd
 * with SplashAdmobFallbackShowCallback, and a second failure opens the intent directly. The four
 * final fields are what the show callbacks read back, so one instance serves one navigation.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for the "admob" path. On failure it falls back once to adxInterstitialId, and if
 * that also fails it navigates with no ad.
 */
public class SplashAdmobLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Holds the activity and the admobAd and adxAd slots that this callback and its show callbacks
     * write.
     */
    public final Splash_Admob_Interstitial interstitial;

    /**
     * When true, the activity is finished right after the intent is started, on every path that
     * navigates.
     */
    public final boolean finishAfter;

    /**
     * The screen opened once the ad flow ends, whether an ad was shown or not.
     */
    public final Intent intent;

    /**
     * Kept so the fallback load reuses the same request.
     */
    public final AdRequest adRequest;



    public SplashAdmobLoadCallback(Splash_Admob_Interstitial interstitial, boolean finishAfter, Intent intent, AdRequest adRequest) {
        super();
        this.interstitial = interstitial;
        this.finishAfter = finishAfter;
        this.intent = intent;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load sets no cooldown, so canShowAd stays as it was.
        Log.e("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
        this.interstitial.admobAd = null;

        // Fall back to the Ad Exchange unit with the same request.
        InterstitialAd.load(this.interstitial.activity, Admob_Key.adxInterstitialId,
                this.adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Second failure: there is no further fallback, and the intent is still
                        // opened so the user is not left on this screen.
                        Log.e("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());

                        // Both branches clear adxAd and start the intent; finishAfter only adds
                        // the finish call.
                        if (finishAfter) {
                            interstitial.adxAd = null;

                            interstitial.activity.startActivity(intent);
                            interstitial.activity.finish();
                        } else {
                            interstitial.adxAd = null;

                            interstitial.activity.startActivity(intent);
                        }

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The fallback ad goes in adxAd and is paired with
                        // SplashAdmobFallbackShowCallback.
                        interstitial.adxAd = interstitialAd;
                        Log.e("TAG", "Mr_Tester Adx: ");

                        if (interstitial.adxAd != null) {
                            interstitial.adxAd.show(interstitial.activity);
                        } else {
                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                        }

                        // The outer instance is passed so the callback can read this call's intent
                        // and finishAfter.
                        interstitial.adxAd.setFullScreenContentCallback(new SplashAdmobFallbackShowCallback(SplashAdmobLoadCallback.this));
                    }
                });

    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Nothing navigates here; SplashAdmobShowCallback does it after the ad.
        this.interstitial.admobAd = interstitialAd;
        Log.e("TAG", "Mr_Tester Admob: ");
        if (this.interstitial.admobAd != null) {
            this.interstitial.admobAd.show(this.interstitial.activity);
        } else {
            Log.e("TAG", "The interstitial ad wasn't ready yet.");
        }


        // The show callback is given this instance so it can reach the intent, finishAfter and the
        // interstitial.
        this.interstitial.admobAd.setFullScreenContentCallback(new SplashAdmobShowCallback(this));
    }

}
