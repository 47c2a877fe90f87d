/*
 * Fills one container with a banner, trying sources in turn. When the Adx banner in adView loads,
 * it replaces the container's contents. When it fails, a second AdMob banner is built for
 * admobBannerId. If that fails too, a 50 dp Facebook banner is added, and that banner's error
 * hands the container to Admob_Native.showBannerImage. Each stage is created only inside the
 * previous stage's failure callback, so one failure starts exactly one next attempt. All stages
 * share the owner's context and the same container.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener for the Adx banner from loadAdaptiveBanner. On failure it tries the AdMob banner, then
 * a Facebook banner, then a house banner image.
 */
public class AdxBannerListener extends AdListener {
    /**
     * Supplies the context for every fallback view and for sizing, and is passed on to
     * showBannerImage when all ad sources have failed.
     */
    public final Admob_Native owner;
    /**
     * Shared by every stage; successful Google loads clear it before adding, while the Facebook
     * stage adds without clearing.
     */
    public final ViewGroup container;
    /**
     * The Adx banner this listener is attached to; it enters the container only in onAdLoaded.
     */
    public final AdView adView;

    /**
     * Stores the references as given; the listener starts no request and only reacts to events
     * from the banner it is registered on.
     */
    public AdxBannerListener(Admob_Native owner, ViewGroup viewGroup, AdView adView) {
        this.owner = owner;
        this.container = viewGroup;
        this.adView = adView;
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClosed() {
        Log.e("TAG", "Ad_Debug Adx: ");
    }

    @Override
    public void onAdOpened() {

    }

    // Falls back to the AdMob banner unit, then Facebook banner, then a house banner image
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("TAG", "Adaptive_Banner onAdFailedToLoad:=======>>>> " + adError.getMessage());
        // The whole fallback set-up sits in this try, so an exception while building or starting
        // the AdMob banner is printed and no later source is tried.
        try {
            // Fallback AdMob banner, sized by getAdSize, which needs an Activity context.
            final AdView adView = new AdView(owner.context);
            adView.setAdSize(Admob_Native.getAdSize(owner.context));
            adView.setAdUnitId(Admob_Key.admobBannerId);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only a successful load places this banner. Until then the container keeps
                    // its earlier content.
                    try {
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
                    // Fixed 50 dp Facebook banner rather than the adaptive size.
                    com.facebook.ads.AdView adaptiveBanner = new com.facebook.ads.AdView(owner.context, Admob_Key.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    // Added before loading and without clearing the container, so it sits beside
                    // any earlier content while the request runs.
                    container.addView(adaptiveBanner);
                    // Create listener for the Adaptive Banner
                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "FBBanner onError: " + adError.getErrorCode());
                            // The house image clears the container, which also removes the failed
                            // Facebook view.
                            Admob_Native.showBannerImage(owner, container);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ad loaded callback
                            Log.e("TAG", "Ad_Debug Facebook: ");
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    };

// Request an ad
                    adaptiveBanner.loadAd(adaptiveBanner.buildLoadAdConfig().withAdListener(adListener).build());
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdClosed() {
                    // Closing only logs; no reload starts, so the banner already placed stays in
                    // the container.
                    Log.e("TAG", "Ad_Debug Admob: ");
                }

                @Override
                public void onAdClicked() {

                }
            });
        } catch (Exception e) {
            // Only catches exceptions thrown while this method runs; the nested listeners run
            // later, outside this try.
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
            // Clearing first leaves the container with exactly this one child once the add
            // succeeds.
            container.removeAllViews();
            container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
