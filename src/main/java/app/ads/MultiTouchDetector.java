/*
 * A touch listener hands each event to onTouchEvent. A gesture starts when a second pointer goes
 * down, moves are reported through onScale, and the gesture ends when any pointer lifts.
 * readPointers fills focusX, focusY, currentSpanVector and currentSpan from pointers 0 and 1 only,
 * and getScaleFactor divides the current span by previousSpan.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale and rotate detector for the touch listeners. Positions are those of the events,
 * in the view's own coordinates, so a view that follows the gesture sees the change still to
 * apply. The span the scale factor is measured from moves on only when onScale returns true.
 */
public class MultiTouchDetector {
    public final MultiTouchListener listener;
    public boolean inProgress;
    public float focusX, focusY;
    /** Second pointer minus first. */
    public UnitVector currentSpanVector = new UnitVector();
    public float currentSpan, previousSpan;

    public MultiTouchDetector(MultiTouchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (!inProgress) {
            // Requiring two pointers guarantees that readPointers can read index 1.
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
                readPointers(event);
                previousSpan = currentSpan;
                // previousSpan equals currentSpan here, so a factor read in onScaleBegin is 1. If
                // onScaleBegin returns false, events are ignored until another pointer goes down.
                inProgress = listener.onScaleBegin(view, this);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            readPointers(event);
            // When onScale returns false the base stays put, so the factor keeps counting from the
            // old span. Example: spans 100, 120, 150 give 1.2 and then 1.5.
            if (listener.onScale(view, this)) {
                previousSpan = currentSpan;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onScaleEnd(view, this);
            inProgress = false;
        }
        return true;
    }

    public void readPointers(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        focusX = (event.getX(0) + event.getX(1)) / 2f;
        focusY = (event.getY(0) + event.getY(1)) / 2f;
        currentSpanVector.set(dx, dy);
        currentSpan = (float) Math.hypot(dx, dy);
    }

    public float getScaleFactor() {
        // A zero span (both pointers on one spot) yields 1 instead of an infinite or undefined
        // factor.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    /**
     * Default listener: it begins every gesture and never advances the base span. Subclasses
     * override only the callbacks they need.
     */
    public static class MultiTouchListener {
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            return true;
        }

        public boolean onScale(View view, MultiTouchDetector detector) {
            return false;
        }

        public void onScaleEnd(View view, MultiTouchDetector detector) {
        }
    }
}
