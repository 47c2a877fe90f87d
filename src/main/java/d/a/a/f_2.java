package d.a.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class f_2 implements Callable {
    public final String a;
    public final LottieAnimationView b;

    public f_2(LottieAnimationView animationView, String cacheKey) {
        this.b = animationView;
        this.a = cacheKey;
    }

    @Override
    public Object call() {
        boolean isAsset = b.r_2;
        Context context = b.getContext();
        // When r_2 is set, a second string made of "asset_" plus a is passed; otherwise null is
        // passed.
        return isAsset ? h.b(context, a, "asset_" + a) : h.b(context, a, null);
    }
}
