/*
 * Does the same countdown-then-add step as the AdMob timer, but takes the ColorsView and sticker
 * position from a ColorsTimerHolder: when the countdown ends it closes the dialog and adds that
 * sticker.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

public class AdxDismissTimer extends CountDownTimer {
    public final ColorsTimerHolder owner;
    public final Dialog dialog;

    public AdxDismissTimer(ColorsTimerHolder owner, long millisInFuture, long countDownInterval, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        ColorsView.addSticker(owner.owner.colorsView, owner.stickerId);
    }
}
