// Stands in for Lottie's LottieAnimationView, with just the renamed member d.a.a.f_2 reads:
// r_2 = cache the composition.
package com.airbnb.lottie;

import android.content.Context;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public boolean r_2 = true;

    public LottieAnimationView(Context context) {
        super(context);
    }
}
