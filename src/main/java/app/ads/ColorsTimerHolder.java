/*
 * Handles the rewarded interstitial load begun from ColorsClickListener2. On success it shows the
 * ad over owner.colorsView, with PhotoDialogDismissListener for the reward and ColorsAdCallback
 * for full-screen events, both given this holder. On failure it adds the sticker at once, or
 * defers it behind a timed dialog run by AdxDismissTimer. The state it touches lives on
 * ColorsView: the static stickersIcon and stickersLabel, and the instance's autoSaveTimer and
 * lastTapTime.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import app.helpers.ConnectivityChecker;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Result of the load started for an odd-id tap when the network is "adx". Position and id are the
 * values from that tap.
 */
public class ColorsTimerHolder extends RewardedInterstitialAdLoadCallback {
    public final ColorsClickListener2 owner;
    public final CustomProgressDialog progressDialog;
    public final int stickerId;
    public final int index;

    /**
     * The constructor stores position in stickerId and id in index. onAdFailedToLoad tests index
     * for the every-fifth rule and passes stickerId to addSticker.
     */
    public ColorsTimerHolder(ColorsClickListener2 outer, CustomProgressDialog progressDialog, int position, int id) {
        this.owner = outer;
        this.progressDialog = progressDialog;
        this.stickerId = position;
        this.index = id;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd interstitialAd) {

        Log.e("TAG", "onAdLoaded");
        // On success the progress dialog is closed first. On failure it is closed last, after the
        // fallback.
        progressDialog.dismiss();

        // show() needs an Activity, so owner.colorsView is the host here as well as the source of
        // resources and the dialog's context.
        interstitialAd.show(owner.colorsView, new PhotoDialogDismissListener(this));

        interstitialAd.setFullScreenContentCallback(new ColorsAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Log.e("TAG", "onAdFailedToLoad");
        // A failed load still adds the sticker. Since id is odd, ids 5, 15, 25 wait lastTapTime ms
        // behind a non-cancelable dialog when connected, and all other ids add at once.
        ImageView stickersIcon = ColorsView.stickersIcon;
        // The static ColorsView views are written directly, so they must already be set when a
        // load fails.
        stickersIcon.setImageDrawable(owner.colorsView.getResources().getDrawable(R.drawable.smile));
        ColorsView.stickersLabel.setTextColor(owner.colorsView.getResources().getColor(R.color.white));
        Log.d("ImagesPng+ " + stickerId, "ids," + index);
        if (index % 5 == 0 && index != 0 && ConnectivityChecker.isConnected(owner.colorsView)) {
            final Dialog dialog = new Dialog(owner.colorsView);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Being non-cancelable, the dialog ignores back presses and outside taps; only the
            // timer closes it.
            dialog.setCancelable(false);
            // Replaces any pending timer. The cancelled timer never dismisses its dialog or adds
            // its sticker.
            if (owner.colorsView.autoSaveTimer != null) {
                owner.colorsView.autoSaveTimer.cancel();
            }
            // The timer is stored on colorsView, so the next failed load can find it and cancel
            // it.
            owner.colorsView.autoSaveTimer = new AdxDismissTimer(this, owner.colorsView.lastTapTime, 50, dialog);
            owner.colorsView.autoSaveTimer.start();
            dialog.show();
        } else
            ColorsView.addSticker(owner.colorsView, stickerId);
        // Runs on both branches, so the progress dialog closes even while the sticker waits behind
        // the timed dialog.
        progressDialog.dismiss();
    }
}
