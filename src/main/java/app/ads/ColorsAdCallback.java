/*
 * Runs after a full-screen ad launched for a sticker pick. On dismissal or on failure to show, it
 * resets ColorsView's stickers icon to the smile drawable and the label to white, logs stickerId
 * and index, then calls ColorsView.addSticker with holder.stickerId. An index divisible by 5 other
 * than 0 gets a dialog and a countdown when a connection is available, and addSticker runs in the
 * timer's onFinish. The countdown length is colorsView.lastTapTime in milliseconds. Otherwise the
 * sticker is added at once. The countdown is kept in colorsView.autoSaveTimer, which is shared
 * across calls.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;

import app.helpers.ViewHelper;
import app.helpers.ConnectivityChecker;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ColorsAdCallback extends FullScreenContentCallback {
    public final ColorsTimerHolder holder;

    public ColorsAdCallback(final ColorsTimerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG", "onAdDismissedFullScreenContent");

        ViewHelper.applyColorsViewDrawable(holder.owner.colorsView, R.drawable.smile, ColorsView.stickersIcon);
        ColorsView.stickersLabel.setTextColor(holder.owner.colorsView.getResources().getColor(R.color.white));
        // The log tag carries stickerId, and the message is "ids," followed by index, for example
        // "ids,5".
        Log.d("ImagesPng+ " + holder.stickerId, ViewHelper.newBuilderFrom("ids,").append(holder.index).toString());


        // Every fifth index (except the first) waits behind a dialog for a short delay when online
        if (holder.index % 5 == 0 && holder.index != 0) {
            // Index 5 or 10 while online takes the delayed path. Index 0, index 3, or any index
            // while offline adds the sticker immediately.
            if (ConnectivityChecker.isConnected(holder.owner.colorsView)) {
                final Dialog dialog = new Dialog(holder.owner.colorsView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                // Cancelling the stored timer means an earlier delayed addSticker never fires, so
                // at most one is pending.
                if (holder.owner.colorsView.autoSaveTimer != null)
                    holder.owner.colorsView.autoSaveTimer.cancel();

                // onTick is empty, so the 50 ms interval has no visible effect. The work happens
                // once lastTapTime milliseconds have passed.
                holder.owner.colorsView.autoSaveTimer = new CountDownTimer(holder.owner.colorsView.lastTapTime, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The dialog goes first, then the sticker is added.
                        dialog.dismiss();
                        ColorsView.addSticker(holder.owner.colorsView, holder.stickerId);
                    }
                };
                holder.owner.colorsView.autoSaveTimer.start();
                dialog.show();

            } else {
                ColorsView.addSticker(holder.owner.colorsView, holder.stickerId);
            }
        } else {
            ColorsView.addSticker(holder.owner.colorsView, holder.stickerId);
        }

        // holder.progressDialog closes immediately on every branch, before any delayed addSticker runs.
        holder.progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG", "onAdFailedToShowFullScreenContent");

        ViewHelper.applyColorsViewDrawable(holder.owner.colorsView, R.drawable.smile, ColorsView.stickersIcon);
        ColorsView.stickersLabel.setTextColor(holder.owner.colorsView.getResources().getColor(R.color.white));
        Log.d("ImagesPng+ " + holder.stickerId, ViewHelper.newBuilderFrom("ids,").append(holder.index).toString());

        // These are the same steps as in onAdDismissedFullScreenContent, so a failed ad still adds
        // the sticker. adError is not read.
        if (holder.index % 5 == 0 && holder.index != 0) {
            if (ConnectivityChecker.isConnected(holder.owner.colorsView)) {
                final Dialog dialog = new Dialog(holder.owner.colorsView);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                if (holder.owner.colorsView.autoSaveTimer != null)
                    holder.owner.colorsView.autoSaveTimer.cancel();

                holder.owner.colorsView.autoSaveTimer = new CountDownTimer(holder.owner.colorsView.lastTapTime, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        ColorsView.addSticker(holder.owner.colorsView, holder.stickerId);
                    }
                };
                holder.owner.colorsView.autoSaveTimer.start();
                dialog.show();

            } else {
                ColorsView.addSticker(holder.owner.colorsView, holder.stickerId);
            }
        } else {
            ColorsView.addSticker(holder.owner.colorsView, holder.stickerId);
        }

        holder.progressDialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // This only logs. No sticker is added until dismissal or failure.
        Log.i("TAG", "onAdShowedFullScreenContent");
    }
}
