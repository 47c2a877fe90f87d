/*
 * Sends each tap in the color gallery down one of three paths: add the sticker at once, add it
 * after a countdown dialog, or load a rewarded interstitial first. InterstitialLoadCallback and
 * DialogCountdownTimer receive this holder and reach the screen, its timer and its timeout through
 * the view field.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import app.gallery.adapters.ColorsGalleryAdapter;
import app.helpers.ConnectivityChecker;
import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.ColorsView1;
import telmelia.bikephotoframe.photoeditor2018.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * Holds the ColorsView1 that the ad callbacks and timers act on, and handles taps in its sticker
 * gallery: even ids (and any id without an ad network) add the sticker, every fifth after a timed
 * dialog; odd ids load an interstitial first.
 */
public class ColorsHolder implements ColorsGalleryAdapter.OnColorClickListener {

    public final ColorsView1 view;

    public ColorsHolder(ColorsView1 view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View item, int position, int id) {
        // Admob_Key.adNetwork must be non-null here, since equalsIgnoreCase is called on it
        // directly.
        boolean admob = Admob_Key.adNetwork.equalsIgnoreCase("admob");
        // Example: id 3 with network "adx" takes the ad path; id 3 under any other network value,
        // and id 4 under any network, fall through to the direct path.
        if (id % 2 != 0 && (admob || Admob_Key.adNetwork.equalsIgnoreCase("adx"))) {
            // The dialog cannot be cancelled, so it stays until InterstitialLoadCallback dismisses
            // it, which that class does on both load and failure.
            CustomProgressDialog progressDialog = new CustomProgressDialog(view, "Showing Ad...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The id goes to the callback as its count so the every-fifth rule can still be
            // applied if loading fails.
            RewardedInterstitialAd.load(view, admob ? Admob_Key.admobInterstitialId : Admob_Key.adxInterstitialId,
                    new AdRequest.Builder().build(), new InterstitialLoadCallback(this, progressDialog, position, id));
            return;
        }
        ViewHelper.applyColorsView1Drawable(view, R.drawable.smile, ColorsView1.stickersIcon);
        ColorsView1.stickersLabel.setTextColor(view.getResources().getColor(R.color.white));
        // Example: id 10 while online shows the dialog; ids 0 and 6 add the sticker at once. With
        // admob or adx set, odd ids never get here, so only multiples of ten reach the dialog;
        // with no such network, odd multiples such as 5 also qualify.
        if (id % 5 == 0 && id != 0 && ConnectivityChecker.isConnected(view)) {
            Dialog dialog = new Dialog(view);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewHelper.setWindowColorAndCancelable(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            // Cancelling the running countdown stops its onFinish, so the sticker from the earlier
            // tap is not added.
            if (view.timer != null) {
                view.timer.cancel();
            }
            // The dialog stays up for view.timeout milliseconds; the 50 ms tick interval has no
            // effect because onTick is empty.
            view.timer = new DialogCountdownTimer(this, view.timeout, 50, dialog, position);
            view.timer.start();
            dialog.show();
        } else {
            ColorsView1.addSticker(view, position);
        }
    }
}
