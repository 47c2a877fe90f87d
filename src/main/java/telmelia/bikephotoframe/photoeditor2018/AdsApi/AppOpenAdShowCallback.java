/*
 * Tracks one app-open ad for an AppOpenManager. Showing sets the static isShowingAd, and dismissal
 * clears the held ad and the flag, then asks the manager to load the next one.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Presentation callback for the app-open ad; it keeps isShowingAd in step and starts the next
 * load.
 */
public class AppOpenAdShowCallback extends FullScreenContentCallback {

    /**
     * Its appOpenAd field and loadAd method are what dismissal resets and reruns.
     */
    public final AppOpenManager manager;

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // Runs after appOpenAd is cleared, because loadAd returns early while a fresh ad is still
        // held.
        manager.loadAd();
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // While this is true, onStart will not present another app-open ad.
        AppOpenManager.isShowingAd = true;
    }



    public AppOpenAdShowCallback(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * A show failure leaves appOpenAd and isShowingAd untouched and starts no new load.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
