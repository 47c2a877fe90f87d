/*
 * Moves, scales and rotates whatever view it is attached to, with debug logging of every delta.
 * Each touch event goes first to a MultiTouchDetector, whose DebugScaleListener handles two-finger
 * pinch, twist and focus drift. onTouch then tracks a single pointer for one-finger drags, and
 * skips the drag while the detector reports a gesture in progress. The two paths share
 * translateView and the minScale/maxScale bounds. A first touch also takes the stickers that
 * ColorsView holds as active out of edit mode.
 */
package app.ads;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.StickerView2;

public class DebugTransformTouchListener implements View.OnTouchListener
{
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Id of the finger driving one-finger drags; -1 means none, so findPointerIndex returns -1 and
     * moves are ignored until the next down.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public float lastX;
    public float lastY;
    public MultiTouchDetector gestureDetector;
    /**
     * Bounds for the scale clamp in DebugScaleListener.onScale, read through the outer instance on
     * each call.
     */
    public float maxScale = 4;
    public float minScale = 0.5f;


    public DebugTransformTouchListener() {
        this.gestureDetector = new MultiTouchDetector(new DebugScaleListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action;
        gestureDetector.onTouchEvent(view, event);
        // Masking with getAction leaves just the action code, because getActionMasked is a subset
        // of its bits: a second-finger lift 0x0106 gives 6 & 0x0106 = 6, ACTION_POINTER_UP.
        switch ((event.getActionMasked() & event.getAction())) {
            case MotionEvent.ACTION_DOWN: /*0*/
                this.lastX = event.getX();
                this.lastY = event.getY();
                // Touching the canvas deselects both kinds of active sticker and hides the
                // controlled one's handles; either may be null when nothing is selected.
                StickerView2 stckr2 = ColorsView.activeSticker2;
                if (stckr2 != null) {
                    stckr2.setInEdit(false);
                }

                ControlledStickerView stckr = ColorsView.activeSticker;
                if(stckr != null){
                stckr.setInEdit(false);
                stckr.setControlsVisibility(false);
                }
                if(ColorsView.hasBackground){

                }else{
                }
                // Pointer 0 is the only finger at a down, so it becomes the tracked one and its
                // position the drag anchor.
                this.activePointerId = event.getPointerId(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastX/lastY are not refreshed here: event coordinates are local to the
                // transformed view, so once the view follows the finger, the finger maps back near
                // the anchor.
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                Log.d("currY: "+y,"currX: "+x);
                Log.d("mPrevX: "+ lastX, "mPrevY: "+ lastY);
                    // While a pinch is running, DebugScaleListener moves the view by the focus
                    // drift, so dragging here too would move it twice.
                    if(gestureDetector.inProgress){}
                    else {
                        translateView(view, x - this.lastX, y - this.lastY);
                    }
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.activePointerId = INVALID_POINTER_ID;
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                // when the tracked pointer lifts, continue with the other one
                action = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // The pointer index sits in the action's index bits; for 0x0106 it is 1, so the
                // surviving finger taken below is index 0. Only the first two pointers are
                // considered.
                final int pointerId = event.getPointerId(action);
                if (pointerId == this.activePointerId) {
                    int newIndex;
                    if (action == 0) {
                        newIndex = 1;
                    } else {
                        newIndex = 0;
                    }
                    // Re-anchoring on the remaining finger keeps the next move from jumping by the
                    // distance between the two fingers.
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
     * mapVectors applies the view's scale and rotation but not its translation, turning a local
     * delta into a parent-space one: at scale 2, a local (10, 0) moves the view by 20 px.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] deltaVector = new float[]{deltaX, deltaY};
        Log.d("deltaVectorX: "+deltaVector[1],"deltaVector1: "+deltaVector[0]);

        view.getMatrix().mapVectors(deltaVector);
        Log.d("translaXX:: "+view.getTranslationX(),"deltaVector:: "+(deltaVector[0]));
        Log.d("total translaXX:: "+(view.getTranslationX() + (deltaVector[0])),"total translaXX:: "+(view.getTranslationX() + (deltaVector[0])));


        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);

        Log.d("translaXX:: "+view.getTranslationX(),"translaYY:: "+(view.getTranslationY()));
        Log.d("translatotalXX:: "+view.getTranslationX() +deltaVector[0],"translatoatalYY:: "+view.getTranslationY()+deltaVector[1]);

    }

    /**
     * Remembers where the gesture started, as a pivot and a span direction, so each onScale can
     * measure focus drift and twist against that start.
     */
    public class DebugScaleListener extends MultiTouchDetector.MultiTouchListener {
        public float pivotX;
        public float pivotY;
        public UnitVector angleTracker = new UnitVector();

        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            pivotX = detector.focusX;
            pivotY = detector.focusY;
            Log.d("info.mPivotY: " + pivotX, "info.mPivotY: " + pivotY);

            angleTracker.set(detector.currentSpanVector);

            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float angleFactor = UnitVector.angleBetween(angleTracker, detector.currentSpanVector);

            float translationX = detector.focusX - pivotX;
            float translationY = detector.focusY - pivotY;

            float newPivotX = pivotX;
            float newPivotY = pivotY;

            float currentMinScale = minScale;
            float currentMaxScale = maxScale;

            Log.d("info.deltaX: "+translationX, "info.deltaY: "+translationY);

            // Changing the pivot would shift the drawn view, so the origin is mapped before and
            // after and the translation takes back the difference. At scale 2, moving pivot x from
            // 0 to 50 moves the origin from 0 to -50, and translation gains 50.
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

            // Scale accumulates multiplicatively and is clamped: at 3.5 with factor 1.5, 5.25
            // becomes 4; at 0.6 with factor 0.5, 0.3 becomes 0.5.
            float newScaleFactor = view.getScaleX() * scaleFactor;
            newScaleFactor = Math.max(currentMinScale, Math.min(currentMaxScale, newScaleFactor));

            view.setScaleX(newScaleFactor);
            view.setScaleY(newScaleFactor);

            angleFactor += view.getRotation();


            // Keeps the rotation in [-180, 180]: 170 plus a twist of 20 gives 190, stored as -170.
            angleFactor = (angleFactor > 180
                    ? angleFactor + (-360)
                    : (angleFactor < -180 ? angleFactor + 360 : angleFactor));

            view.setRotation(angleFactor);

            return false;
        }
    }
}
