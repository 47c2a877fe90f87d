// Stands in for Lottie's LottieAnimationView, with just the member FromAssetCallable reads (public
// here; the library keeps it private).
package com.airbnb.lottie;

import android.content.Context;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public boolean cacheComposition = true;

    public LottieAnimationView(Context context) {
        super(context);
    }
}
