/*
 * Pairs a Context, passed to ScaledContextBase, with a FlingGestureListener that declares no
 * members, so the object only stores its listener.
 */
package app.ads;

import android.content.Context;

/**
 * Fling (shove) detector of the editors, a twin of TouchGestureView. The editors build it but feed
 * it no touches.
 */
public class BitmapLayerManager extends ScaledContextBase {
    public final FlingGestureListener listener;

    public BitmapLayerManager(Context context, FlingGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    public static class FlingGestureListener {
    }
}
