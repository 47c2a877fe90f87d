/*
 * Reward listener for the TextEditorDialog font picker. When the user earns the reward, it
 * dismisses the parent callback's dialog and ignores the RewardItem's contents.
 */
package app.editor.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class FullScreenAdDismissCallback implements OnUserEarnedRewardListener {
    public final TextEditorDialog.FontItemClickListener.AdLoadCallback parent;
    public FullScreenAdDismissCallback(TextEditorDialog.FontItemClickListener.AdLoadCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onUserEarnedReward(RewardItem item) {
        parent.dialog.dismiss();
    }
}
