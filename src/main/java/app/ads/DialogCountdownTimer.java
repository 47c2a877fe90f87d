/*
 * Countdown started by ColorsHolder or InterstitialLoadCallback. When time runs out it dismisses
 * the given dialog and adds the sticker at the stored position to the owner's ColorsView1. Ticks
 * are ignored.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

public class DialogCountdownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final int position;
    public final ColorsHolder owner;

    public DialogCountdownTimer(ColorsHolder owner, long timeout, long interval, Dialog dialog, int position) {
        super(timeout, interval);
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        ColorsView1.addSticker(owner.view, position);
    }
}
