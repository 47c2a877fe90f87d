/*
 * Handles the end of a full-screen ad on the colors screen. This happens whether the ad is closed
 * or fails to show. If the holder's count is a non-zero multiple of five and the device is online,
 * adding the sticker is deferred. It waits for a CountDownTimer stored in the ColorsView's
 * autoSaveTimer field, while an untitled dialog is shown. Otherwise the sticker is added at once.
 * Both callbacks dismiss the holder's progress dialog last.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.helpers.ConnectivityChecker;

/**
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() share one flow: both reset the sticker tab and add holder.stickerId, whether the ad
 * closed or failed to show.
 */
public class ColorsInterstitialCallback extends FullScreenContentCallback {
    /**
     * Supplies the ColorsView (through outer), the sticker id to add, the count that selects the
     * delayed path, and the progress dialog to close.
     */
    public final ColorsClickListener2.AdmobLoadCallback holder;
    public ColorsInterstitialCallback(ColorsClickListener2.AdmobLoadCallback holder) {
        this.holder = holder;
    }
    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("TAG" , "onAdShowedFullScreenContent");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG" , "onAdDismissedFullScreenContent");
        ViewHelper.applyColorsViewDrawable(holder.outer.colorsView, R.drawable.smile, ColorsView.stickersIcon);
        ColorsView.stickersLabel.setTextColor(holder.outer.colorsView.getResources().getColor(R.color.white));

        Log.d("ImagesPng+ "+holder.stickerId, "ids,"+holder.count);
        // Every fifth non-zero count shows a dialog for a short delay before adding
        if(holder.count % 5 == 0 && holder.count != 0) {
            // Only the connected case waits. Offline, the else branch adds the sticker
            // immediately. Example: count 10 online waits, count 10 offline adds at once, and
            // count 0 or 7 adds at once.
            if(ConnectivityChecker.isConnected(holder.outer.colorsView)) {
                final Dialog dialog = new Dialog(holder.outer.colorsView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);
                // Cancelling any earlier timer keeps one pending timer in autoSaveTimer. Without
                // this, an older timer's onFinish would also add a sticker and dismiss its own
                // dialog.
                if (holder.outer.colorsView.autoSaveTimer != null) {
                    holder.outer.colorsView.autoSaveTimer.cancel();
                }
                // The timer runs for lastTapTime milliseconds. The 50 ms ticks do nothing, so only
                // onFinish has an effect.
                holder.outer.colorsView.autoSaveTimer = new CountDownTimer(holder.outer.colorsView.lastTapTime, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The dialog stays up for the whole delay and closes here, just before the
                        // sticker is added.
                        dialog.dismiss();
                        ColorsView.addSticker(holder.outer.colorsView, holder.stickerId);
                    }
                }.start();
                dialog.show();
            }else{
                ColorsView.addSticker(holder.outer.colorsView, holder.stickerId);
            }
        }else {
            ColorsView.addSticker(holder.outer.colorsView, holder.stickerId);
        }
        // This runs right after the timer starts. On the delayed path, the progress dialog closes
        // before the sticker is added.
        holder.progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG" , "onAdFailedToShowFullScreenContent");
        // Same steps as onAdDismissedFullScreenContent().
        ViewHelper.applyColorsViewDrawable(holder.outer.colorsView, R.drawable.smile, ColorsView.stickersIcon);
        ColorsView.stickersLabel.setTextColor(holder.outer.colorsView.getResources().getColor(R.color.white));

        Log.d("ImagesPng+ "+holder.stickerId, "ids,"+holder.count);
        // Every fifth non-zero count shows a dialog for a short delay before adding
        if(holder.count % 5 == 0 && holder.count != 0) {
            // This branching matches onAdDismissedFullScreenContent step for step, so a change to
            // either method must be copied to the other.
            if(ConnectivityChecker.isConnected(holder.outer.colorsView)) {
                final Dialog dialog = new Dialog(holder.outer.colorsView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);
                if (holder.outer.colorsView.autoSaveTimer != null) {
                    holder.outer.colorsView.autoSaveTimer.cancel();
                }
                holder.outer.colorsView.autoSaveTimer = new CountDownTimer(holder.outer.colorsView.lastTapTime, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        ColorsView.addSticker(holder.outer.colorsView, holder.stickerId);
                    }
                }.start();
                dialog.show();
            }else{
                ColorsView.addSticker(holder.outer.colorsView, holder.stickerId);
            }
        }else {
            ColorsView.addSticker(holder.outer.colorsView, holder.stickerId);
        }
        // As in the dismissed case, this runs before any deferred add.
        holder.progressDialog.dismiss();
    }
}
