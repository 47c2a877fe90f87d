/*
 * Closes the holder's progress dialog once the user earns a rewarded ad's reward. The RewardItem
 * argument is not read.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class ExitDialogDismissListener implements OnUserEarnedRewardListener {
    public final AdxLoadCallback holder;
    public ExitDialogDismissListener(AdxLoadCallback holder) {
        this.holder = holder;
    }
    @Override
    public void onUserEarnedReward(RewardItem initializationStatus) {
        holder.progressDialog.dismiss();
    }
}
