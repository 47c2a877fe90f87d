/*
 * Holds a context through ContextHolder, plus a GestureListener and two PointF touch positions for
 * each instance. The static tmpPoint is shared by every instance. GestureListener declares no
 * methods, and NoOpGestureListener implements it without adding any.
 */
package app.ads;

import android.content.Context;
import android.graphics.PointF;

public class TouchGestureView extends ContextHolder {
    public static final PointF tmpPoint = new PointF();

    public final GestureListener listener;

    public PointF lastTouch = new PointF();
    public PointF downTouch = new PointF();

    public TouchGestureView(final Context context, final GestureListener listener) {
        super(context);

        this.listener = listener;
    }

    public interface GestureListener {

    }

    public static class NoOpGestureListener implements GestureListener {
    }

}
