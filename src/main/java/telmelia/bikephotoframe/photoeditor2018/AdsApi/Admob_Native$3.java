package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded Adx native ad in the large template, which stays hidden until then.
 */
public class Admob_Native$3 implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView templateView;

    public Admob_Native$3(Admob_Native kotlinclass, TemplateView templateView) {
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
