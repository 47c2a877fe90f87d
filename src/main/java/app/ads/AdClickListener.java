/*
 * Routes a gallery item click to the activity's apply step, sometimes behind an ad or a timed
 * pause. Odd tags first try a rewarded interstitial from the network named in Admob_Key.adNetwork,
 * passing the progress dialog and position to a load callback that finishes the flow. Otherwise a
 * tag divisible by 5 on a live connection shows a blank, non-cancelable dialog and waits
 * activity.delay ms on the timer stored in activity.countDownTimer. Every other case applies the
 * item at once. AppState.pickerFromFrameEditor decides whether the activity's static
 * applyToColorsView1 or applyToColorsView does the applying.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

import app.gallery.adapters.OffbgGalleryAdapter;

import app.helpers.ViewHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import app.helpers.ConnectivityChecker;

public class AdClickListener implements OffbgGalleryAdapter.OnItemClickListener {
   public final inneroffbgActivity activity;

    public AdClickListener(inneroffbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position, int tag) {
        // An odd tag makes the click eligible for an ad, and negative odd tags count too, since -3
        // % 2 is -1. Even tags go straight to the delay check in the else branch.
        if (tag % 2 != 0) {
            // equalsIgnoreCase is called on adNetwork, so it must be non-null, and "AdMob" also
            // matches. The early return hands the rest of the click to AdmobLoadCallback, which
            // dismisses the progress dialog and either shows the ad or, on failure, applies the
            // item.
            if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
                CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                RewardedInterstitialAd.load(activity, Admob_Key.admobInterstitialId, new AdRequest.Builder().build(), new AdmobLoadCallback(this, progressDialog, position));
                return;
            }
            // This is the same flow with the adx unit id and AdxLoadCallback. Any other adNetwork
            // value falls through to the delay rule and loads no ad.
            if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
                CustomProgressDialog progressDialog = new CustomProgressDialog(activity, "Showing Ad...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                RewardedInterstitialAd.load(activity, Admob_Key.adxInterstitialId, new AdRequest.Builder().build(), new AdxLoadCallback(this, progressDialog, position));
                return;
            }
            //showing ads position wise
            if (tag % 5 == 0) {
                // With no matching network, tag 15 lands here because 15 % 5 is 0, so when online
                // the item is applied only after the pause. Tag 3 goes to the immediate apply
                // instead.
                if (ConnectivityChecker.isConnected(activity.context)) {
                    final Dialog dialog = new Dialog(activity.context);
                    dialog.requestWindowFeature(1);
                    ViewHelper.setWindowColorAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
                    // Cancelling the activity's shared timer stops a pending pause from an earlier
                    // click from ever reaching onFinish, so only the latest click's apply runs.
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                    }
                    // onTick is empty, so the 50 ms interval has no visible effect; only onFinish,
                    // after activity.delay ms, matters.
                    activity.countDownTimer = new CountDownTimer(activity.delay, 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            dialog.dismiss();
                            // pickerFromFrameEditor 1 selects applyToColorsView1, and any other value uses
                            // applyToColorsView. Every apply path in this package makes the same
                            // choice.
                            if (AppState.pickerFromFrameEditor == 1) {
                                inneroffbgActivity.applyToColorsView1(activity, position);
                            } else {
                                inneroffbgActivity.applyToColorsView(activity, position);
                            }
                        }
                    };
                    // The timer starts before the transparent, non-cancelable dialog is shown, and
                    // the dialog stays up until onFinish dismisses it.
                    activity.countDownTimer.start();
                    dialog.show();
                }else {
                    // Offline, the pause is skipped and the item is applied immediately.
                    if (AppState.pickerFromFrameEditor == 1) {
                        inneroffbgActivity.applyToColorsView1(activity, position);
                    } else {
                        inneroffbgActivity.applyToColorsView(activity, position);
                    }
                }
            } else {

                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(activity, position);
                } else {
                    inneroffbgActivity.applyToColorsView(activity, position);
                }
            }

        } else {
            // Even tags never load an ad. Tag 10 or tag 0 takes the same timed path as above,
            // while tag 4 applies at once.
            if (tag % 5 == 0) {
                if (ConnectivityChecker.isConnected(activity.context)) {
                    final Dialog dialog = new Dialog(activity.context);
                    dialog.requestWindowFeature(1);
                    ViewHelper.setWindowColorAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.cancel();
                    }
                    activity.countDownTimer = new CountDownTimer(activity.delay, 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            dialog.dismiss();
                            if (AppState.pickerFromFrameEditor == 1) {
                                inneroffbgActivity.applyToColorsView1(activity, position);
                            } else {
                                inneroffbgActivity.applyToColorsView(activity, position);
                            }
                        }
                    };
                    activity.countDownTimer.start();
                    dialog.show();
                }else {
                    if (AppState.pickerFromFrameEditor == 1) {
                        inneroffbgActivity.applyToColorsView1(activity, position);
                    } else {
                        inneroffbgActivity.applyToColorsView(activity, position);
                    }
                }
            }else {
                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(activity, position);
                } else {
                    inneroffbgActivity.applyToColorsView(activity, position);
                }
            }



        }

    }
}
