/*
 * Handles a tap on a color gallery item and decides how its sticker is added to the ColorsView
 * activity. Even ids add the sticker at once or, for ids such as 10 or 20 while online, only after
 * a timed non-cancelable dialog. Odd ids first load a rewarded interstitial ad from the network
 * named in Admob_Key. If an AdMob load fails, AdmobLoadCallback falls back to the same
 * direct-or-timed add. Each timed path shown here stores its countdown in colorsView.autoSaveTimer
 * and cancels any pending one first.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.gallery.adapters.ColorsGalleryAdapter;
import app.helpers.ConnectivityChecker;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class ColorsClickListener2 implements ColorsGalleryAdapter.OnColorClickListener {

    /**
     * Serves as the Activity for loading and showing ads, as the Context for dialogs, resources
     * and connectivity checks, and as the owner of the shared autoSaveTimer.
     */
    public final ColorsView colorsView;

    public ColorsClickListener2(ColorsView colorsView) {
        this.colorsView = colorsView;
    }

    @Override
    public void onItemClick(View view, int position, int id) {


        // The parity of the item id picks the path: even ids never touch the ads SDK, while odd
        // ids go through the configured ad network first. For example, id 4 adds its sticker
        // directly and id 7 loads an ad.
        if (id % 2 == 0) {
            // Resets the static sticker icon and label on ColorsView, as every non-ad path does
            // before adding.
            ColorsView.stickersIcon.setImageDrawable(colorsView.getResources().getDrawable(R.drawable.smile));
            ColorsView.stickersLabel.setTextColor(colorsView.getResources().getColor(R.color.white));
            Log.d("ImagesPng+ "+position,"ids,"+id);
            // every fifth item waits for a timed dialog before the sticker is added
            if (id % 5 == 0 && id != 0 && ConnectivityChecker.isConnected(colorsView)) {
                final Dialog dialog = new Dialog(colorsView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // With cancel disabled the back key cannot close it, so only the timer's onFinish
                // dismisses it.
                dialog.setCancelable(false);
                // An earlier timer would keep running after the field is replaced, then close its
                // own dialog and add its sticker as well.
                if (colorsView.autoSaveTimer != null) {
                    colorsView.autoSaveTimer.cancel();
                }
                // Counts down colorsView.lastTapTime milliseconds in 50 ms steps. onTick is empty,
                // so only the finish matters: it closes the dialog and adds the sticker at
                // position.
                colorsView.autoSaveTimer = new CountDownTimer(colorsView.lastTapTime, 50) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        dialog.dismiss();
                        ColorsView.addSticker(colorsView,position);
                    }

                };
                colorsView.autoSaveTimer.start();
                dialog.show();
            }else {
                ColorsView.addSticker(colorsView,position);
            }

        }else {
            // The name is compared case-insensitively, so "AdMob" matches too. The progress dialog
            // covers the asynchronous load until the callback dismisses it.
            if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
                final CustomProgressDialog progressDialog = new CustomProgressDialog(colorsView, "Showing Ad...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The callback receives this listener, the progress dialog, the position as
                // stickerId and the id as count.
                RewardedInterstitialAd.load(colorsView, Admob_Key.admobInterstitialId, new AdRequest.Builder().build(), new AdmobLoadCallback(this, progressDialog, position, id));
            } else if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
                final CustomProgressDialog progressDialog = new CustomProgressDialog(colorsView, "Showing Ad...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The adx unit id is used, and ColorsTimerHolder acts as the load callback with
                // the same four values.
                RewardedInterstitialAd.load(colorsView, Admob_Key.adxInterstitialId, new AdRequest.Builder().build(), new ColorsTimerHolder(this, progressDialog, position, id));
            } else {
                // Any other network name skips ads and repeats the even-id path. Since id is odd
                // here, the timed dialog fires for 5, 15, 25 and so on.
                ColorsView.stickersIcon.setImageDrawable(colorsView.getResources().getDrawable(R.drawable.smile));
                ColorsView.stickersLabel.setTextColor(colorsView.getResources().getColor(R.color.white));
                Log.d("ImagesPng+ "+position,"ids,"+id);
                if (id % 5 == 0 && id != 0 && ConnectivityChecker.isConnected(colorsView)) {
                    final Dialog dialog = new Dialog(colorsView);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    if (colorsView.autoSaveTimer != null) {
                        colorsView.autoSaveTimer.cancel();
                    }
                    colorsView.autoSaveTimer = new CountDownTimer(colorsView.lastTapTime, 50) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            dialog.dismiss();
                            ColorsView.addSticker(colorsView,position);
                        }

                    };
                    colorsView.autoSaveTimer.start();
                    dialog.show();
                } else {
                    ColorsView.addSticker(colorsView,position);
                }
            }
        }
    }

    /**
     * Receives one tap's AdMob load result and keeps what is needed to show the ad or to fall back
     * when loading fails.
     */
    public static class AdmobLoadCallback extends RewardedInterstitialAdLoadCallback {
        public final ColorsClickListener2 outer;
        public final CustomProgressDialog progressDialog;
        /**
         * Holds the adapter position that addSticker receives, while count holds the item id used
         * for the multiple-of-five check.
         */
        public final int stickerId;
        public final int count;

        public AdmobLoadCallback(ColorsClickListener2 outer, CustomProgressDialog progressDialog, int position, int id) {

            this.outer = outer;
            this.progressDialog = progressDialog;
            this.stickerId = position;
            this.count = id;
        }

        @Override
        public void onAdLoaded(RewardedInterstitialAd interstitialAd) {

            Log.e("TAG", "onAdLoaded");
            progressDialog.dismiss();

            // ColorsFullScreenCallback is passed to show as the reward listener, and the
            // full-screen content callback is attached only after show is called.
            interstitialAd.show(outer.colorsView, new ColorsFullScreenCallback(this));

            interstitialAd.setFullScreenContentCallback(new ColorsInterstitialCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            Log.e("TAG", "onAdFailedToLoad");
            // A failed load still yields a sticker through the non-ad path. Because count is odd
            // here, the timed dialog applies to ids 5, 15, 25 while online.
            ImageView stickersIcon = ColorsView.stickersIcon;
            stickersIcon.setImageDrawable(outer.colorsView.getResources().getDrawable(R.drawable.smile));
            ColorsView.stickersLabel.setTextColor(outer.colorsView.getResources().getColor(R.color.white));
            Log.d("ImagesPng+ " + stickerId, "ids," + count);
            if (count % 5 == 0 && count != 0 && ConnectivityChecker.isConnected(outer.colorsView)) {
                final Dialog dialog = new Dialog(outer.colorsView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                if (outer.colorsView.autoSaveTimer != null) {
                    outer.colorsView.autoSaveTimer.cancel();
                }
                // AdmobDismissTimer takes the place of the anonymous timer used elsewhere and
                // reads the position from this callback when it finishes.
                outer.colorsView.autoSaveTimer = new AdmobDismissTimer(this, outer.colorsView.lastTapTime, 50, dialog);
                outer.colorsView.autoSaveTimer.start();
                dialog.show();
            } else
                ColorsView.addSticker(outer.colorsView, stickerId);
            // The progress dialog closes last, after the fallback dialog is showing or the sticker
            // has been added.
            progressDialog.dismiss();
        }
    }
}
