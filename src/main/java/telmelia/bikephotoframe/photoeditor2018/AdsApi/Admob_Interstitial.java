/*
 * Shows a full-screen interstitial ad before opening the screen named by an Intent, when the
 * settings allow it, and otherwise opens that screen at once. showInterstitial reads static
 * settings in Admob_Key: the network choice, the on/off status, the canShowAd pacing flag, the
 * interval and the unit ids. It checks connectivity through isNetworkConnected, then either
 * navigates directly or shows a blocking progress dialog while ads load through nested callbacks,
 * each load failure starting the next request. In the "adx" chain, a Facebook interstitial is the
 * last fallback. Navigation happens in whichever callback ends the chain, and the Google callbacks
 * that follow a shown or failed-to-show ad set canShowAd false and post a Runnable that sets it
 * back to true after adInterval seconds.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One instance wraps one Activity and keeps only the two ad fields as its own state. The pacing
 * flag and all ad settings are static members of Admob_Key, accessed through the class name, so
 * every instance shares them.
 */
public class Admob_Interstitial {
    /**
     * These hold the most recent ad objects passed to the onAdLoaded callbacks below. Several
     * callbacks set them back to null, so they can be null between calls.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial, adxInterstitial;
    /**
     * Serves as the Context for ad loads, the owner of the progress dialog and the host passed to
     * show(activity). It is also the activity that starts the next screen and is finished when
     * finishAfter is true. It is public, so callers may replace it between calls.
     */
    public Activity activity;

    /**
     * Stores the activity only; nothing is requested until showInterstitial is called.
     */
    public Admob_Interstitial(Activity activity) {
        this.activity = activity;
    }

    /**
     * The intent is the screen to open once the ad step is over. When finishAfter is true, the current
     * activity is finished right after startActivity, so Back does not return to it. When false,
     * it stays on the back stack. "admob" tries admobInterstitialId, then adxInterstitialId. "adx"
     * tries adxInterstitialId, then admobInterstitialId, then the Facebook id.
     */
    public void showInterstitial(final Intent intent, final boolean finishAfter) {

        // adNetwork picks the fallback chain by a case-insensitive match, so "AdMob" and "ADX"
        // both count. Any other value reaches the last else and navigates without an ad or a
        // dialog.
        if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
            // Connectivity is checked before adStatus and canShowAd, so an offline device
            // navigates at once with no ad request and no dialog, and canShowAd is left unchanged.
            if (!isNetworkConnected()) {
                // Every exit in this method uses the same two-way split: start the intent, then
                // finish the current activity only when finishAfter is true. startActivity comes
                // first, so the next screen is already requested before this one closes.
                if (finishAfter) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            } else {
                // adStatus must equal "on" in any letter case. Any other value skips the
                // ad and navigates straight away.
                if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                    // canShowAd is the pacing gate. It is false from the moment a shown Google ad
                    // is closed or fails to show until the posted Runnable sets it true adInterval
                    // seconds later. While it is false, the else branch below navigates without
                    // loading anything.
                    if (Admob_Key.canShowAd) {
                        // One AdRequest is built here and reused by both the first load and the
                        // fallback load, so both requests carry identical parameters.
                        final AdRequest.Builder builder = new AdRequest.Builder();
                        final AdRequest adRequest = builder.build();
                        // The dialog is shown before the asynchronous load and the user cannot
                        // cancel it, so the screen stays blocked until one of the callbacks below
                        // dismisses it. progressDialog is effectively final, so every nested
                        // callback captures this same instance.
                        CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // The first request uses admobInterstitialId. Its onAdFailedToLoad callback issues the
                        // second request with adxInterstitialId.
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Admob_Key.admobInterstitialId, adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        // The first unit failed. The message is logged and the
                                        // field cleared, then the second request is issued from
                                        // inside this callback, so the two loads run one after the
                                        // other and never in parallel.
                                        Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
                                        admobInterstitial = null;
                                        // Fall back to the AdX unit
                                        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Admob_Key.adxInterstitialId, adRequest,
                                                new InterstitialAdLoadCallback() {
                                                    @Override
                                                    public void onAdFailedToLoad(LoadAdError adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
                                                        // Both units failed to load. Nothing was shown, so
                                                        // canShowAd is not touched here, and the next call
                                                        // to showInterstitial may request ads again straight
                                                        // away.
                                                        adxInterstitial = null;
                                                        // The isShowing() check means dismiss is called only
                                                        // on a dialog that is still visible.
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                        // Navigation is the last step of the failed chain.
                                                        // The dialog is dismissed first, so it does not stay
                                                        // attached to an activity that may be finished next.
                                                        if (finishAfter) {
                                                            activity.startActivity(intent);
                                                            activity.finish();
                                                        } else {
                                                            activity.startActivity(intent);
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                        Log.e("TAG", "Dev_Korvan Adx: ");
                                                        // The loaded ad is kept in adxInterstitial and shown
                                                        // at once. The progress dialog is not dismissed
                                                        // here, so it stays behind the full-screen ad until
                                                        // an exit callback runs.
                                                        adxInterstitial = interstitialAd;
                                                        if (interstitialAd != null) {
                                                            adxInterstitial.show(activity);
                                                        } else {
                                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                                        }
                                                        // The callback set here decides the exit after the
                                                        // ad. Its dismissed and failed-to-show methods
                                                        // dismiss the dialog, navigate and start pacing,
                                                        // while its showed method only clears the field.
                                                        adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                            @Override
                                                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                                // Showing failed after a successful load. Unlike a
                                                                // load failure, this exit still starts pacing, so an
                                                                // ad that could not appear counts against the
                                                                // interval like one that did.
                                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                                                                adxInterstitial = null;
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (finishAfter) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                // Pacing starts only after navigation has been
                                                                // started. adInterval is parsed with parseLong as a
                                                                // number of seconds; for example, "30" gives a
                                                                // 30000 ms delay.
                                                                // A non-numeric value throws NumberFormatException
                                                                // here, after startActivity has already run.
                                                                Admob_Key.canShowAd = false;
                                                                // The no-argument Handler uses the Looper of the
                                                                // thread running this callback, so the Runnable that
                                                                // re-enables ads is queued on that thread's message
                                                                // queue.
                                                                Handler handler = new Handler();
                                                                // The Runnable is posted but not kept, and nothing
                                                                // in this class cancels it, so canShowAd returns to
                                                                // true after the delay even if the activity has
                                                                // finished.
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // Re-opens the gate for the next showInterstitial
                                                                        // call. With adInterval "0" the delay is 0 ms, so
                                                                        // this runs on a following pass of the message
                                                                        // queue.
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);

                                                            }


                                                            // This callback only clears the field. Dismissing
                                                            // the dialog, navigating and pacing are left to onAdDismissedFullScreenContent()
                                                            // and onAdFailedToShowFullScreenContent(...).
                                                            @Override
                                                            public void onAdShowedFullScreenContent() {
                                                                adxInterstitial = null;
                                                            }

                                                            // Same exit as onAdFailedToShowFullScreenContent(...) above: dismiss the dialog,
                                                            // navigate, then block further ads for adInterval
                                                            // seconds.
                                                            @Override
                                                            public void onAdDismissedFullScreenContent() {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (finishAfter) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                // canShowAd is static, so this pacing window blocks
                                                                // ads for every Admob_Interstitial instance, not
                                                                // just this one. For example, with adInterval "45",
                                                                // any call in the next 45000 ms navigates without an
                                                                // ad.
                                                                Admob_Key.canShowAd = false;
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);
                                                            }

                                                            // Impression events need no handling; navigation and
                                                            // pacing are tied only to dismissal and show
                                                            // failure.
                                                            @Override
                                                            public void onAdImpression() {

                                                            }
                                                        });

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                        // The first unit loaded, so the fallback request to
                                        // adxInterstitialId is never made.
                                        Log.e("TAG", "Dev_Korvan Admob: ");
                                        // show(activity) is called inside the load callback, so
                                        // the ad appears as soon as it is ready while the progress
                                        // dialog remains open under it.
                                        admobInterstitial = interstitialAd;
                                        if (interstitialAd != null) {
                                            admobInterstitial.show(activity);
                                        } else {
                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                        }
                                        // The same exit rules apply as for the fallback unit:
                                        // dismissal or show failure dismisses the dialog,
                                        // navigates and sets canShowAd false for adInterval
                                        // seconds.
                                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                                                // Clearing the field before navigating means a later
                                                // read of admobInterstitial sees null rather than an
                                                // ad object that failed to show.
                                                admobInterstitial = null;
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (finishAfter) {
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                                // Pacing starts here even though the ad never
                                                // appeared. For adInterval "10", canShowAd stays
                                                // false for 10000 ms.
                                                Admob_Key.canShowAd = false;
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Admob_Key.canShowAd = true;
                                                    }
                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);


                                            }


                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Once the ad is on screen the field is cleared; the
                                                // dialog and navigation wait for
                                                // onAdDismissedFullScreenContent.
                                                admobInterstitial = null;
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Runs when the user closes the ad. The dialog,
                                                // still open under the ad, is dismissed before the
                                                // next screen starts.
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (finishAfter) {
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                                // This is the same pacing step as in the
                                                // failed-to-show method above. Because canShowAd
                                                // goes false after navigation, a showInterstitial
                                                // call made by the next screen during the window
                                                // skips the ad.
                                                Admob_Key.canShowAd = false;
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Admob_Key.canShowAd = true;
                                                    }
                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);
                                            }

                                            @Override
                                            public void onAdImpression() {

                                            }
                                        });


                                    }
                                });
                    } else {
                        // The pacing window is open, so there is no dialog and no request, and the
                        // next screen opens at once. canShowAd is not changed, so the window still
                        // ends at its original time.
                        if (finishAfter) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    // adStatus is not "on", so ads are off and the method only navigates.
                    if (finishAfter) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }

        } else if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
            // The same offline rule applies as in the other branch: navigate at once with no
            // request, no dialog and no change to canShowAd.
            if (!isNetworkConnected()) {
                if (finishAfter) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            } else {
                if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                    // This is the same pacing gate as in the other branch. canShowAd is shared, so
                    // an ad shown through either network choice blocks both.
                    if (Admob_Key.canShowAd) {
                        // The request is built once and reused for the retry; the Facebook request
                        // further down uses its own load config instead.
                        final AdRequest.Builder builder = new AdRequest.Builder();
                        final AdRequest adRequest = builder.build();
                        // The dialog is shown before the first request. Depending on which source
                        // answers, it is dismissed by a Google exit callback, by the Facebook
                        // onAdLoaded, or by the Facebook error callback.
                        CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // In this branch adxInterstitialId is requested first. Its onAdFailedToLoad callback
                        // retries with admobInterstitialId, and that request's onAdFailedToLoad callback falls
                        // through to Facebook.
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Admob_Key.adxInterstitialId, adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        // The first request in this branch failed. The retry is
                                        // issued from within this callback, so at most one Google
                                        // request is outstanding at a time.
                                        Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
                                        admobInterstitial = null;
                                        // Fall back to the AdMob unit, then to Facebook
                                        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Admob_Key.admobInterstitialId, adRequest,
                                                new InterstitialAdLoadCallback() {
                                                    @Override
                                                    public void onAdFailedToLoad(LoadAdError adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
                                                        // Both Google requests have now failed, and by this
                                                        // point both ad fields are null. The Facebook ad is
                                                        // held only in a local variable captured by its
                                                        // listener, not in a field.
                                                        adxInterstitial = null;
                                                        // A new Facebook InterstitialAd is created for this
                                                        // fallback with facebookInterstitialId. loadAd is
                                                        // asynchronous and reports back only through the
                                                        // listener built into its load config.
                                                        InterstitialAd facebookInterstitial = new InterstitialAd(activity, Admob_Key.facebookInterstitialId);
                                                        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                                            @Override
                                                            public void onAdClicked(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAdLoaded(Ad ad) {
                                                                Log.e("TAG", "Dev_Korvan Facebook: ");
                                                                // Here the dialog is dismissed before show(), unlike
                                                                // in the Google paths, so the Facebook ad appears
                                                                // without the dialog behind it; navigation waits for
                                                                // onInterstitialDismissed.
                                                                if (facebookInterstitial.isAdLoaded() && facebookInterstitial != null) {
                                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    facebookInterstitial.show();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Ad ad, AdError adError) {
                                                                // The Facebook load failed as well, so all three
                                                                // sources are exhausted. The error code is logged,
                                                                // the dialog is dismissed and the next screen opens.
                                                                // canShowAd is not changed on this path.
                                                                Log.e("Facebook 1 Fail", "Interstitial  onAdFailedToLoad: " + adError.getErrorCode());
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (finishAfter) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onInterstitialDismissed(Ad ad) {
                                                                // onAdLoaded already dismissed the dialog before
                                                                // showing, so isShowing() is false here and only
                                                                // navigation runs. No pacing is started after a
                                                                // Facebook ad, so the next call may show another ad
                                                                // at once.
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (finishAfter) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                            }

                                                            // Display and impression events are not used; this
                                                            // flow reacts only to load, error and dismissal.
                                                            @Override
                                                            public void onInterstitialDisplayed(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onLoggingImpression(Ad ad) {

                                                            }
                                                        }).build());
                                                    }

                                                    @Override
                                                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                        // The retry request for admobInterstitialId loaded.
                                                        // The ad is stored in adxInterstitial and shown at
                                                        // once, and the Facebook request is never made.
                                                        Log.e("TAG", "Dev_Korvan Adx: ");
                                                        adxInterstitial = interstitialAd;
                                                        if (interstitialAd != null) {
                                                            adxInterstitial.show(activity);
                                                        } else {
                                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                                        }
                                                        // These are the exit callbacks for the retry unit.
                                                        // Dismissal and show failure both dismiss the
                                                        // dialog, navigate and start pacing; the showed
                                                        // callback only clears the field.
                                                        adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                            @Override
                                                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                                                                adxInterstitial = null;
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (finishAfter) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                // Pacing after the retry unit's onAdFailedToShowFullScreenContent(...) callback:
                                                                // canShowAd stays false for adInterval seconds. The
                                                                // same parse rule and exception case apply as above.
                                                                Admob_Key.canShowAd = false;
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);

                                                            }


                                                            // This callback only clears the field. The exit
                                                            // steps are handled by onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent(...).
                                                            @Override
                                                            public void onAdShowedFullScreenContent() {
                                                                adxInterstitial = null;
                                                            }

                                                            @Override
                                                            public void onAdDismissedFullScreenContent() {
                                                                // The user closed the retry unit's ad. The dialog
                                                                // that stayed behind it is dismissed, then
                                                                // navigation runs.
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (finishAfter) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                // This is pacing after a normal dismissal: canShowAd
                                                                // becomes false now and true again after adInterval
                                                                // seconds, so "20" gives 20000 ms.
                                                                Admob_Key.canShowAd = false;
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);
                                                            }

                                                            @Override
                                                            public void onAdImpression() {

                                                            }
                                                        });

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                        // The first request, for adxInterstitialId, loaded, so no
                                        // retry or Facebook request follows. The ad is kept in
                                        // admobInterstitial and shown immediately, with the dialog
                                        // still open.
                                        Log.e("TAG", "Dev_Korvan Admob: ");
                                        admobInterstitial = interstitialAd;
                                        if (interstitialAd != null) {
                                            admobInterstitial.show(activity);
                                        } else {
                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                        }
                                        // This listener routes show failure into its own dismissal
                                        // method, so both exits share one body instead of two
                                        // copies.
                                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                                // Logs the error, clears admobInterstitial, then
                                                // ends like a dismissal.
                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                                                admobInterstitial = null;
                                                // The direct call runs on this same callback object,
                                                // so the same progressDialog, intent and finishAfter
                                                // captured by the enclosing call are used.
                                                onAdDismissedFullScreenContent();
                                            }


                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // The field is cleared once the ad is on screen; the
                                                // exit steps run later in the dismissal method.
                                                admobInterstitial = null;
                                            }

                                            // Here onAdDismissedFullScreenContent() is the callback in this listener that
                                            // dismisses the dialog, navigates and starts pacing.
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (finishAfter) {
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                                // With adInterval "60", canShowAd stays false for
                                                // 60000 ms after the user closes this ad.
                                                Admob_Key.canShowAd = false;
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Admob_Key.canShowAd = true;
                                                    }
                                                }, Long.parseLong(Admob_Key.adInterval) * 1000);
                                            }

                                            @Override
                                            public void onAdImpression() {

                                            }
                                        });

                                    }
                                });
                    } else {
                        // The pacing window is still open, so the next screen opens at once with
                        // no dialog.
                        if (finishAfter) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    // adStatus has switched ads off, so only navigation happens.
                    if (finishAfter) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }

        } else {
            // adNetwork matched neither "admob" nor "adx", ignoring case, so the method never
            // checks connectivity, adStatus or canShowAd and just navigates.
            if (finishAfter) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Reports whether the activity's active network exists and is connected. showInterstitial
     * calls it before any ad work in both network branches.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when there is no default network, so the null test
        // must come first in the return.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        // The short-circuit && keeps isConnected() from being called on null. A network that
        // exists but is not connected also yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
