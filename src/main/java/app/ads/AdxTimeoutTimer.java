/*
 * Waits out the activity's delay after a failed adx load, ignoring ticks. When it finishes it
 * dismisses the blocking dialog and applies the callback's position with applyToColorsView1 when
 * AppState.pickerFromFrameEditor is 1, else with applyToColorsView.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;

import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

public class AdxTimeoutTimer extends CountDownTimer{
    private final AdxLoadCallback adxLoadCallback;
    private final Dialog dialog;

    public AdxTimeoutTimer(AdxLoadCallback adxLoadCallback, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.adxLoadCallback = adxLoadCallback;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        if (AppState.pickerFromFrameEditor == 1) {
            inneroffbgActivity.applyToColorsView1(adxLoadCallback.owner.activity, adxLoadCallback.position);
        } else {
            inneroffbgActivity.applyToColorsView(adxLoadCallback.owner.activity, adxLoadCallback.position);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
