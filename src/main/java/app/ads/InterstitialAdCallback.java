/*
 * Finishes the flow after a full-screen ad on inneroffbgActivity, whether the ad is dismissed or
 * fails to show. The stored position is applied to the colors view. If the position is a multiple
 * of five and the device is connected, applying waits for a CountDownTimer kept on the activity
 * while an untitled dialog is shown. Otherwise the position is applied immediately. Both callbacks
 * close the holder's progress dialog last, which happens before any deferred apply runs.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;

import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

import app.helpers.ViewHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.helpers.ConnectivityChecker;

/**
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() run the same flow, so holder.position is applied whether the ad closes normally or
 * fails to show.
 */
public class InterstitialAdCallback extends FullScreenContentCallback {
    /**
     * Gives access to the activity (through outer), the position to apply, and the progress
     * dialog.
     */
    public final AdmobLoadCallback holder;
    public InterstitialAdCallback(AdmobLoadCallback holder) {
        this.holder = holder;
    }
    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("TAG" , "onAdShowedFullScreenContent");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG" , "onAdDismissedFullScreenContent");
        // Every fifth position shows a dialog for a short delay before applying
        if(holder.position % 5 == 0) {
            if(ConnectivityChecker.isConnected(holder.outer.activity.context)) {
                final Dialog dialog = new Dialog(holder.outer.activity.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);
                // Cancelling the previous timer leaves a single pending apply. This stops an older
                // timer from later applying its own position and dismissing its dialog.
                if (holder.outer.activity.countDownTimer != null) {
                    holder.outer.activity.countDownTimer.cancel();
                }
                // The duration comes from the activity's delay field. The 50 ms ticks are ignored,
                // so only onFinish matters.
                holder.outer.activity.countDownTimer = new CountDownTimer(holder.outer.activity.delay, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The dialog stays up for the full delay and closes here, just before the
                        // position is applied.
                        dialog.dismiss();
                        // pickerFromFrameEditor alone picks which apply method handles the position.
                        if (AppState.pickerFromFrameEditor == 1) {
                            inneroffbgActivity.applyToColorsView1(holder.outer.activity, holder.position);
                        } else {
                            inneroffbgActivity.applyToColorsView(holder.outer.activity, holder.position);
                        }
                    }
                }.start();
                dialog.show();
            }else{
                // Offline, the delay and dialog are skipped, and the same pickerFromFrameEditor
                // check picks the apply method straight away.
                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(holder.outer.activity, holder.position);
                } else {
                    inneroffbgActivity.applyToColorsView(holder.outer.activity, holder.position);
                }
            }
        }else {
            if (AppState.pickerFromFrameEditor == 1) {
                inneroffbgActivity.applyToColorsView1(holder.outer.activity, holder.position);
            } else {
                inneroffbgActivity.applyToColorsView(holder.outer.activity, holder.position);
            }
        }
        // This runs right after the timer starts, so on the delayed path the progress dialog
        // closes before the position is applied.
        holder.progressDialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG" , "onAdFailedToShowFullScreenContent");
        // Every fifth position shows a dialog for a short delay before applying
        if(holder.position % 5 == 0) {
            if(ConnectivityChecker.isConnected(holder.outer.activity.context)) {
                final Dialog dialog = new Dialog(holder.outer.activity.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);
                if (holder.outer.activity.countDownTimer != null) {
                    holder.outer.activity.countDownTimer.cancel();
                }
                holder.outer.activity.countDownTimer = new CountDownTimer(holder.outer.activity.delay, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        if (AppState.pickerFromFrameEditor == 1) {
                            inneroffbgActivity.applyToColorsView1(holder.outer.activity, holder.position);
                        } else {
                            inneroffbgActivity.applyToColorsView(holder.outer.activity, holder.position);
                        }
                    }
                }.start();
                dialog.show();
            }else{
                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(holder.outer.activity, holder.position);
                } else {
                    inneroffbgActivity.applyToColorsView(holder.outer.activity, holder.position);
                }
            }
        }else {
            if (AppState.pickerFromFrameEditor == 1) {
                inneroffbgActivity.applyToColorsView1(holder.outer.activity, holder.position);
            } else {
                inneroffbgActivity.applyToColorsView(holder.outer.activity, holder.position);
            }
        }
        // This is reached on every path, whether or not an apply is still pending on the timer.
        holder.progressDialog.dismiss();
    }
}
