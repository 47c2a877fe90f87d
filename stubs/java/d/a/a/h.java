// Stands in for Lottie's LottieCompositionFactory under its renamed name: b(context, asset,
// cacheKey) = fromAssetSync. No composition is parsed here: it returns null.
package d.a.a;

import android.content.Context;

public class h {
    public static Object b(Context context, String fileName, String cacheKey) {
        return null;
    }
}
