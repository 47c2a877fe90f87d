/*
 * Opens a target intent from an activity, first loading an interstitial when ads apply. showAd
 * picks the network from Admob_Key.adNetwork, ignoring case, then requires a connection, adStatus
 * "on" and canShowAd. When all hold, it loads the interstitial for that network and passes the
 * intent and finish flag to the load callback. On every other path it starts the intent at once
 * and finishes the current activity when finishAfter is true.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Splash_Admob_Interstitial  {

    /**
     * Serves as the context for loading and for the connectivity check, and as the activity that
     * starts the intent.
     */
    public Activity activity;

    public InterstitialAd admobAd;
    public InterstitialAd adxAd;




    public Splash_Admob_Interstitial(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Example: adNetwork "ADX", online, adStatus "On", canShowAd false: the adx branch is taken,
     * no ad is loaded and the intent starts directly.
     */
    public void showAd(final Intent intent, final boolean finishAfter)
    {
        if(Admob_Key.adNetwork.equalsIgnoreCase("admob")) {

            // Checked before adStatus, so when offline the remaining settings are not read.
            if (isNetworkAvailable()) {
                if (Admob_Key.adStatus.equalsIgnoreCase("on")) {

                    // Only load an interstitial once the interval since the last ad has passed.
                    if (Admob_Key.canShowAd) {

                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = builder.build();

                        // On this path nothing is started here; navigation is left to the load
                        // callback, which receives this object, the flag, the intent and the
                        // request.
                        InterstitialAd.load(activity, Admob_Key.admobInterstitialId,
                                adRequest, new SplashAdmobLoadCallback(this, finishAfter, intent, adRequest));
                    } else {
                        if (finishAfter) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    if (finishAfter) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                if (finishAfter) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            }

        } else if(Admob_Key.adNetwork.equalsIgnoreCase("adx")) {

            if (isNetworkAvailable()) {
                // Any adStatus other than "on" skips the ad and opens the intent
                // directly.
                if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                    if (Admob_Key.canShowAd) {

                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = builder.build();

                        InterstitialAd.load(activity, Admob_Key.adxInterstitialId,
                                adRequest, new SplashAdxLoadCallback(this, finishAfter, intent, adRequest));
                    } else {
                        if (finishAfter) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    if (finishAfter) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                if (finishAfter) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            }


        } else {
            // Any network value other than admob or adx skips ads entirely.
            if (finishAfter) {

                activity.startActivity(intent);
                activity.finish();
            } else {

                activity.startActivity(intent);
            }
        }
    }

    /**
     * True only if an active network exists and reports connected; with no default network the
     * info is null and the result is false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
