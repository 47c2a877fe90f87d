/*
 * Keeps three pixel sets in step. pixels holds the unchanged source colours, maskBitmap is the
 * working picture that strokes and colour taps write into, and history holds full-picture
 * snapshots, with historyIndex marking the current one. Touches are moved into picture coordinates
 * by subtracting imageLeft and imageTop and then routed by mode: brush modes rebuild the stroke
 * from strokeBase on every event, and colour modes run colourPass once per down event. addHistory
 * drops any redo entries past historyIndex before appending, then asks the host screen to refresh
 * its buttons.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.Erase;
import telmelia.bikephotoframe.photoeditor2018.EraseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Erase canvas of Erase and EraseActivity. Shows maskBitmap centred and edits it: mode 0 erases
 * under the brush, 1 repairs from the source pixels, 2 erases and 3 restores by colour around a
 * tapped point, 4 (zoom) draws nothing. Each finished stroke or tap adds a snapshot to history
 * and tells the screen to refresh its undo and redo buttons.
 */
public class EraseView extends View {
    public String logTag = "EraseView";
    /** Source picture; pixels holds its colours with stride canvasWidth. */
    public Bitmap canvasBitmap;
    public int[] pixels;
    /** The edited picture, shown and returned by getBitmap. */
    public Bitmap maskBitmap;
    public Bitmap baseBitmap;
    public int canvasWidth, canvasHeight;
    /** maskBitmap as it was at the last colour tap: what was visible before that step. */
    public int[] maskPixels;
    /**
     * Tapped pixel in picture coordinates, truncated to whole numbers. It stays null until the
     * first colour tap, which is how setMagicThreshold knows a tap has happened.
     */
    public PointF touchPoint;
    /**
     * Per-channel colour tolerance. A channel is near only when its difference is strictly below
     * this value, so 0 matches nothing.
     */
    public int threshold;
    /**
     * Each snapshot is an ARGB array of canvasWidth*canvasHeight ints. The constructor adds the
     * source pixels as the first snapshot.
     */
    public List<int[]> history = new ArrayList<>();
    /**
     * addHistory keeps this list the same length as history.
     */
    public List<Boolean> flipHistory = new ArrayList<>();
    /**
     * Position in history of the snapshot that matches the shown picture; canUndo needs it above
     * 0.
     */
    public int historyIndex;
    public int mode;
    /**
     * circleSpace lifts the brush above the finger, eraseOffset is the brush width in pixels (at
     * least 1 when used), and eraseSmooth is the blur radius, where 0 means a hard edge.
     */
    public int circleSpace, eraseOffset = 30, eraseSmooth;
    /**
     * Offsets that centre the picture in the view. They are negative when the picture is larger
     * than the view.
     */
    public float imageLeft, imageTop;
    /**
     * True while the shown picture differs from the last snapshot. A stroke's down event sets it,
     * and so does a threshold change after a colour tap; addHistory clears it.
     */
    public boolean pending;
    public Path strokePath;
    /**
     * Brush centre in picture coordinates. It is null outside a stroke, so onDraw draws no ring
     * then.
     */
    public PointF brushPoint;
    /**
     * Copy of the picture taken when the finger went down. Every redraw of the stroke starts from
     * it, so overlapping segments do not build up.
     */
    public Bitmap strokeBase;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * width and height must not exceed the bitmap's size, or getPixels throws. Example: with a
     * 1080x1500 view and an 800x1000 picture, imageLeft is 140 and imageTop is 250.
     */
    public EraseView(Context context, Bitmap bitmap, int width, int height, int viewWidth, int viewHeight) {
        super(context);
        canvasWidth = width;
        canvasHeight = height;
        imageLeft = (viewWidth - width) / 2f;
        imageTop = (viewHeight - height) / 2f;
        canvasBitmap = bitmap;
        pixels = new int[width * height];
        canvasBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskPixels = new int[width * height];
        // The source becomes snapshot 0, so canUndo stays false until an edit is committed.
        history.add(pixels.clone());
        flipHistory.add(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFFF0000);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setCircleSpace(int space) {
        circleSpace = space;
    }

    public void setEraseOffset(int size) {
        eraseOffset = size;
    }

    public void setEraseSmooth(int smooth) {
        eraseSmooth = smooth;
    }

    /** A threshold change after a colour tap changes the picture, so it is committed later. */
    public void setMagicThreshold(int value) {
        threshold = value;
        if (touchPoint != null && (mode == 2 || mode == 3)) {
            pending = true;
        }
    }

    public boolean canUndo() {
        return historyIndex > 0;
    }

    /** Commits a change not yet in history, so undo and redo start from what is shown. */
    public void flushDrawing() {
        if (pending) {
            addHistory();
        }
    }

    /**
     * Returns a new mutable bitmap, so later edits in the view do not change what the caller
     * holds.
     */
    public Bitmap getBitmap() {
        return maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void addHistory() {
        // Drops every snapshot after historyIndex, so committing after an undo discards the redo
        // branch. Example: five snapshots with historyIndex 2 leave three, and the new snapshot
        // becomes index 3.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            flipHistory.remove(flipHistory.size() - 1);
        }
        int[] snapshot = new int[canvasWidth * canvasHeight];
        maskBitmap.getPixels(snapshot, 0, canvasWidth, 0, 0, canvasWidth, canvasHeight);
        history.add(snapshot);
        flipHistory.add(false);
        historyIndex = history.size() - 1;
        pending = false;
        // The host screen is found through the context; a view on any other context refreshes no
        // buttons.
        if (getContext() instanceof Erase) {
            ((Erase) getContext()).updateUndoButton();
            ((Erase) getContext()).updateRedoButton();
        } else if (getContext() instanceof EraseActivity) {
            ((EraseActivity) getContext()).updateUndoButton();
            ((EraseActivity) getContext()).updateRedoButton();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(maskBitmap, imageLeft, imageTop, null);
        if (brushPoint != null) {
            // The ring's radius is half the stroke width, so it outlines what the brush covers,
            // drawn circleSpace above the finger.
            canvas.drawCircle(brushPoint.x + imageLeft, brushPoint.y + imageTop, Math.max(1, eraseOffset) / 2f, ringPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - imageLeft;
        float y = event.getY() - imageTop;
        // Colour modes act only on a down event inside the picture. All their events are consumed,
        // so no stroke can start in these modes.
        if (mode == 2 || mode == 3) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && x >= 0 && y >= 0 && x < canvasWidth && y < canvasHeight) {
                touchPoint = new PointF((int) x, (int) y);
                // Must run before colourPass, which compares each pixel against this earlier
                // state.
                maskBitmap.getPixels(maskPixels, 0, canvasWidth, 0, 0, canvasWidth, canvasHeight);
                colourPass();
                addHistory();
                invalidate();
            }
            return true;
        }
        // Returning false declines the gesture, so this view gets no further events of it; this
        // covers zoom mode 4 and any other value.
        if (mode != 0 && mode != 1) {
            return false;
        }
        // The brush sits circleSpace pixels above the finger so the finger does not hide it.
        y -= circleSpace;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The copy is immutable because it is only drawn from.
                strokeBase = maskBitmap.copy(Bitmap.Config.ARGB_8888, false);
                strokePath = new Path();
                strokePath.moveTo(x, y);
                // A zero-length segment lets a tap without movement paint a dot with the round
                // cap.
                strokePath.lineTo(x, y);
                brushPoint = new PointF(x, y);
                pending = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignores moves and ups whose down event did not start a brush stroke.
                if (strokePath == null) {
                    return true;
                }
                strokePath.lineTo(x, y);
                brushPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (strokePath == null) {
                    return true;
                }
                // The final redraw runs before strokePath is cleared, because applyStroke reads
                // the path.
                applyStroke();
                strokePath = null;
                brushPoint = null;
                addHistory();
                invalidate();
                return true;
            default:
                return true;
        }
        // Down and move events both reach this point. The picture is rebuilt each time: one
        // full-bitmap copy plus the whole path per event.
        applyStroke();
        invalidate();
        return true;
    }

    /** Redraws the whole stroke over the picture as it was when the finger went down. */
    public void applyStroke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Clamped to 1, so a zero or negative size still draws.
        paint.setStrokeWidth(Math.max(1, eraseOffset));
        if (eraseSmooth > 0) {
            paint.setMaskFilter(new BlurMaskFilter(eraseSmooth, BlurMaskFilter.Blur.NORMAL));
        }
        if (mode == 0) {
            // DST_OUT removes the stroke's coverage from the picture's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } else {
            // The shader is not shifted and both bitmaps share coordinates, so each point is
            // repaired with the source pixel at the same place.
            paint.setShader(new BitmapShader(canvasBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        Canvas canvas = new Canvas(maskBitmap);
        Paint copy = new Paint();
        copy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // SRC replaces every pixel, transparency included, so whatever this stroke erased comes
        // back before the longer path is drawn again.
        canvas.drawBitmap(strokeBase, 0, 0, copy);
        canvas.drawPath(strokePath, paint);
    }

    /**
     * The colour rule of the screens' threshold bar: mode 2 hides visible pixels whose source
     * colour is within threshold of the tapped one and brings back those hidden by this step that
     * are not; mode 3 does the reverse.
     */
    public void colourPass() {
        int[] shown = new int[canvasWidth * canvasHeight];
        maskBitmap.getPixels(shown, 0, canvasWidth, 0, 0, canvasWidth, canvasHeight);
        // The anchor is the source colour at the tap, so the comparison ignores anything already
        // erased there.
        int anchor = pixels[(int) touchPoint.y * canvasWidth + (int) touchPoint.x];
        for (int i = 0; i < shown.length; i++) {
            // Alpha is ignored; only red, green and blue count. Example with threshold 20:
            // differences of 19, 5 and 0 are near, while a difference of 20 in any one channel is
            // not.
            boolean near = Math.abs((pixels[i] >> 16 & 255) - (anchor >> 16 & 255)) < threshold
                    && Math.abs((pixels[i] >> 8 & 255) - (anchor >> 8 & 255)) < threshold
                    && Math.abs((pixels[i] & 255) - (anchor & 255)) < threshold;
            // Any non-zero alpha counts as visible.
            boolean visible = (shown[i] >>> 24) > 0;
            boolean wasVisible = (maskPixels[i] >>> 24) > 0;
            if (mode == 2) {
                if (visible && near) {
                    shown[i] = 0;
                } else if (!visible && wasVisible && !near) {
                    // A restored pixel takes the source colour, alpha included, whatever alpha it
                    // had before.
                    shown[i] = pixels[i];
                }
            } else if (!visible && near) {
                shown[i] = pixels[i];
            } else if (visible && !wasVisible && !near) {
                shown[i] = 0;
            }
        }
        maskBitmap.setPixels(shown, 0, canvasWidth, 0, 0, canvasWidth, canvasHeight);
    }
}
