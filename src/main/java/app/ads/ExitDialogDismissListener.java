package app.ads;

import d.e.b.a.a.f0.a_2;

public class ExitDialogDismissListener implements d.e.b.a.a.p {
    public final AdxLoadCallback holder;
    public ExitDialogDismissListener(AdxLoadCallback holder) {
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
