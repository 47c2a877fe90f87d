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

import d.e.b.a.a.b0.a_2;
import d.e.b.a.a.b0.b_2;
import d.e.b.a.a.f_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;

/**
 * Puts an interstitial in front of a screen change and tries more than one ad unit id before
 * giving up. The network choice, on/off switch, unit ids and pacing interval are all read from
 * Admob_Key at call time.
 */
public class Admob_Interstitial {
    /**
     * These hold the most recent ad objects passed to the b(Object) callbacks below. Several
     * callbacks set them back to null, so they can be null between calls.
     */
    public a_2 admobInterstitial, adxInterstitial;
    public Activity activity;

    /**
     * The activity is used for the progress dialog, the connectivity lookup, starting the next
     * screen and finishing itself. It has to stay alive until the asynchronous callbacks below
     * have run.
     */
    public Admob_Interstitial(Activity activity) {
        this.activity = activity;
    }

    /**
     * The intent is the screen to open once the ad step is over. When b is true, the current
     * activity is finished right after startActivity, so Back does not return to it. When false,
     * it stays on the back stack. "admob" tries admobInterstitialId, then adxInterstitialId. "adx"
     * tries adxInterstitialId, then admobInterstitialId, then the Facebook id.
     */
    public void showInterstitial(final Intent intent, final boolean b) {

        // adNetwork is compared ignoring case and must be non-null. A null value throws
        // NullPointerException here, before any navigation happens.
        if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
            // With no connected active network, no ad request is made. Navigation happens at once,
            // and canShowAd is left unchanged.
            if (!isNetworkConnected()) {
                if (b) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            } else {
                // adStatus must equal "on" in any letter case. Any other value skips the
                // ad and navigates straight away.
                if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                    // canShowAd is the pacing gate. The callbacks below clear it once an ad step
                    // ends, and a delayed task sets it back after adInterval seconds.
                    if (Admob_Key.canShowAd) {
                        final f_2.a_2 builder = new f_2.a_2();
                        // Built once and passed to both requests, so the fallback request below
                        // reuses the same adRequest.
                        final f_2 adRequest = new f_2(builder);
                        CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
                        // Not cancellable, so the user cannot close it while a request is pending.
                        // Every callback below that navigates dismisses it first. The isShowing
                        // check makes a repeated dismiss harmless.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // The first request uses admobInterstitialId. Its a(m) callback issues the
                        // second request with adxInterstitialId.
                        a_2.a(activity, Admob_Key.admobInterstitialId, adRequest,
                                new b_2() {
                                    @Override
                                    public void a(m adError) {
                                        Log.e("TAG", "onAdFailedToLoad: " + adError.b);
                                        admobInterstitial = null;
                                        // Fall back to the AdX unit
                                        a_2.a(activity, Admob_Key.adxInterstitialId, adRequest,
                                                new b_2() {
                                                    @Override
                                                    public void a(m adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError.b);
                                                        adxInterstitial = null;
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                        // Both ids failed. This navigates without an ad and
                                                        // leaves canShowAd untouched, so the next call tries
                                                        // again immediately.
                                                        if (b) {
                                                            activity.startActivity(intent);
                                                            activity.finish();
                                                        } else {
                                                            activity.startActivity(intent);
                                                        }
                                                    }

                                                    @Override
                                                    public void b(Object interstitialAd) {
                                                        Log.e("TAG", "Dev_Korvan Adx: ");
                                                        adxInterstitial = (a_2) interstitialAd;
                                                        if (interstitialAd != null) {
                                                            adxInterstitial.d(activity);
                                                        } else {
                                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                                        }
                                                        adxInterstitial.b(new l() {
                                                            @Override
                                                            public void b(d.e.b.a.a.a_2 adError) {
                                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.b);
                                                                adxInterstitial = null;
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (b) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                // Pacing starts only after navigation has been
                                                                // started. adInterval goes through String.valueOf
                                                                // and parseLong, so a number or a numeric string
                                                                // both work; for example, 30 gives a 30000 ms delay.
                                                                // A non-numeric value throws NumberFormatException
                                                                // here, after startActivity has already run.
                                                                Admob_Key.canShowAd = false;
                                                                // new Handler() binds to the Looper of the thread
                                                                // running this callback, so the flag is reset on
                                                                // that thread. It throws if that thread has no
                                                                // Looper.
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);

                                                            }


                                                            // This callback only clears the field. Dismissing
                                                            // the dialog, navigating and pacing are left to a()
                                                            // and b(...).
                                                            @Override
                                                            public void d() {
                                                                adxInterstitial = null;
                                                            }

                                                            // Same exit as b(...) above: dismiss the dialog,
                                                            // navigate, then block further ads for adInterval
                                                            // seconds.
                                                            @Override
                                                            public void a() {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (b) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                Admob_Key.canShowAd = false;
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);
                                                            }

                                                            @Override
                                                            public void c() {

                                                            }
                                                        });

                                                    }
                                                });

                                    }

                                    // Result of the first request (admobInterstitialId). Its
                                    // listener follows the same exit pattern as the fallback's
                                    // listener above.
                                    @Override
                                    public void b(Object interstitialAd) {
                                        Log.e("TAG", "Dev_Korvan Admob: ");
                                        admobInterstitial = (a_2) interstitialAd;
                                        if (interstitialAd != null) {
                                            admobInterstitial.d(activity);
                                        } else {
                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                        }
                                        admobInterstitial.b(new l() {
                                            @Override
                                            public void b(d.e.b.a.a.a_2 adError) {
                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.b);
                                                admobInterstitial = null;
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (b) {
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                                // The same pacing rule as the fallback unit:
                                                // canShowAd stays false for adInterval seconds.
                                                Admob_Key.canShowAd = false;
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Admob_Key.canShowAd = true;
                                                    }
                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);


                                            }


                                            @Override
                                            public void d() {
                                                admobInterstitial = null;
                                            }

                                            // Dismiss, navigate, then pace. This order means the
                                            // next screen starts before canShowAd is cleared.
                                            @Override
                                            public void a() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (b) {
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                                Admob_Key.canShowAd = false;
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Admob_Key.canShowAd = true;
                                                    }
                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);
                                            }

                                            @Override
                                            public void c() {

                                            }
                                        });


                                    }
                                });
                    } else {
                        // Inside the pacing interval no dialog is created, and the user goes
                        // straight to the next screen.
                        if (b) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    // The interstitial switch is off, so navigation is immediate. No request or
                    // dialog is involved.
                    if (b) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }

        } else if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
            // The same offline rule as the "admob" branch: skip the ad and navigate immediately.
            if (!isNetworkConnected()) {
                if (b) {
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            } else {
                if (Admob_Key.adStatus.equalsIgnoreCase("on")) {
                    if (Admob_Key.canShowAd) {
                        // A single adRequest is shared by both the adxInterstitialId request and
                        // the admobInterstitialId retry below.
                        final f_2.a_2 builder = new f_2.a_2();
                        final f_2 adRequest = new f_2(builder);
                        CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // In this branch adxInterstitialId is requested first. Its a(m) callback
                        // retries with admobInterstitialId, and that request's a(m) callback falls
                        // through to Facebook.
                        a_2.a(activity, Admob_Key.adxInterstitialId, adRequest,
                                new b_2() {
                                    @Override
                                    public void a(m adError) {
                                        Log.e("TAG", "onAdFailedToLoad: " + adError.b);
                                        admobInterstitial = null;
                                        // Fall back to the AdMob unit, then to Facebook
                                        a_2.a(activity, Admob_Key.admobInterstitialId, adRequest,
                                                new b_2() {
                                                    @Override
                                                    public void a(m adError) {
                                                        Log.e("TAG", "onAdFailedToLoad: " + adError.b);
                                                        adxInterstitial = null;
                                                        // Final fallback using Facebook's InterstitialAd.
                                                        // onAdLoaded only shows the ad. Navigation happens
                                                        // in onError or onInterstitialDismissed. None of the
                                                        // Facebook callbacks change canShowAd.
                                                        InterstitialAd facebookInterstitial = new InterstitialAd(activity, Admob_Key.facebookInterstitialId);
                                                        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                                            @Override
                                                            public void onAdClicked(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAdLoaded(Ad ad) {
                                                                Log.e("TAG", "Dev_Korvan Facebook: ");
                                                                if (facebookInterstitial.isAdLoaded() && facebookInterstitial != null) {
                                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    facebookInterstitial.show();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Ad ad, AdError adError) {
                                                                // Facebook failed too, so the user goes on without
                                                                // an ad. Only the error code is logged.
                                                                Log.e("Facebook 1 Fail", "Interstitial  onAdFailedToLoad: " + adError.getErrorCode());
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (b) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onInterstitialDismissed(Ad ad) {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (b) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onInterstitialDisplayed(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onLoggingImpression(Ad ad) {

                                                            }
                                                        }).build());
                                                    }

                                                    // Result of the admobInterstitialId retry in the
                                                    // "adx" branch. Its listener dismisses the dialog,
                                                    // navigates and paces, like the other units.
                                                    @Override
                                                    public void b(Object interstitialAd) {
                                                        Log.e("TAG", "Dev_Korvan Adx: ");
                                                        adxInterstitial = (a_2) interstitialAd;
                                                        if (interstitialAd != null) {
                                                            adxInterstitial.d(activity);
                                                        } else {
                                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                                        }
                                                        adxInterstitial.b(new l() {
                                                            @Override
                                                            public void b(d.e.b.a.a.a_2 adError) {
                                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.b);
                                                                adxInterstitial = null;
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (b) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                // Pacing after the retry unit's b(...) callback:
                                                                // canShowAd stays false for adInterval seconds. The
                                                                // same parse rule and exception case apply as above.
                                                                Admob_Key.canShowAd = false;
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);

                                                            }


                                                            // This callback only clears the field. The exit
                                                            // steps are handled by a() and b(...).
                                                            @Override
                                                            public void d() {
                                                                adxInterstitial = null;
                                                            }

                                                            // Dismiss the dialog, start the next screen, then
                                                            // hold canShowAd false for adInterval seconds.
                                                            @Override
                                                            public void a() {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (b) {
                                                                    activity.startActivity(intent);
                                                                    activity.finish();
                                                                } else {
                                                                    activity.startActivity(intent);
                                                                }
                                                                Admob_Key.canShowAd = false;
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Admob_Key.canShowAd = true;
                                                                    }
                                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);
                                                            }

                                                            @Override
                                                            public void c() {

                                                            }
                                                        });

                                                    }
                                                });

                                    }

                                    // Result of the first request (adxInterstitialId) in the "adx"
                                    // branch.
                                    @Override
                                    public void b(Object interstitialAd) {
                                        Log.e("TAG", "Dev_Korvan Admob: ");
                                        admobInterstitial = (a_2) interstitialAd;
                                        if (interstitialAd != null) {
                                            admobInterstitial.d(activity);
                                        } else {
                                            Log.e("TAG", "The interstitial ad wasn't ready yet.");
                                        }
                                        admobInterstitial.b(new l() {
                                            @Override
                                            public void b(d.e.b.a.a.a_2 adError) {
                                                // Logs the error, clears admobInterstitial, then
                                                // ends like a dismissal.
                                                Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.b);
                                                admobInterstitial = null;
                                                a();
                                            }


                                            @Override
                                            public void d() {
                                                admobInterstitial = null;
                                            }

                                            // Here a() is the callback in this listener that
                                            // dismisses the dialog, navigates and starts pacing.
                                            @Override
                                            public void a() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (b) {
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                } else {
                                                    activity.startActivity(intent);
                                                }
                                                Admob_Key.canShowAd = false;
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Admob_Key.canShowAd = true;
                                                    }
                                                }, Long.parseLong(String.valueOf(Admob_Key.adInterval)) * 1000);
                                            }

                                            @Override
                                            public void c() {

                                            }
                                        });

                                    }
                                });
                    } else {
                        // Inside the pacing interval, navigate directly with no dialog.
                        if (b) {
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    // The interstitial switch is off, so navigate directly.
                    if (b) {
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }

        } else {
            // Any adNetwork value other than "admob" or "adx" (ignoring case) means no ad. The
            // intent is started straight away.
            if (b) {
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null) or when it
     * is not connected. Reading this needs the ACCESS_NETWORK_STATE permission.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
