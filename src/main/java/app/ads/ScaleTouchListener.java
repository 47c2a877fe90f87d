/*
 * Lets the user drag, pinch-zoom and twist the view it is attached to, as used for the erase
 * canvas. onTouch passes each event to a MultiTouchDetector first, whose ScaleListener handles
 * two-finger scale, rotation and focus drift. It then follows one tracked finger for drags.
 * Dragging pauses while the detector reports a gesture in progress, so the two paths never move
 * the view together. Both go through translateView and share the 0.3–4 scale range.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

public class ScaleTouchListener implements View.OnTouchListener
{
    private static final int INVALID_POINTER_ID = -1;

    /**
     * -1 marks no tracked finger; findPointerIndex then returns -1 and moves are dropped.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public float lastX;
    public float lastY;
    public MultiTouchDetector gestureDetector;
    /**
     * Clamp bounds for ScaleListener, read through the outer instance on every scale step.
     */
    public float maxScale = 4;
    public float minScale = 0.3f;

    public ScaleTouchListener() {
        this.gestureDetector = new MultiTouchDetector(new ScaleListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action;
        gestureDetector.onTouchEvent(view, event);
        // ANDing with the raw action strips the pointer-index bits: a lift of the second finger,
        // 0x0106, becomes 6.
        switch (event.getActionMasked() & event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                System.out.println("touch value"+event.getX());

                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The anchor is not updated on move: coordinates are local to the transformed
                // view, so once the view follows the finger the local point stays near
                // lastX/lastY.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // During a pinch the focus drift already moves the view in ScaleListener, so a
                    // drag here would double it.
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
                // The lifting pointer's index comes from the action bits; if it is the tracked
                // one, the other of indices 0 and 1 takes over.
                final int pointerId = event.getPointerId(action);
                if (pointerId == activePointerId) {
                    int newIndex;
                    if (action == 0) {
                        newIndex = 1;
                    }
                    else {
                        newIndex = 0;
                    }
                    // Re-anchoring on the remaining finger prevents a jump equal to the gap
                    // between the fingers.
                    this.lastX = event.getX(newIndex);
                    this.lastY = event.getY(newIndex);
                    this.activePointerId = event.getPointerId(newIndex);
                    return true;
                }
                return true;
        }
        return true;
    }

    /**
     * mapVectors applies the view's scale and rotation but ignores translation, so a local delta
     * becomes a parent-space one: at scale 0.5, a local (40, 0) moves the view 20 px.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] deltaVector = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(deltaVector);
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
    }

    /**
     * Captures the focus and span direction when a pinch starts; each later step measures drift
     * and twist from that fixed start.
     */
    public class ScaleListener extends MultiTouchDetector.MultiTouchListener
    {
        public float pivotX;
        public float pivotY;
        public UnitVector angleTracker = new UnitVector();

        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            this.pivotX = detector.focusX;
            this.pivotY = detector.focusY;
            angleTracker.set(detector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {
            float scale = detector.getScaleFactor();
            float angle = UnitVector.angleBetween(angleTracker, detector.currentSpanVector);
            float deltaX = detector.focusX - pivotX;
            float deltaY = detector.focusY - pivotY;
            float fromX = pivotX;
            float fromY = pivotY;
            float toMinScale = minScale;
            float toMaxScale = maxScale;
            // Setting a new pivot would make the view jump, so the origin is mapped before and
            // after and the translation is corrected by the difference. At scale 2, pivot x going
            // from 0 to 50 moves the origin to -50, so translation gains 50.
            if (!(view.getPivotX() == fromX && view.getPivotY() == fromY)) {
                float[] point1 = new float[]{0.0f, 0.0f};
                view.getMatrix().mapPoints(point1);
                view.setPivotX(fromX);
                view.setPivotY(fromY);
                float[] point2 = new float[]{0.0f, 0.0f};
                view.getMatrix().mapPoints(point2);
                float offsetX = point2[0] - point1[0];
                float offsetY = point2[1] - point1[1];
                view.setTranslationX(view.getTranslationX() - offsetX);
                view.setTranslationY(view.getTranslationY() - offsetY);
            }
            // Moves the view by the focus drift since the pinch began, in local units mapped
            // through the matrix.
            translateView(view, deltaX, deltaY);
            scale = view.getScaleX() * scale;
            // The current scale is multiplied, then clamped: 3.0 × 1.5 = 4.5 becomes 4, and 0.4 ×
            // 0.5 = 0.2 becomes 0.3.
            scale = Math.max(toMinScale, Math.min(toMaxScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Adds the twist to the current rotation and wraps into [-180, 180]: 175 + 10 = 185
            // becomes -175.
            view.setRotation((angle +view.getRotation()) > 180.0f ? -360.0f + view.getRotation() + angle : (angle+view.getRotation()) < -180.0f ? 360.0f + view.getRotation() + angle : angle+view.getRotation());
            return false;
        }
    }
}
