/*
 * Handles a loaded native ad by making the stored template visible and giving it an unset style
 * and the ad, in that order.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the large template, which stays hidden until then.
 */
public class AdmobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView templateView;

    /**
     * Only the template is kept; the owner argument is accepted and dropped.
     */
    public AdmobNativeLoadListener(Admob_Native owner, TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.e("TAG", "Ad_Debug Admob: ");
        // A fresh builder's style, with nothing set on it.
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().style;

        this.templateView.setVisibility(View.VISIBLE);
        this.templateView.setStyles(styles);
        this.templateView.setNativeAd(nativeAd);
    }
}
