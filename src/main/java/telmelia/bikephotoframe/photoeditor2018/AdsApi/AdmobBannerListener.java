/*
 * Drives the banner chain for one container. When the AdMob banner loads, it replaces the
 * container's contents. When it fails, a second AdView with the Adx banner unit is built and
 * loaded, and swapped in if it succeeds. If that also fails, Admob_Native.showBannerImage fills
 * the container. The owner supplies the context for the second AdView. The container is the one
 * slot every step writes to, so each step's output replaces whatever an earlier step left.
 * Impression, open and click events are ignored, and close only logs.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener for the AdMob banner from loadAdaptiveBanner. It keeps the AdView that made the request
 * so that view can be placed on success.
 */
public class AdmobBannerListener extends AdListener {
    public final Admob_Native owner;
    public final ViewGroup container;
    public final AdView adView;

    public AdmobBannerListener(Admob_Native owner, ViewGroup viewGroup, AdView adView) {
        this.owner = owner;
        this.container = viewGroup;
        this.adView = adView;
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClosed() {
        Log.e("TAG", "Ad_Debug Admob: ");
    }

    @Override
    public void onAdOpened() {

    }

    // Falls back to the Adx banner unit, then to a house banner image
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("TAG", "Adaptive_Banner onAdFailedToLoad:=======>>>> " + adError.getMessage());
        try {
            // Fallback banner with the Adx unit. It is sized by getAdSize on the same context, so
            // that context must be an Activity.
            final AdView adView = new AdView(owner.context);
            adView.setAdSize(Admob_Native.getAdSize(owner.context));
            adView.setAdUnitId(Admob_Key.adxBannerId);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        // Same swap as for the primary banner: the Adx AdView replaces whatever
                        // the container holds at that moment.
                        container.removeAllViews();
                        container.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("TAG", "Adaptive_Banner onAdFailedToLoad:=======>>>> " + adError.getMessage());
                    // Last step: a house banner image replaces the container's contents.
                    Admob_Native.showBannerImage(owner, container);
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdClosed() {
                    Log.e("TAG", "Ad_Debug Adx: ");
                }

                @Override
                public void onAdClicked() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoaded() {
        // Swaps the loaded banner in and replaces any earlier content. Errors are only printed.
        try {
            container.removeAllViews();
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
