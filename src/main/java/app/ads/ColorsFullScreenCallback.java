/*
 * Reward listener for ads loaded through ColorsClickListener2.AdmobLoadCallback. It shares that
 * holder's progressDialog and has no state of its own.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class ColorsFullScreenCallback implements OnUserEarnedRewardListener {
    public final ColorsClickListener2.AdmobLoadCallback holder;
    /**
     * holder supplies the dialog to close when the user earns the reward.
     */
    public ColorsFullScreenCallback(ColorsClickListener2.AdmobLoadCallback holder) {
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
