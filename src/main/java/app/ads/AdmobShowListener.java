package app.ads;

import d.e.b.a.a.f0.a_2;

public class AdmobShowListener implements d.e.b.a.a.p {
    public final AdmobLoadCallback holder;
    public AdmobShowListener(AdmobLoadCallback holder) {
        this.holder = holder;
    }
    /**
     * rewardItem is ignored; the progress dialog closes when the reward is earned.
     */
    @Override
    public void c(a_2 rewardItem) {
        holder.progressDialog.dismiss();
    }
}
