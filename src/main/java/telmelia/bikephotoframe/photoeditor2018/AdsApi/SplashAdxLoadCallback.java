/*
 * Drives the "adx" splash interstitial. On load it stores the ad in admobAd, shows it and attaches
 * SplashAdxShowCallback. On failure it loads admobInterstitialId with the same request. That ad
 * goes in adxAd and gets SplashAdxFallbackShowCallback, which navigates and starts the canShowAd
 * cooldown. A second failure moves to a Facebook interstitial that is shown as soon as it loads,
 * and its dismissal or error opens the intent. The four final fields carry one navigation's target
 * and settings to every callback in the chain.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback for the "adx" path. It tries adxInterstitialId, then admobInterstitialId, then a
 * Facebook interstitial, and every path that ends opens the intent.
 */
public class SplashAdxLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Holds the activity and the admobAd and adxAd slots written by this chain and read by its
     * show callbacks.
     */
    public final Splash_Admob_Interstitial interstitial;

    /**
     * When true, every navigating path finishes the activity right after starting the intent.
     */
    public final boolean finishAfter;

    /**
     * The target screen, opened whichever source fills or when every source fails.
     */
    public final Intent intent;

    /**
     * Reused for the AdMob fallback load, so both Google units get the same request.
     */
    public final AdRequest adRequest;



    /**
     * Only stores its arguments; the load that reports to this callback is started elsewhere.
     */
    public SplashAdxLoadCallback(Splash_Admob_Interstitial interstitial, boolean finishAfter, Intent intent, AdRequest adRequest) {
        super();
        this.interstitial = interstitial;
        this.finishAfter = finishAfter;
        this.intent = intent;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
        // This path stores its first ad in admobAd, so admobAd is the field cleared here and in
        // SplashAdxShowCallback.
        this.interstitial.admobAd = null;

        // Fall back to the AdMob unit, then to Facebook.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this.interstitial.activity, Admob_Key.admobInterstitialId,
                this.adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());

                        // Cleared before the last fallback; the Facebook ad is held only in the
                        // local below.
                        interstitial.adxAd = null;

                        // Built on the same activity the Google ads use, so its listener can start
                        // the intent and finish that activity.
                        InterstitialAd facebookAd = new InterstitialAd(interstitial.activity, Admob_Key.facebookInterstitialId);
                        // The listener is attached through the load config, so registering it and
                        // starting the request happen in one call.
                        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Dismissal opens the intent. This branch never touches canShowAd.
                                if (finishAfter) {

                                    interstitial.activity.startActivity(intent);
                                    interstitial.activity.finish();
                                } else {
                                    interstitial.activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A Facebook load or show error still opens the intent, so the
                                // user is not left on this screen.
                                Log.e("Facebook 1 Fail","Interstitial  onAdFailedToLoad: "+adError.getErrorCode());

                                // Both branches start the intent; finishAfter only decides whether
                                // the activity also finishes.
                                if (finishAfter) {

                                    interstitial.activity.startActivity(intent);
                                    interstitial.activity.finish();
                                } else {
                                    interstitial.activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                Log.e("TAG", "Mr_Tester Facebook: ");
                                // Check if interstitial ad is loaded and ready to be displayed
                                if (facebookAd.isAdLoaded() && facebookAd != null) {
                                    // Shown straight from the load event; navigation waits for
                                    // dismissal or an error.
                                    facebookAd.show();
                                }

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        }).build());
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The fallback ad goes in adxAd and is paired with
                        // SplashAdxFallbackShowCallback.
                        interstitial.adxAd = interstitialAd;
                        Log.e("TAG", "Mr_Tester Adx: ");

                        if (interstitial.adxAd != null) {
                            interstitial.adxAd.show(interstitial.activity);
                        } else {
                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                        }

                        // Passing SplashAdxLoadCallback.this rather than the anonymous callback
                        // lets the show callback read intent and finishAfter from this instance's
                        // fields.
                        interstitial.adxAd.setFullScreenContentCallback(new SplashAdxFallbackShowCallback(SplashAdxLoadCallback.this));
                    }
                });
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        // The first unit's ad is kept in admobAd, not adxAd.
        this.interstitial.admobAd = interstitialAd;
        Log.e("TAG", "Mr_Tester Admob: ");
        if (this.interstitial.admobAd != null) {
            this.interstitial.admobAd.show(this.interstitial.activity);
        } else {
            Log.e("TAG", "The interstitial ad wasn't ready yet.");
        }


        // SplashAdxShowCallback receives this instance, so it can reach the same intent,
        // finishAfter and interstitial.
        this.interstitial.admobAd.setFullScreenContentCallback(new SplashAdxShowCallback(this));

    }

}
