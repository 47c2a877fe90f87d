/*
 * Handles failure of the first native ad request by starting a second one with the Adx native
 * unit, building the loader from the imported builder types. It inflates a new template layout
 * into the container, registers a listener that shows a loaded ad in the large template, and an
 * AdListener that falls back to Admob_Native.showBanImage. It then builds an AdLoader and sends
 * the request. Every step writes to the one shared container, so each attempt replaces what the
 * previous one left. Only failure is acted on; close, load and open events do nothing.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telmelia.bikephotoframe.photoeditor2018.R;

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
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Failure listener for the AdMob native request. It holds the container so the Adx attempt can
 * rebuild the slot in it.
 */
public class AdmobNativeFailureListener extends AdListener {
    public final Admob_Native owner;
    public final ViewGroup container;

    public AdmobNativeFailureListener(Admob_Native owner, ViewGroup viewGroup) {
        this.owner = owner;
        this.container = viewGroup;
    }

    // Falls back to the Adx native unit, then to a house banner image
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
        try {
            // A fresh template replaces the failed one, again with both variants hidden until an
            // ad arrives.
            View view = LayoutInflater.from(owner.context).inflate(R.layout.am_activity_native_ads_temp, container, false);
            TemplateView templateLarge = view.findViewById(R.id.my_template_large);
            TemplateView templateSmall = view.findViewById(R.id.my_template_small);
            templateSmall.setVisibility(View.GONE);
            templateLarge.setVisibility(View.GONE);
            // Clearing before adding drops the failed template, so the container holds only the
            // new one.
            container.removeAllViews();
            container.addView(view);
            Context context = owner.context;
            // The second attempt uses the Adx native unit.
            String adUnitId = Admob_Key.adxNativeId;
            a_2.e(context, "context cannot be null");
            pn loaderFactory = rn.a.c;
            a20 adapterCreator = new a20();
            io loaderBuilder = (io) new ln(loaderFactory, context, adUnitId, adapterCreator).d(context, false);
            NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    Log.e("TAG", "Ad_Debug Adx: ");
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().style;
                    // Only the large template is shown; the small one stays hidden.
                    templateLarge.setVisibility(View.VISIBLE);
                    templateLarge.setStyles(styles);
                    templateLarge.setNativeAd(nativeAd);
                }
            };
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Both listeners are registered on loaderBuilder before the AdLoader is built from
                // it, and so before the request is sent at the end.
                loaderBuilder.g3(new g50(nativeAdListener));
            } catch (RemoteException e) {
                a_2.E3("Failed to add google native ad listener", e);
            }
            // Last ad source in this chain. On failure the large template is hidden and a house
            // image replaces it, with no further retry.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("TAG", "onAdFailedToLoad: " + adError.getMessage());
                    // The large template is hidden first, then Admob_Native.showBanImage decides
                    // what the container shows.
                    templateLarge.setVisibility(View.GONE);
                    Admob_Native.showBanImage(owner, container);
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
                loaderBuilder.j1(new km(adListener));
            } catch (RemoteException e) {
                a_2.E3("Failed to set AdListener.", e);
            }
            // Declared outside the try so both the built loader and the substitute one reach the
            // request step below.
            AdLoader adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = new AdLoader(context, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                // A substitute loader keeps adLoader assigned when building fails.
                a_2.p3("Failed to build AdLoader.", e);
                pq emptyLoader = new pq();
                adLoader = new AdLoader(context, new oq(emptyLoader), rm.a);
            }
            bq requestBuilder = new bq();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            cq request = new cq(requestBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.c.T(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e) {
                // The catch only logs; it triggers no further fallback.
                a_2.p3("Failed to load ad.", e);
            }
        } catch (Exception e) {
            // An exception here is only printed, and the chain can stop without reaching the house
            // image.
            e.printStackTrace();
        }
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
}
