/*
 * Handles a tap on a ColorsGalleryAdapter item in offStickActivity by calling
 * offStickActivity.applyStickerAndOpenMain with the item's id. A position divisible by 5 other
 * than 0 first shows a dialog when a connection is available. It then waits activity.delay
 * milliseconds through activity.countDownTimer before applying and requesting a zoom transition.
 * Otherwise the apply happens at once, with no transition request.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import app.gallery.adapters.ColorsGalleryAdapter;
import app.helpers.ViewHelper;
import app.helpers.ConnectivityChecker;

import telmelia.bikephotoframe.photoeditor2018.R;
import telmelia.bikephotoframe.photoeditor2018.offStickActivity;

public class OffStickItemListener implements ColorsGalleryAdapter.OnColorClickListener {
    public final offStickActivity activity;

    public OffStickItemListener(offStickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, final int id, int position) {
        // Every fifth position (except the first) waits behind a dialog for a short delay when online
        if (position % 5 == 0 && position != 0) {
            // Position 10 while online is delayed. Position 0, position 3, or any position while
            // offline applies immediately.
            if (ConnectivityChecker.isConnected(activity)) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                ViewHelper.setWindowColorAndCancelable(0, dialog.getWindow(), dialog, false);

                // Cancelling the stored timer keeps at most one delayed apply pending when items
                // are tapped in quick succession.
                if (activity.countDownTimer != null)
                    activity.countDownTimer.cancel();

                activity.countDownTimer = new CountDownTimer(activity.delay, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // id is the final parameter captured here. The dialog closes before the
                        // apply.
                        dialog.dismiss();
                        offStickActivity.applyStickerAndOpenMain(activity, id);
                        activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                    }
                };
                activity.countDownTimer.start();
                dialog.show();

            } else {
                offStickActivity.applyStickerAndOpenMain(activity, id);
            }
        } else {
            offStickActivity.applyStickerAndOpenMain(activity, id);
        }

    }
}
