package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import d.e.b.a.a.b0.a_2;
import d.e.b.a.a.b0.b_2;
import d.e.b.a.a.f_2;
import d.e.b.a.a.m;

/**
 * Load callback for the "adx" path. It tries adxInterstitialId, then admobInterstitialId, then a
 * Facebook interstitial, and every path that ends opens the intent.
 */
public class Splash_Admob_Interstitial$2 extends b_2 {

    public final Splash_Admob_Interstitial interstitial;

    public final boolean finishAfter;

    public final Intent intent;

    public final f_2 adRequest;



    public Splash_Admob_Interstitial$2(Splash_Admob_Interstitial interstitial, boolean finishAfter, Intent intent, f_2 adRequest) {
        super();
        this.interstitial = interstitial;
        this.finishAfter = finishAfter;
        this.intent = intent;
        this.adRequest = adRequest;
    }

    @Override
    public void a(m loadAdError) {
        Log.e("TAG", "onAdFailedToLoad: " + loadAdError.b);
        // This path stores its first ad in admobAd, so admobAd is the field cleared here and in
        // Splash_Admob_Interstitial$2$1.
        this.interstitial.admobAd = null;

        // Fall back to the AdMob unit, then to Facebook.
        a_2.a(this.interstitial.activity, Admob_Key.admobInterstitialId,
                this.adRequest, new b_2() {
                    @Override
                    public void a(m loadAdError) {
                        Log.e("TAG", "onAdFailedToLoad: " + loadAdError.b);

                        // Cleared before the last fallback; the Facebook ad is held only in the
                        // local below.
                        interstitial.adxAd = null;

                        InterstitialAd facebookAd = new InterstitialAd(interstitial.activity, Admob_Key.facebookInterstitialId);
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
                    public void b(Object interstitialAd) {
                        // The fallback ad goes in adxAd and is paired with
                        // Splash_Admob_Interstitial$2$2$1.
                        interstitial.adxAd = (a_2) interstitialAd;
                        Log.e("TAG", "Mr_Tester Adx: ");

                        if (interstitial.adxAd != null) {
                            interstitial.adxAd.d(interstitial.activity);
                        } else {
                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                        }

                        interstitial.adxAd.b(new Splash_Admob_Interstitial$2$2$1(Splash_Admob_Interstitial$2.this));
                    }
                });
    }

    @Override
    public void b(Object interstitialAd) {
        // The first unit's ad is kept in admobAd, not adxAd.
        this.interstitial.admobAd = (a_2) interstitialAd;
        Log.e("TAG", "Mr_Tester Admob: ");
        if (this.interstitial.admobAd != null) {
            this.interstitial.admobAd.d(this.interstitial.activity);
        } else {
            Log.e("TAG", "The interstitial ad wasn't ready yet.");
        }


        this.interstitial.admobAd.b(new Splash_Admob_Interstitial$2$1(this));

    }

}
