/*
 * Shows one sticker bitmap drawn through a Matrix and lets the user drag it, pinch-zoom it, scale
 * and turn it from a corner icon, mirror it, or ask to delete it. setBitmap or setheightwidth2
 * supplies the bitmap, and setBitmap also sizes the icons and sets the starting matrix. In edit
 * mode onDraw paints an outline and four corner icons. mapCorners runs in both onDraw and the down
 * event, so the icon hit rectangles follow the matrix. onTouchEvent picks one gesture per touch
 * and reports delete, edit and raise requests to the StickerViewListener.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import telmelia.bikephotoframe.photoeditor2018.R;

import java.util.ArrayList;

/**
 * Image view for a sticker over the editor canvas. It holds the bitmap, the edit icons, and the
 * two-finger zoom state. Several sizing fields are static, so all instances share them.
 */
public class StickerView2 extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * onDraw does nothing while this is null, but mapCorners, bitmapCenter and onTouchEvent read
     * its size with no null check, so a bitmap must be set before touches arrive.
     */
    public Bitmap bitmap;
    /**
     * Wraps the bitmap current at the last setBitmap call; setheightwidth2 and the flip assign new
     * bitmaps without building a new canvas.
     */
    public Canvas canvas;
    /**
     * Turns on the outline, the corner icons and their hit tests; setInEdit changes it and
     * redraws.
     */
    public boolean inEdit;
    public String text;
    /**
     * baseSize, angle and the bitmap size are static. A sizing call on one sticker changes the
     * values that every other sticker reads.
     */
    public static float baseSize;
    public static float angle;
    public static int bitmapWidth;
    public static int bitmapHeight;

    public static float size_text;

    static {
        new ArrayList<>();
    }

    /**
     * Starting scale from setBitmap: 1 when the bitmap is narrower than half the screen, otherwise
     * the factor that fits it into half the screen, such as 0.5 for a 1080 px bitmap on a 1080 px
     * screen.
     */
    public float mScaleX;

    public double mIconRadius;
    public Bitmap mIconRemove;
    public Bitmap mIconScale;
    public Bitmap mIconEdit;
    public Bitmap mIconFlip;
    /**
     * Icon sizes at a quarter of the decoded size. mapCorners centres each hit rectangle on its
     * corner with half of these, so until setBitmap runs they are 0 and the rectangles shrink to
     * points.
     */
    public int mIconRemoveWidth;

    public int mIconScaleWidth;
    public int mIconFlipHeight;
    public int mIconRemoveHeight;

    public int mIconEditWidth;

    public int mIconFlipWidth;
    public int mIconEditHeight;
    public int mIconScaleHeight;

    public StickerViewListener operationListener;
    /**
     * Maps bitmap coordinates to view coordinates. Drawing, corner mapping, the centre and the
     * inverse hit test all use it, and every gesture step is post-multiplied onto it, so the steps
     * add up.
     */
    public Matrix matrix = new Matrix();
    /**
     * Hit areas of the four icons, rewritten by each mapCorners call: remove on the bitmap's
     * top-left corner, flip on top-right, scale on bottom-right and edit on bottom-left.
     */
    public Rect removeRect = new Rect(), flipRect = new Rect(), scaleRect = new Rect(), editRect = new Rect();
    /**
     * Last touch position in view coordinates; drag and corner steps measure from it and move it
     * forward after each applied step.
     */
    public float lastX, lastY;
    /**
     * Chosen on the down event: rotating when the touch hits the scale icon in edit mode,
     * otherwise dragging when it lands inside the mapped bitmap. Both are cleared whenever an
     * event reaches the end of onTouchEvent.
     */
    public boolean dragging, rotating;

    public float mScaleY;
    public float mViewWidth;

    /**
     * Finger spacing at the last applied zoom step; each move scales by the new spacing over this,
     * then stores the new spacing, so 100 to 110 to 121 px scales by 1.1 twice, 1.21 in all.
     */
    public float mStartDistance;
    public float mTextSize;



    /**
     * True from a pointer-down with fingers more than 10 px apart until an event reaches the end
     * of onTouchEvent; while it is set, moves zoom instead of dragging or rotating.
     */
    public boolean zooming = false;



    public static int sizeLevel;



    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    public StickerView2(Context context) {
        super(context);

   }

    public float getshadowX() {
        throw null;
    }

    public float getshadowY() {
        throw null;
    }

    public float getshadowsize() {
        throw null;
    }

    public int getshadowcolor() {
        throw null;
    }

    public String getmStr() {
        return text;
    }

    public int getTextColor() {
        throw null;
    }

    /**
     * A size_text of zero means no size has been set, so 50 is returned instead. The value is
     * static and shared by all stickers.
     */
    public float getTextSize() {
        if (size_text == 0.0f) {
            return 50.0f;
        }
        return size_text;

    }

    public Typeface getTypeface() {
        throw null;
    }

    public Shader getShaderface() {
        throw null;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();

    }

    /**
     * Routes the decoded resource through setBitmap instead of the superclass, so the view draws
     * its own mutable copy with icons and a fresh starting matrix.
     */
    @Override
    public void setImageResource(int mShaderface) {
        setBitmap(BitmapFactory.decodeResource(getResources(), mShaderface));
    }

    public void setTextcolor(int n) {
        throw null;
    }

    public void setTextFont(Typeface mTypeface1) {
        throw null;
    }

    public void setshaderFont(Shader mShaderface1) {
        throw null;
    }

    public void setheightwidth(int sizel) {
        // This is stored statically first because setheightwidth2 reads sizeLevel afterwards. Call
        // this before setheightwidth2.
        sizeLevel = sizel;
        // Levels above 51 leave baseSize at its last value, which starts at 0.
        if (sizeLevel <= 51) {

            baseSize = 24.0f;

        }
        mTextSize = baseSize;
        throw null;
    }




    /**
     * Picks the sticker bitmap size from pos, then lets sizeLevel override it. For example, pos 7
     * with sizeLevel 20 gives 210 by 60. Any pos of 4 or less, including negatives, gives 150 by
     * 60.
     */
    public void setheightwidth2(int pos) {

        // The three pos ranges do not overlap, so exactly one of these branches sets the size: 4
        // or less, 5 to 14, or above 14.
        if (pos <= 4) {

            bitmapHeight = 60;
            bitmapWidth = 150;

        }
        if (pos >= 5 && pos <= 14) {

            // pos 5 to 14 maps to indexes 0 to 9, so this table must keep exactly ten entries. For
            // example, pos 7 reads index 2, which is 210.
            int alphabetWidth[] = {170, 190, 210, 230, 250, 270, 290, 310, 330, 350};
            bitmapHeight = 60;
            bitmapWidth = alphabetWidth[pos - 5];

        }
        // Only pos 13 and 14 turn the sticker upright. Every other pos resets the angle to 0.
        if (pos == 13 || pos == 14)
            angle = 90.0f;
        else {
            angle = 0.0f;
        }

        if (pos > 14) {


            bitmapHeight = 120;
            bitmapWidth = 350;

        }
        // These checks come after the pos checks so that sizeLevel wins. The test for values above
        // 42 must stay last, or 350 by 240 would be replaced by 350 by 180.
        if (sizeLevel > 28) {

            bitmapHeight = 180;
            bitmapWidth = 350;

        }
        if (sizeLevel > 42) {

            bitmapHeight = 240;
            bitmapWidth = 350;

        }

        // Each call allocates a new blank bitmap and drops the reference to the previous one.
        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

    }







    /**
     * Callbacks from onTouchEvent: onDelete for a touch on the remove icon, and onEdit then
     * onMoveToTop when a drag starts on the sticker.
     */
    public interface StickerViewListener {
        void onDelete();

        void onMoveToTop(StickerView2 sticker);

        void onEdit(StickerView2 sticker);
    }

    /**
     * In edit mode the outline and icons follow the same matrix as the bitmap, and the mapCorners
     * call also refreshes the hit rectangles that the next touch tests.
     */
    @Override
    public void onDraw(Canvas canvas2) {
        if (bitmap != null) {
            canvas2.drawBitmap(bitmap, matrix, null);
            if (inEdit) {
                float[] pts = mapCorners();
                Paint border = new Paint();
                border.setColor(0xFFFFFFFF);
                border.setStrokeWidth(2.0f);
                // Steps through the corner pairs; modulo 8 wraps the last edge from the
                // bottom-left corner back to the top-left, closing the outline.
                for (int i = 0; i < 8; i += 2) {
                    canvas2.drawLine(pts[i], pts[i + 1], pts[(i + 2) % 8], pts[(i + 3) % 8], border);
                }
                canvas2.drawBitmap(mIconRemove, null, removeRect, null);
                canvas2.drawBitmap(mIconFlip, null, flipRect, null);
                canvas2.drawBitmap(mIconScale, null, scaleRect, null);
                canvas2.drawBitmap(mIconEdit, null, editRect, null);
            }
        }

    }

    // Maps the bitmap's corners into the view and centres the icon rectangles on them.
    public final float[] mapCorners() {
        // Corners run top-left, top-right, bottom-right, bottom-left as x,y pairs; the outline and
        // the icon placement depend on this order.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        // Half sizes use integer division, so an odd width of 25 gives a rectangle from x minus 12
        // to x plus 12, 24 px wide.
        removeRect.set((int) pts[0] - mIconRemoveWidth / 2, (int) pts[1] - mIconRemoveHeight / 2, (int) pts[0] + mIconRemoveWidth / 2, (int) pts[1] + mIconRemoveHeight / 2);
        flipRect.set((int) pts[2] - mIconFlipWidth / 2, (int) pts[3] - mIconFlipHeight / 2, (int) pts[2] + mIconFlipWidth / 2, (int) pts[3] + mIconFlipHeight / 2);
        scaleRect.set((int) pts[4] - mIconScaleWidth / 2, (int) pts[5] - mIconScaleHeight / 2, (int) pts[4] + mIconScaleWidth / 2, (int) pts[5] + mIconScaleHeight / 2);
        editRect.set((int) pts[6] - mIconEditWidth / 2, (int) pts[7] - mIconEditHeight / 2, (int) pts[6] + mIconEditWidth / 2, (int) pts[7] + mIconEditHeight / 2);
        return pts;
    }

    public final float[] bitmapCenter() {
        float[] center = {bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f};
        matrix.mapPoints(center);
        return center;
    }

    @SuppressLint("ResourceAsColor")
    public void setBitmap(Bitmap bitmap) {


        mTextSize = 24.0f;
        // A mutable ARGB_8888 copy lets the canvas draw on it without touching the caller's
        // bitmap.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(this.bitmap);
        // This is half the diagonal, and each half is truncated first. For example, 350 by 120
        // gives hypot(175, 60) = 185.
        this.mIconRadius = Math.hypot((double) (this.bitmap.getWidth() / 2), (double) (this.bitmap.getHeight() / 2));

        float f = getResources().getDisplayMetrics().widthPixels / 2.0f;
        if (this.bitmap.getWidth() < f) {
            this.mScaleX = 1.0f;
        } else {
            this.mScaleX = ((f * 1.0f) / ((float) this.bitmap.getWidth()));
        }
        if (this.bitmap.getWidth() > f) {
            this.mScaleY = 1.0f;
        } else {
            this.mScaleY = ((f * 1.0f) / ((float) this.bitmap.getWidth()));
        }


        this.mIconEdit = BitmapFactory.decodeResource(getResources(), R.drawable.edit);
        this.mIconRemove = BitmapFactory.decodeResource(getResources(), R.drawable.remove);
        this.mIconFlip = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_flip);
        this.mIconScale = BitmapFactory.decodeResource(getResources(), R.drawable.scale);
        // Icons are kept at a quarter of their decoded size, truncated. For example, a 100 px icon
        // becomes 25.
        this.mIconRemoveWidth = (int) (((float) this.mIconRemove.getWidth()) * 0.25f);
        this.mIconRemoveHeight = (int) (((float) this.mIconRemove.getHeight()) * 0.25f);
        this.mIconScaleWidth = (int) (((float) this.mIconScale.getWidth()) * 0.25f);
        this.mIconScaleHeight = (int) (((float) this.mIconScale.getHeight()) * 0.25f);
        this.mIconFlipWidth = (int) (((float) this.mIconFlip.getWidth()) * 0.25f);
        this.mIconFlipHeight = (int) (((float) this.mIconFlip.getHeight()) * 0.25f);
        this.mIconEditWidth = (int) (((float) this.mIconEdit.getWidth()) * 0.25f);
        this.mIconEditHeight = (int) (((float) this.mIconEdit.getHeight()) * 0.25f);
        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        this.mViewWidth = (float) bitmapWidth;
        float density = getContext().getResources().getDisplayMetrics().density;
        int bitmapCenterX = bitmapWidth / 2;
        int bitmapCenterY = bitmapHeight / 2;
        // Starts at most half the screen wide, centred on the screen's upper square.
        matrix.reset();
        matrix.postScale(mScaleX, mScaleX, bitmapCenterX, bitmapCenterY);
        // With a 1080 px wide screen f is 540, so a 350 by 120 bitmap has its centre (175, 60)
        // moved to (540, 540); scaling about that centre first leaves the centre fixed.
        matrix.postTranslate(f - bitmapCenterX, f - bitmapCenterY);
        invalidate();

    }

    /**
     * Returns the distance between the first two pointers. It returns 0 unless exactly two
     * pointers are down.
     */
    public final float pointerSpacing(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return 0.0f;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Tests the first pointer only, truncated to int; Rect.contains counts the left and top edges
     * as inside but not the right and bottom.
     */
    public final boolean checkTouchInside(MotionEvent motionEvent, Rect rect) {
        return rect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // These are the MotionEvent action codes: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down.
        if (actionMasked == 0) {
            lastX = motionEvent.getX();
            lastY = motionEvent.getY();
            mapCorners();
            // Remove is tested before flip, so it wins where the two rectangles overlap; both
            // return at once without starting a drag or rotation.
            if (inEdit && checkTouchInside(motionEvent, removeRect)) {
                operationListener.onDelete();
                return true;
            }
            if (inEdit && checkTouchInside(motionEvent, flipRect)) {
                Matrix mirror = new Matrix();
                mirror.setScale(-1.0f, 1.0f);
                // Mirrors the pixels into a new bitmap of the same size; the matrix, and so the
                // sticker's place on screen, stays unchanged.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true);
                invalidate();
                return true;
            }
            rotating = inEdit && checkTouchInside(motionEvent, scaleRect);
            // The touch is mapped back into bitmap coordinates so the inside test holds after
            // rotation and scaling. With only a scale of 0.5, a touch at (100, 20) becomes (200,
            // 40), and the bounds count the edges as inside.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {lastX, lastY};
            inverse.mapPoints(point);
            dragging = !rotating && point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
            // A touch beside the sticker is left to the views beneath.
            if (!rotating && !dragging) {
                return false;
            }
            // Only a drag, not a corner rotation, reports onEdit and onMoveToTop and raises the
            // view above its siblings.
            if (dragging) {
                operationListener.onEdit(this);
                operationListener.onMoveToTop(this);
                bringToFront();
            }
            return true;
        }
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (actionMasked != 3 && actionMasked == 5) {
                    // A pinch starts only when the fingers are more than 10 px apart, so a later
                    // ratio never divides by a near-zero start distance.
                    if (pointerSpacing(motionEvent) > 10.0f) {
                        this.mStartDistance = pointerSpacing(motionEvent);
                        this.zooming = true;
                        return true;
                    }
                    // Fingers 10 px apart or closer cancel the pinch, and the event falls through
                    // to the end, which also clears dragging and rotating.
                    this.zooming = false;
                }
            } else if (this.zooming) {
                float spacing = pointerSpacing(motionEvent);
                // pointerSpacing never returns a negative value, so direction is only 0 or 1.
                int direction = spacing > 0.0f ? 1 : spacing == 0.0f ? 0 : -1;
                if (direction == 1) {
                    float[] center = bitmapCenter();
                    // Each step is relative to the previous spacing, so the total scale equals the
                    // latest spacing over the spacing when the pinch began.
                    matrix.postScale(spacing / mStartDistance, spacing / mStartDistance, center[0], center[1]);
                    mStartDistance = spacing;
                    invalidate();
                }
                return true;
            } else if (dragging || rotating) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (dragging) {
                    // The drag is the finger's change in view space, applied after the existing
                    // transform, so how far the sticker moves does not depend on its scale or
                    // angle.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else {
                    // The corner handle scales by the distance from the centre and turns by the angle.
                    float[] center = bitmapCenter();
                    // Scale is the ratio of the finger's distances from the centre, and the turn
                    // is the change of its angle around the centre: moving from 100 to 150 px away
                    // scales by 1.5, and moving from directly right of the centre to directly
                    // below turns 90 degrees.
                    float scale = (float) (Math.hypot(x - center[0], y - center[1]) / Math.hypot(lastX - center[0], lastY - center[1]));
                    matrix.postScale(scale, scale, center[0], center[1]);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]) - Math.atan2(lastY - center[1], lastX - center[0])), center[0], center[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
        }
        // Up, cancel and every other action end the pinch.
        this.zooming = false;
        // Any drag or corner rotation ends along with the pinch, and the event still counts as
        // handled.
        dragging = rotating = false;
        return true;
    }

    public void setInEdit(boolean isInEdit) {
        this.inEdit = isInEdit;
        invalidate();

    }

    /**
     * onTouchEvent calls this listener without a null check for a remove tap in edit mode or for a
     * drag start, so it must be set before such touches.
     */
    public void setOperationListener(StickerViewListener operationListener2) {
        this.operationListener = operationListener2;
    }
}
