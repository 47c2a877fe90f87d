/*
 * Reward listener that, once the user earns the reward, dismisses the dialog held by its parent
 * ad-load callback. The RewardItem's type and amount are never read.
 */
package app.editor.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class AdDismissCallback implements OnUserEarnedRewardListener {
    public final TextEditDialog.FontItemClickListener.AdLoadCallback parent;
    public AdDismissCallback(TextEditDialog.FontItemClickListener.AdLoadCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onUserEarnedReward(RewardItem item) {
        parent.dialog.dismiss();
    }
}
