/*
 * Handles a tap on an offbgActivity gallery item. It picks one of the three apply methods named in
 * the class comment and decides whether to run it now or after a delay. Every branch uses the same
 * rule: a position divisible by 5 other than 0, with a connection, shows a dialog and starts a
 * countdown of activity.delay milliseconds stored in activity.countDownTimer. The apply and a zoom
 * transition then run in the timer's onFinish. Otherwise the apply runs at once with no transition
 * request. The AppState flags are read on each tap.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import app.gallery.adapters.OffbgGalleryAdapter;
import app.helpers.ViewHelper;
import app.helpers.ConnectivityChecker;

import telmelia.bikephotoframe.photoeditor2018.R;
import telmelia.bikephotoframe.photoeditor2018.offbgActivity;

/**
 * Item click handler for offbgActivity. pickerFromBackgroundEditor == 1 calls applyBackgroundAndFinish. Otherwise,
 * pickerListsFrames == 1 calls applyFrameAndOpenColorsView1, and anything else calls
 * applyBackgroundAndOpenColorsView.
 */
public class OffbgItemListener implements OffbgGalleryAdapter.OnItemClickListener {
    public final offbgActivity activity;

    public OffbgItemListener(offbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, final int id, int position) {
        // Every fifth position (except the first) waits behind a dialog for a short delay when online
        if (AppState.pickerFromBackgroundEditor == 1) {
            // For example, with pickerFromBackgroundEditor 1, position 10 and a connection, a
            // dialog shows and applyBackgroundAndFinish runs after the delay. Position 0, position
            // 7, or being offline calls it immediately.
            if (position % 5 == 0 && position != 0) {
                if (ConnectivityChecker.isConnected(activity)) {
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // This branch sets up the dialog window directly: a transparent background and
                    // no closing on an outside touch. The other two branches use
                    // ViewHelper.setWindowColorAndCancelable instead.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                    // activity.countDownTimer is shared by all three branches. Cancelling it first
                    // keeps at most one delayed apply pending, whichever branch started it.
                    if (activity.countDownTimer != null)
                        activity.countDownTimer.cancel();

                    // onTick is empty. Only onFinish does work, once activity.delay milliseconds
                    // have passed.
                    activity.countDownTimer = new CountDownTimer(activity.delay, 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // The dialog is dismissed before the apply, and the zoom_in/zoom_out
                            // transition is requested right after the apply call.
                            dialog.dismiss();
                            offbgActivity.applyBackgroundAndFinish(activity, id);
                            activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        }
                    };
                    activity.countDownTimer.start();
                    dialog.show();

                } else {
                    // When offline, the background is applied at once and no zoom transition is
                    // requested.
                    offbgActivity.applyBackgroundAndFinish(activity, id);
                }


            } else {
                offbgActivity.applyBackgroundAndFinish(activity, id);
            }
        } else {
            // pickerListsFrames is read only when pickerFromBackgroundEditor is not 1.
            if (AppState.pickerListsFrames == 1) {
                // For example, with pickerFromBackgroundEditor 0, pickerListsFrames 1 and a
                // connection, position 5 waits before applyFrameAndOpenColorsView1, while position
                // 4 does not.
                if (position % 5 == 0 && position != 0) {
                    if (ConnectivityChecker.isConnected(activity)) {
                        final Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                        ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                        if (activity.countDownTimer != null)
                            activity.countDownTimer.cancel();

                        // Same timer handling as the pickerFromBackgroundEditor branch. Only the method called on
                        // finish differs.
                        activity.countDownTimer = new CountDownTimer(activity.delay, 50) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                                offbgActivity.applyFrameAndOpenColorsView1(activity, id);
                                activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                            }
                        };
                        activity.countDownTimer.start();
                        dialog.show();

                    } else {
                        offbgActivity.applyFrameAndOpenColorsView1(activity, id);

                    }


                } else {
                    offbgActivity.applyFrameAndOpenColorsView1(activity, id);

                }

            } else {
                // Reached when neither flag is 1, for example when both are 0. The same delay rule
                // applies, ending in applyBackgroundAndOpenColorsView.
                if (position % 5 == 0 && position != 0) {
                    if (ConnectivityChecker.isConnected(activity)) {
                        final Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                        ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                        if (activity.countDownTimer != null)
                            activity.countDownTimer.cancel();

                        activity.countDownTimer = new CountDownTimer(activity.delay, 50) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                                offbgActivity.applyBackgroundAndOpenColorsView(activity, id);
                                activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                            }
                        };
                        activity.countDownTimer.start();
                        dialog.show();

                    } else {
                        offbgActivity.applyBackgroundAndOpenColorsView(activity, id);

                    }


                } else {
                    offbgActivity.applyBackgroundAndOpenColorsView(activity, id);
                }

            }
        }


    }
}
