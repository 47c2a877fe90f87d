/*
 * Pairs a Context, passed to ScaledContextBase, with a RotateGestureListener that declares no
 * members, so the object only stores its listener.
 */
package app.ads;

import android.content.Context;

/**
 * Rotate-gesture detector of the editors, a twin of TouchGestureView. The editors build it but
 * feed it no touches.
 */
public class LayerManager extends ScaledContextBase {
    public final RotateGestureListener listener;

    public LayerManager(Context context, RotateGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    public static class RotateGestureListener {
    }
}
