package app.ads;

import d.e.b.a.a.f0.a_2;

public class PhotoDialogDismissListener implements d.e.b.a.a.p {
    public final ColorsTimerHolder holder;
    public PhotoDialogDismissListener(ColorsTimerHolder holder) {
        this.holder = holder;
    }
    /**
     * initializationStatus is ignored; the dialog closes on any outcome.
     */
    @Override
    public void c(a_2 initializationStatus) {
        holder.progressDialog.dismiss();
    }
}
