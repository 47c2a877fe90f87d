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

/**
 * Result of the load started for an odd-id tap when the network is "adx". Position and id are the
 * values from that tap.
 */
public class AdxLoadCallback extends d.e.b.a.a.g0.b_2 {
    public final ColorsClickListener2 outer;
    public final CustomProgressDialog progressDialog;
    public final int position;
    public final int id;

    public AdxLoadCallback(ColorsClickListener2 outer, CustomProgressDialog progressDialog, int position, int id) {
        this.outer = outer;
        this.progressDialog = progressDialog;
        this.position = position;
        this.id = id;
    }

    @Override
    public void b(Object ad) {
        d.e.b.a.a.g0.a_2 interstitialAd = (d.e.b.a.a.g0.a_2) ad;

        Log.e("TAG", "onAdLoaded");
        // On success the progress dialog is closed first. On failure it is closed last, after the
        // fallback.
        progressDialog.dismiss();

        interstitialAd.c(outer.colorsView, new PhotoDialogDismissListener(this));

        interstitialAd.b(new ColorsAdCallback(this));
    }

    @Override
    public void a(d.e.b.a.a.m loadAdError) {
        // Handle the error
        Log.e("TAG", "onAdFailedToLoad");
        // A failed load still adds the sticker. Since id is odd, ids 5, 15, 25 wait lastTapTime ms
        // behind a non-cancelable dialog when connected, and all other ids add at once.
        ImageView stickersIcon = ColorsView.stickersIcon;
        stickersIcon.setImageDrawable(outer.colorsView.getResources().getDrawable(R.drawable.smile));
        ColorsView.stickersLabel.setTextColor(outer.colorsView.getResources().getColor(R.color.white));
        Log.d("ImagesPng+ " + position, "ids," + id);
        if (id % 5 == 0 && id != 0 && ConnectivityChecker.isConnected(outer.colorsView)) {
            final Dialog dialog = new Dialog(outer.colorsView);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            // Replaces any pending timer. The cancelled timer never dismisses its dialog or adds
            // its sticker.
            if (outer.colorsView.autoSaveTimer != null) {
                outer.colorsView.autoSaveTimer.cancel();
            }
            outer.colorsView.autoSaveTimer = new AdxDismissTimer(this, outer.colorsView.lastTapTime, 50, dialog);
            outer.colorsView.autoSaveTimer.start();
            dialog.show();
        } else
            ColorsView.addSticker(outer.colorsView, position);
        progressDialog.dismiss();
    }
}
