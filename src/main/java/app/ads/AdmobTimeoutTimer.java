/*
 * Delays the fallback apply after a failed Admob load. It runs for the activity's delay with empty
 * ticks, and on finishing it dismisses the blocking dialog and applies the callback's position
 * through applyToColorsView1 or applyToColorsView, chosen by AppState.pickerFromFrameEditor.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;

import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

public class AdmobTimeoutTimer extends CountDownTimer {
    private final Dialog dialog;
    private final AdmobLoadCallback admobLoadCallback;

    public AdmobTimeoutTimer(AdmobLoadCallback admobLoadCallback, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.admobLoadCallback = admobLoadCallback;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        if (AppState.pickerFromFrameEditor == 1) {
            inneroffbgActivity.applyToColorsView1(admobLoadCallback.outer.activity, admobLoadCallback.position);
        } else {
            inneroffbgActivity.applyToColorsView(admobLoadCallback.outer.activity, admobLoadCallback.position);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
