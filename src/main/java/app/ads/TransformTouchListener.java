/*
 * Drag, pinch-zoom and twist handling for whatever view it is attached to. Each event first
 * reaches a MultiTouchDetector, whose TransformScaleListener applies scale, rotation and focus
 * drift around the pinch start. onTouch follows one finger for drags, and holds them off while the
 * detector reports a gesture in progress. Both paths go through translateView, and scaling is kept
 * within 0.3 to 4.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

public class TransformTouchListener implements View.OnTouchListener
{
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Holds -1 between gestures, so a stray move finds no pointer index and does nothing.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public float lastX;
    public float lastY;
    public MultiTouchDetector gestureDetector;
    /**
     * Limits for the clamp in TransformScaleListener.onScale, read through the outer instance each
     * time.
     */
    public float maxScale = 4;
    public float minScale = 0.3f;

    public TransformTouchListener() {
        this.gestureDetector = new MultiTouchDetector(new TransformScaleListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action;
        gestureDetector.onTouchEvent(view, event);
        // getActionMasked shares its bits with getAction, so the AND leaves the plain action code;
        // 0x0106 becomes 6, ACTION_POINTER_UP.
        switch (event.getActionMasked() & event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastX/lastY stay fixed during moves because coordinates are view-local: after
                // each translation the finger maps back near the anchor.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    // An active pinch moves the view through the focus drift instead, so skipping
                    // here avoids a double move.
                    if(gestureDetector.inProgress){}
                    else {
                        translateView(view, x - lastX, y - lastY);
                    }
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                // when the tracked pointer lifts, continue with the other one
                action = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // For 0x0106 the index bits give 1, so when that pointer is the tracked one, index
                // 0 takes over; only indices 0 and 1 are chosen between.
                final int pointerId = event.getPointerId(action);
                if (pointerId == activePointerId) {
                    int newIndex;
                    if (action == 0) {
                        newIndex = 1;
                    }
                    else {
                        newIndex = 0;
                    }
                    // The new anchor is the remaining finger's position, so the following move
                    // starts from zero delta.
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                    return true;
                }
                return true;
        }
        return true;
    }

    /**
     * The delta goes through mapVectors, which applies scale and rotation only: with the view
     * rotated 90°, a local (10, 0) moves it by (0, 10) in the parent.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] deltaVector = new float[]{deltaX, deltaY};

        view.getMatrix().mapVectors(deltaVector);
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);

    }

    /**
     * Records the focus point and span direction at the start of a pinch; later steps compare
     * against these fixed values.
     */
    public class TransformScaleListener extends MultiTouchDetector.MultiTouchListener {
        public float pivotX;
        public float pivotY;
        public UnitVector angleTracker = new UnitVector();

        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            pivotX = detector.focusX;
            pivotY = detector.focusY;

            angleTracker.set(detector.currentSpanVector);

            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float angleFactor = UnitVector.angleBetween(angleTracker, detector.currentSpanVector);

            // Focus drift since the pinch began, used below as a drag so two moving fingers also
            // pan the view.
            float translationX = detector.focusX - pivotX;
            float translationY = detector.focusY - pivotY;

            float newPivotX = pivotX;
            float newPivotY = pivotY;

            float currentMinScale = minScale;
            float currentMaxScale = maxScale;

            // Switching pivots alone would move the drawn view, so the origin is mapped before and
            // after and the translation absorbs the shift. At scale 2, pivot x going from 0 to 50
            // moves the origin to -50, so translation gains 50.
            if (view.getPivotX() != newPivotX || view.getPivotY() != newPivotY) {
                float[] point1 = new float[]{0, 0};
                view.getMatrix().mapPoints(point1);
                view.setPivotX(newPivotX);
                view.setPivotY(newPivotY);
                float[] point2 = new float[]{0, 0};
                view.getMatrix().mapPoints(point2);
                float offsetX = point2[0] - point1[0];
                float offsetY = point2[1] - point1[1];
                view.setTranslationX(view.getTranslationX() - offsetX);
                view.setTranslationY(view.getTranslationY() - offsetY);
            }

            translateView(view, translationX, translationY);

            // Scales multiply and are clamped: 2.5 × 2 = 5 becomes 4, and 0.5 × 0.5 = 0.25 becomes
            // 0.3.
            float newScaleFactor = view.getScaleX() * scaleFactor;
            newScaleFactor = Math.max(currentMinScale, Math.min(currentMaxScale, newScaleFactor));

            view.setScaleX(newScaleFactor);
            view.setScaleY(newScaleFactor);

            angleFactor += view.getRotation();

            // Wraps the summed rotation into [-180, 180]: -170 minus a twist of 20 gives -190,
            // stored as 170.
            angleFactor = (angleFactor > 180
                    ? angleFactor + (-360)
                    : (angleFactor < -180 ? angleFactor + 360 : angleFactor));

            view.setRotation(angleFactor);

            return false;
        }
    }
}
