package app.editor.listeners;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import telmelia.bikephotoframe.photoeditor2018.R;

import java.util.ArrayList;

/**
 * Image view for a text sticker. It holds the rendered bitmap, the edit icons, and the two-finger
 * zoom state. Several sizing fields are static, so all instances share them.
 */
public class StickerView extends androidx.appcompat.widget.AppCompatImageView {

    public Bitmap bitmap;
    public Canvas canvas;
    public boolean inEdit;
    public String str;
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

    public float mScaleX;

    public double mIconRadius;
    public Bitmap mIconRemove;
    public Bitmap mIconScale;
    public Bitmap mIconEdit;
    public Bitmap mIconFlip;
    public int mIconRemoveWidth;

    public int mIconScaleWidth;
    public int mIconFlipHeight;
    public int mIconRemoveHeight;

    public int mIconEditWidth;

    public int mIconFlipWidth;
    public int mIconEditHeight;
    public int mIconScaleHeight;

    public OperationListener operationListener;

    public float mScaleY;
    public float mViewWidth;

    public float mStartDistance;
    public float mTextSize;



    public boolean zooming = false;



    public static int sizeLevel;



    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    protected StickerView() {
        super(null);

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
        return str;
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

    public void setText(String str2) {
        str = str2;
        invalidate();

    }

    @Override
    public void setImageResource(int mShaderface) {
        throw null;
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







    public interface OperationListener {

    }

    @Override
    public void onDraw(Canvas canvas2) {
        if (bitmap != null) {
            throw null;
        }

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

        float f = 0;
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
        throw null;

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

    public final boolean checkTouchInside(MotionEvent motionEvent, Rect rect) {
        return rect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // These are the MotionEvent action codes: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down.
        if (actionMasked == 0) {
            checkTouchInside(motionEvent, null);
            throw null;
        }
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (actionMasked != 3 && actionMasked == 5) {
                    // A pinch starts only when the fingers are more than 10 px apart, so a later
                    // ratio never divides by a near-zero start distance.
                    if (pointerSpacing(motionEvent) > 10.0f) {
                        this.mStartDistance = pointerSpacing(motionEvent);
                        this.zooming = true;
                        throw null;
                    }
                    this.zooming = false;
                }
            } else if (this.zooming) {
                float spacing = pointerSpacing(motionEvent);
                // pointerSpacing never returns a negative value, so direction is only 0 or 1.
                int direction = spacing > 0.0f ? 1 : spacing == 0.0f ? 0 : -1;
                throw null;
            }
        }
        // Up, cancel and every other action end the pinch.
        this.zooming = false;
        throw null;
    }

    public void setInEdit(boolean isInEdit) {
        this.inEdit = isInEdit;
        invalidate();

    }

    public void setOperationListener(OperationListener operationListener2) {
        this.operationListener = operationListener2;
    }
}
