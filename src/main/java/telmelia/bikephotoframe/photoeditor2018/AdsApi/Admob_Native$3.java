package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.util.Log;
import android.view.View;

import d.e.b.a.a.d0.b_2;

/**
 * Shows a loaded Adx native ad in the large template, which stays hidden until then.
 */
public class Admob_Native$3 implements b_2.c_2 {
    public final TemplateView templateView;

    public Admob_Native$3(Admob_Native kotlinclass, TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void a(b_2 nativeAd) {
        Log.e("TAG", "Ad_Debug Admob: ");
        // A fresh builder's style, with nothing set on it.
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().style;

        this.templateView.setVisibility(View.VISIBLE);
        this.templateView.setStyles(styles);
        this.templateView.setNativeAd(nativeAd);
    }
}
