/*
 * Finishes a gallery tap that ColorsHolder sent down the ad path. If the rewarded interstitial
 * loads, the progress dialog closes and the ad is shown with AdShowListener and AdContentCallback
 * attached. If loading fails, the tap is completed the way ColorsHolder completes an ad-free tap,
 * with count in place of the id.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.Window;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.ColorsView1;
import telmelia.bikephotoframe.photoeditor2018.R;

import app.helpers.ViewHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import app.helpers.ConnectivityChecker;

public class InterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final CustomProgressDialog progressDialog;
    public final int position;
    /**
     * The gallery id of the tap. Coming from ColorsHolder it is odd, so the every-fifth check
     * below matches 5, 15, 25 and so on.
     */
    public final int count;
    public final ColorsHolder owner;

    public InterstitialLoadCallback(ColorsHolder owner, CustomProgressDialog progressDialog, int position, int count) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.position = position;
        this.count = count;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("TAG", "onAdFailedToLoad");
        ViewHelper.applyColorsView1Drawable(owner.view, R.drawable.smile, ColorsView1.stickersIcon);
        ColorsView1.stickersLabel.setTextColor(owner.view.getResources().getColor(R.color.white));
        Log.d("ImagesPng+ " + position, "ids," + count);
        // Every fifth non-zero count shows a timed dialog before the sticker is added.
        if (count % 5 == 0 && count != 0 && ConnectivityChecker.isConnected(owner.view)) {
            Dialog dialog = new Dialog(owner.view);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewHelper.setWindowColorAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);

            if (owner.view.timer != null) {
                owner.view.timer.cancel();
            }
            owner.view.timer = new DialogCountdownTimer(this.owner, owner.view.timeout, 50, dialog, position);
            owner.view.timer.start();
            dialog.show();
        } else {
            ColorsView1.addSticker(owner.view, position);
        }
        // On this path the progress dialog is dismissed last, after the sticker is added or the
        // countdown dialog is shown.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
        Log.e("TAG", "onAdLoaded");
        progressDialog.dismiss();
        // AdShowListener and AdContentCallback both receive this callback, through which they can
        // reach the holder, position and count.
        interstitialAd.show(owner.view, new AdShowListener(this));
        interstitialAd.setFullScreenContentCallback(new AdContentCallback(this));
    }
}
