/*
 * Reward listener for ads shown through AdmobLoadCallback. It shares that holder's progressDialog
 * and has no state of its own.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class AdmobShowListener implements OnUserEarnedRewardListener {
    public final AdmobLoadCallback holder;
    /**
     * holder supplies the dialog to close, so it must already hold its progressDialog when a
     * reward arrives.
     */
    public AdmobShowListener(AdmobLoadCallback holder) {
        this.holder = holder;
    }
    /**
     * rewardItem is ignored; the progress dialog closes when the reward is earned.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        holder.progressDialog.dismiss();
    }
}
