package app.ads;

import d.e.b.a.a.f0.a_2;

public class ColorsFullScreenCallback implements d.e.b.a.a.p {
    public final ColorsClickListener2.AdmobLoadCallback holder;
    public ColorsFullScreenCallback(ColorsClickListener2.AdmobLoadCallback holder) {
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
