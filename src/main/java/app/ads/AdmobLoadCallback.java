/*
 * Finishes the Admob branch of a click once the rewarded interstitial load completes. On success
 * it dismisses the progress dialog, shows the ad with AdmobShowListener, then registers
 * InterstitialAdCallback for its full-screen events, and both of these receive this callback. On
 * failure it makes its own pause-or-apply choice keyed on position. It pauses through
 * AdmobTimeoutTimer when the position is divisible by 5 and the device is online; otherwise it
 * applies the item at once.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

import app.helpers.ViewHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import app.helpers.ConnectivityChecker;

public class AdmobLoadCallback extends RewardedInterstitialAdLoadCallback {
    /**
     * AdmobTimeoutTimer reads position and outer.activity through these public fields.
     */
    public final CustomProgressDialog progressDialog;
    public final int position;
    public final AdClickListener outer;

    public AdmobLoadCallback(AdClickListener adClickListener, CustomProgressDialog progressDialog, int position) {
        this.outer = adClickListener;
        this.progressDialog = progressDialog;
        this.position = position;
    }




    @Override
    public void onAdLoaded(RewardedInterstitialAd mInterstitialAd) {
        Log.e("TAG", "onAdLoaded");
        progressDialog.dismiss();
        mInterstitialAd.show(outer.activity, new AdmobShowListener(this));

        mInterstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("TAG", "onAdFailedToLoad");
        // This test uses the item position, not the click's tag. Position 10 pauses while position
        // 7 applies immediately.
        if (position % 5 == 0) {
            if (ConnectivityChecker.isConnected(outer.activity.context)) {
                final Dialog dialog2 = new Dialog(outer.activity.context);
                dialog2.requestWindowFeature(1);
                ViewHelper.setWindowColorAndCancelable(Color.TRANSPARENT, dialog2.getWindow(), dialog2, false);
                // Cancelling before replacing the activity's single timer field means an earlier
                // pending pause never fires its apply.
                if (outer.activity.countDownTimer != null) {
                    outer.activity.countDownTimer.cancel();
                }
                outer.activity.countDownTimer = new AdmobTimeoutTimer(this, outer.activity.delay, 50, dialog2);
                outer.activity.countDownTimer.start();
                dialog2.show();
            } else {
                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(outer.activity, position);
                } else {
                    inneroffbgActivity.applyToColorsView(outer.activity, position);
                }
            }
        } else {
            if (AppState.pickerFromFrameEditor == 1) {
                inneroffbgActivity.applyToColorsView1(outer.activity, position);
            } else {
                inneroffbgActivity.applyToColorsView(outer.activity, position);
            }
        }

        // The progress dialog is dismissed on every failure path, after the pause has started or
        // the item has been applied.
        progressDialog.dismiss();
    }
}
