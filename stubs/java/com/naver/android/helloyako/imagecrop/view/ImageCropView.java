/* Stand-in for the ImageCropView library view (com.naver.android.helloyako:imagecropview): an ImageView
 * that marks the largest centred frame of the set aspect ratio; getCroppedImage gives a new bitmap of it. */
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageCropView extends ImageView {

    private Bitmap bitmap;
    private int ratioWidth;
    private int ratioHeight;
    private final Paint paint = new Paint();

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageURI(Uri uri) {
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

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        invalidate();
    }

    // The crop frame in bitmap pixels: the largest centred part with the ratio, or the whole image.
    private Rect frame() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            return new Rect(0, 0, w, h);
        }
        int fw = w;
        int fh = Math.round((float) w * ratioHeight / ratioWidth);
        if (fh > h) {
            fh = h;
            fw = Math.round((float) h * ratioWidth / ratioHeight);
        }
        fw = Math.max(1, fw);
        fh = Math.max(1, fh);
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    /**
     * Always crops the fixed centred frame() here, while the library's view lets the user pan and
     * zoom the image under the frame and crops what lies inside it.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect src = frame();
        Bitmap cropped = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(bitmap, src, new Rect(0, 0, src.width(), src.height()), null);
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF crop = new RectF(frame());
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(crop);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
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
        canvas.restore();
    }
}
