/*
 * A CountDownTimer whose only work happens at the end. onFinish dismisses the given dialog and
 * then calls ColorsView1.addSticker with owner.view and index. onTick does nothing, so the
 * interval passed in has no visible effect.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

public class DialogTimer extends CountDownTimer {
    public final ColorsHolder owner;
    public final Dialog dialog;
    public final int index;

    public DialogTimer(ColorsHolder owner, long millisInFuture, long countDownInterval, Dialog dialog, int index) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        ColorsView1.addSticker(owner.view, index);

    }
}
