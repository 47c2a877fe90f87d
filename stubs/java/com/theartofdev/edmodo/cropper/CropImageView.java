/* Stand-in for the Android-Image-Cropper library view (com.theartofdev.edmodo:android-image-cropper):
 * shows the image turned by rotateImage, with a crop window the user can move or resize by its corners;
 * getCroppedImage gives a new bitmap of that window. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    private Bitmap bitmap;
    private int degrees;
    // Crop window as fractions of the turned image.
    private final RectF window = new RectF(0, 0, 1, 1);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        degrees = 0;
        window.set(0, 0, 1, 1);
        invalidate();
    }

    /**
     * Decodes at once on the calling thread in this stub, unlike the library, which loads the
     * image on a background task and shows it when done.
     */
    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setImageBitmap(decoded);
    }

    public void rotateImage(int degrees) {
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        window.set(0, 0, 1, 1);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Bitmap turned = bitmap;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int w = turned.getWidth();
        int h = turned.getHeight();
        Rect src = new Rect(Math.round(window.left * w), Math.round(window.top * h),
                Math.round(window.right * w), Math.round(window.bottom * h));
        Bitmap cropped = Bitmap.createBitmap(Math.max(1, src.width()), Math.max(1, src.height()), Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(turned, src, new Rect(0, 0, cropped.getWidth(), cropped.getHeight()), null);
        if (turned != bitmap) {
            turned.recycle();
        }
        return cropped;
    }

    // Where the turned image sits in the view (fit centre).
    private RectF imageRect() {
        boolean sideways = degrees % 180 != 0;
        float w = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float h = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
        float left = (getWidth() - w * scale) / 2;
        float top = (getHeight() - h * scale) / 2;
        return new RectF(left, top, left + w * scale, top + h * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = imageRect();
        canvas.save();
        canvas.translate(image.centerX(), image.centerY());
        canvas.rotate(degrees);
        float scale = degrees % 180 != 0 ? image.width() / bitmap.getHeight() : image.width() / bitmap.getWidth();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restore();
        RectF crop = new RectF(image.left + window.left * image.width(), image.top + window.top * image.height(),
                image.left + window.right * image.width(), image.top + window.bottom * image.height());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(image.left, image.top, image.right, crop.top, paint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(crop, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled() || getWidth() == 0) {
            return false;
        }
        RectF image = imageRect();
        float x = (event.getX() - image.left) / image.width();
        float y = (event.getY() - image.top) / image.height();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners 0..3 (left-top, right-top, left-bottom, right-bottom) resize; 4 moves.
                float reach = 24 * getResources().getDisplayMetrics().density;
                dragCorner = -1;
                // Only the four corners and the inside are hit-tested here; the library's crop
                // window can also be resized by dragging one of its edges.
                for (int i = 0; i < 4; i++) {
                    float cx = image.left + (i % 2 == 0 ? window.left : window.right) * image.width();
                    float cy = image.top + (i < 2 ? window.top : window.bottom) * image.height();
                    if (Math.abs(event.getX() - cx) < reach && Math.abs(event.getY() - cy) < reach) {
                        dragCorner = i;
                    }
                }
                if (dragCorner < 0 && window.contains(x, y)) {
                    dragCorner = 4;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float min = 0.05f;
                if (dragCorner == 4) {
                    float dx = Math.max(-window.left, Math.min(1 - window.right, x - lastX));
                    float dy = Math.max(-window.top, Math.min(1 - window.bottom, y - lastY));
                    window.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    if (dragCorner % 2 == 0) {
                        window.left = Math.max(0, Math.min(window.right - min, x));
                    } else {
                        window.right = Math.min(1, Math.max(window.left + min, x));
                    }
                    if (dragCorner < 2) {
                        window.top = Math.max(0, Math.min(window.bottom - min, y));
                    } else {
                        window.bottom = Math.min(1, Math.max(window.top + min, y));
                    }
                }
                invalidate();
                break;
            default:
                dragCorner = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
