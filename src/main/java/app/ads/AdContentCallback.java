/*
 * Full-screen content callback for an ad loaded through InterstitialLoadCallback. Both a dismissed
 * ad and an ad that could not be shown go into that holder's load-failure path, so the user's
 * action completes whether or not the ad ran.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Once the ad is closed or fails to show, the sticker is added the way a failed load adds it
 * (InterstitialLoadCallback.a): every fifth non-zero count after a timed dialog.
 */
public class AdContentCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback holder;
    public AdContentCallback(InterstitialLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A null error is passed, so the holder's failure path runs without any LoadAdError.
        holder.onAdFailedToLoad(null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        holder.onAdFailedToLoad(null);
    }
}
