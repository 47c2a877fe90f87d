// Stands in for Lottie's LottieCompositionFactory: fromAssetSync(context, fileName, cacheKey).
// No composition is parsed here: it returns null.
package com.airbnb.lottie;

import android.content.Context;

public class LottieCompositionFactory {
    public static Object fromAssetSync(Context context, String fileName, String cacheKey) {
        return null;
    }
}
