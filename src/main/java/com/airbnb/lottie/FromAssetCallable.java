/*
 * Loads a Lottie composition from an app asset synchronously when called, using the context and
 * cache setting of the given LottieAnimationView.
 */
package com.airbnb.lottie;

import android.content.Context;

import java.util.concurrent.Callable;

public class FromAssetCallable implements Callable {
    public final String assetName;
    public final LottieAnimationView animationView;

    public FromAssetCallable(LottieAnimationView animationView, String assetName) {
        this.animationView = animationView;
        this.assetName = assetName;
    }

    @Override
    public Object call() {
        // The flag is read at call time rather than at construction, so a change to
        // cacheComposition made before the task runs still takes effect.
        boolean cacheComposition = animationView.cacheComposition;
        Context context = animationView.getContext();
        // When cacheComposition is set, the cache key "asset_" plus assetName is passed; otherwise
        // null is passed.
        return cacheComposition ? LottieCompositionFactory.fromAssetSync(context, assetName, "asset_" + assetName) : LottieCompositionFactory.fromAssetSync(context, assetName, null);
    }
}
