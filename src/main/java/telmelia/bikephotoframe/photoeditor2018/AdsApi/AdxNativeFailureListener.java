/*
 * Takes over a native ad slot after the Adx native request fails and walks the remaining sources
 * in turn. First comes an AdMob native unit shown in the large template, then a Facebook native ad
 * rendered at a fixed height, and finally Admob_Native.showBanImage. A fresh template layout goes
 * into the container straight away with both variants hidden, so the slot holds an empty layout
 * until a source succeeds. The AdMob stage attaches a load listener and a failure listener to one
 * loader builder, builds an AdLoader from it and issues one request. Its failure listener starts
 * the Facebook stage, and the Facebook error callback starts the house image.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telmelia.bikephotoframe.photoeditor2018.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

import d.e.b.a.a.y.a_2;
import d.e.b.a.e.a.a20;
import d.e.b.a.e.a.bq;
import d.e.b.a.e.a.cq;
import d.e.b.a.e.a.g50;
import d.e.b.a.e.a.io;
import d.e.b.a.e.a.km;
import d.e.b.a.e.a.ln;
import d.e.b.a.e.a.oq;
import d.e.b.a.e.a.pn;
import d.e.b.a.e.a.pq;
import d.e.b.a.e.a.rm;
import d.e.b.a.e.a.rn;

/**
 * Failure listener for the Adx native request. It tries the AdMob native unit, then Facebook
 * native, then a house image.
 */
public class AdxNativeFailureListener extends AdListener {
    /**
     * Gives the context for inflation, the loader and the Facebook ad, and is handed to
     * showBanImage at the end of the chain.
     */
    public final Admob_Native owner;
    /**
     * The slot cleared and refilled at each stage; later stages hide or replace what earlier ones
     * put there.
     */
    public final ViewGroup container;

    /**
     * Starts nothing; the chain begins only when the Adx request reports a failure.
     */
    public AdxNativeFailureListener(Admob_Native owner, ViewGroup viewGroup) {
        this.owner = owner;
        this.container = viewGroup;
    }

    // Falls back to the AdMob native unit, then Facebook native, then a house banner image
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
        try {
            // A fresh template replaces the failed one, with both variants hidden until an ad
            // arrives.
            View view = LayoutInflater.from(owner.context).inflate(R.layout.am_activity_native_ads_temp, container, false);
            // Only the large template is ever made visible below; the small one stays GONE for the
            // life of this view.
            TemplateView templateLarge = view.findViewById(R.id.my_template_large);
            TemplateView templateSmall = view.findViewById(R.id.my_template_small);
            templateSmall.setVisibility(View.GONE);
            templateLarge.setVisibility(View.GONE);
            container.removeAllViews();
            container.addView(view);
            // Read once, so the builder, the AdLoader and the request all use the same context.
            Context context = owner.context;
            // The second attempt uses the AdMob native unit.
            String adUnitId = Admob_Key.admobNativeId;
            a_2.e(context, "context cannot be null");
            pn loaderFactory = rn.a.c;
            a20 adapterCreator = new a20();
            // loaderBuilder is made from loaderFactory, the context, admobNativeId and a fresh
            // a20. Both listeners below are attached to this one builder before the AdLoader is
            // built from it.
            io loaderBuilder = (io) new ln(loaderFactory, context, adUnitId, adapterCreator).d(context, false);
            com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeAdListener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    Log.e("TAG", "Ad_Debug Adx: ");
                    // Uses an empty builder's style, the same as AdxNativeLoadListener does for
                    // the first Adx ad.
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().style;
                    // The template becomes visible just before the ad is bound, so while no ad has
                    // arrived it stays hidden.
                    templateLarge.setVisibility(View.VISIBLE);
                    templateLarge.setStyles(styles);
                    templateLarge.setNativeAd(nativeAd);
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.g3(new g50(nativeAdListener));
            } catch (RemoteException e) {
                a_2.E3("Failed to add google native ad listener", e);
            }
            // Failure handler for the AdMob native stage; it is the only place the Facebook stage
            // starts, so the chain stops after two sources without it.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
                    // Hidden first, so the empty template takes no space while the Facebook
                    // request runs.
                    templateLarge.setVisibility(View.GONE);
                    // Third source: a Facebook native ad using the configured Facebook unit.
                    com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(owner.context, Admob_Key.facebookNativeId);
                    // nativeAd is captured by onAdLoaded below, which renders that same object.
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", " Facebook Native_Ads  onAdFailedToLoad  " + adError.getErrorCode());
                            // Last ad source. On error a house image replaces the container's
                            // contents.
                            templateLarge.setVisibility(View.GONE);
                            // showBanImage gets the same owner and container, so the house image
                            // lands in the slot this listener was built for.
                            Admob_Native.showBanImage(owner, container);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("TAG", "Ad_Debug Facebook: ");
                            // Rendered at the fixed HEIGHT_300 layout rather than in the template
                            // view.
                            View adView = NativeAdView.render(owner.context, nativeAd, NativeAdView.Type.HEIGHT_300);
                            // The rendered view replaces the template and anything else in the
                            // container.
                            container.removeAllViews();
                            container.addView(adView);
                            // Forces the container visible, whatever state the caller left it in.
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // The listener travels inside the load config, so this single call both
                    // registers the callbacks and starts the request.
                    nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The failure listener, wrapped in km, goes onto the same builder as the load
                // listener above.
                loaderBuilder.j1(new km(adListener));
            } catch (RemoteException e) {
                a_2.E3("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // If building from loaderBuilder throws RemoteException, the catch builds an
                // AdLoader around an empty pq instead. Either way adLoader is assigned before the
                // request below uses it.
                adLoader = new AdLoader(context, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                a_2.p3("Failed to build AdLoader.", e);
                pq emptyLoader = new pq();
                adLoader = new AdLoader(context, new oq(emptyLoader), rm.a);
            }
            bq requestBuilder = new bq();
            // Same fixed request string as the other native requests.
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            cq request = new cq(requestBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Issues the single request built above. A RemoteException here is only logged,
                // and nothing in this method then starts the Facebook stage or the house image.
                adLoader.c.T(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e) {
                a_2.p3("Failed to load ad.", e);
            }
        } catch (Exception e) {
            // An exception here ends the chain, so neither Facebook nor the house image is tried.
            e.printStackTrace();
        }
    }

    /**
     * The remaining callbacks are empty: a failed Adx request is the only event this listener acts
     * on.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
