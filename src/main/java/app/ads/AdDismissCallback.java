/*
 * Handles the end of a full-screen ad shown from an AdxLoadCallback. Whether the ad is dismissed
 * or fails to show, the same steps run, and they end by passing holder.position to
 * inneroffbgActivity.applyToColorsView1 or applyToColorsView. A position divisible by 5, including
 * 0, gets a dialog and a countdown of holder.owner.activity.delay milliseconds when a connection
 * is available, and the apply then runs in the timer's onFinish. Every other case applies at once.
 * The countdown is kept in the activity's countDownTimer field, so a newer countdown cancels and
 * replaces any pending one.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;

import app.helpers.ViewHelper;
import app.helpers.ConnectivityChecker;

import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {
    /**
     * Supplies the position, the progressDialog and owner.activity (context, delay and
     * countDownTimer) that both callbacks read. It is fixed at construction.
     */
    public final AdxLoadCallback holder;

    public AdDismissCallback(final AdxLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG", "onAdDismissedFullScreenContent");

        // Every fifth position waits behind a dialog for a short delay when online
        if (holder.position % 5 == 0) {
            // For example, positions 0, 5 and 10 reach this check, while 3 or 7 go to the bottom
            // else branch. When offline, even a fifth position applies at once with no dialog.
            if (ConnectivityChecker.isConnected(holder.owner.activity.context)) {
                final Dialog dialog = new Dialog(holder.owner.activity.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                // The activity field holds one timer. Cancelling the old timer stops its onFinish,
                // so at most one delayed apply is pending at a time.
                if (holder.owner.activity.countDownTimer != null)
                    holder.owner.activity.countDownTimer.cancel();

                // The timer ticks every 50 ms, but onTick is empty. Only onFinish does work, once
                // delay milliseconds have passed.
                holder.owner.activity.countDownTimer = new CountDownTimer(holder.owner.activity.delay, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The dialog is closed first, so the apply runs with it already gone.
                        dialog.dismiss();

                        // pickerFromFrameEditor == 1 selects applyToColorsView1. Any other value uses
                        // applyToColorsView. The same choice is repeated on every path below.
                        if (AppState.pickerFromFrameEditor == 1) {
                            inneroffbgActivity.applyToColorsView1(holder.owner.activity, holder.position);
                        } else {
                            inneroffbgActivity.applyToColorsView(holder.owner.activity, holder.position);
                        }
                    }
                };
                // The timer starts before show(). In this code the dialog is dismissed only from
                // onFinish.
                holder.owner.activity.countDownTimer.start();
                dialog.show();

            } else {
                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(holder.owner.activity, holder.position);
                } else {
                    inneroffbgActivity.applyToColorsView(holder.owner.activity, holder.position);
                }
            }
        } else {
            if (AppState.pickerFromFrameEditor == 1) {
                inneroffbgActivity.applyToColorsView1(holder.owner.activity, holder.position);
            } else {
                inneroffbgActivity.applyToColorsView(holder.owner.activity, holder.position);
            }
        }

        // holder.progressDialog is dismissed straight away on every path, even while a delayed apply is
        // still pending.
        holder.progressDialog.dismiss();

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG", "onAdFailedToShowFullScreenContent");

        // This is the same decision as in onAdDismissedFullScreenContent, so a failed ad still
        // leads to the apply. adError is not read and does not change the path.
        if (holder.position % 5 == 0) {
            if (ConnectivityChecker.isConnected(holder.owner.activity.context)) {
                final Dialog dialog = new Dialog(holder.owner.activity.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                if (holder.owner.activity.countDownTimer != null)
                    holder.owner.activity.countDownTimer.cancel();

                holder.owner.activity.countDownTimer = new CountDownTimer(holder.owner.activity.delay, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        if (AppState.pickerFromFrameEditor == 1) {
                            inneroffbgActivity.applyToColorsView1(holder.owner.activity, holder.position);
                        } else {
                            inneroffbgActivity.applyToColorsView(holder.owner.activity, holder.position);
                        }

                    }
                };
                holder.owner.activity.countDownTimer.start();
                dialog.show();

            } else {
                if (AppState.pickerFromFrameEditor == 1) {
                    inneroffbgActivity.applyToColorsView1(holder.owner.activity, holder.position);
                } else {
                    inneroffbgActivity.applyToColorsView(holder.owner.activity, holder.position);
                }
            }
        } else {
            if (AppState.pickerFromFrameEditor == 1) {
                inneroffbgActivity.applyToColorsView1(holder.owner.activity, holder.position);
            } else {
                inneroffbgActivity.applyToColorsView(holder.owner.activity, holder.position);
            }
        }

        // The dialog is dismissed at once here too, before any delayed apply finishes.
        holder.progressDialog.dismiss();


    }

    /**
     * This only logs. The apply waits for dismissal or failure.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("TAG", "onAdShowedFullScreenContent");
    }
}
