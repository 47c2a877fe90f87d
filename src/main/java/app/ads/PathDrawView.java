/*
 * Draws a bitmap over the bg_transparent_dark drawable and lets the user trace a closed, dashed
 * outline on it with one finger. Touch moves inside the image bounds go into the static points
 * list, and onDraw rebuilds a Path from that list on every redraw. The trace ends when a move
 * comes back within 3 px of its first point after at least 10 points, or when the finger lifts
 * away from it after more than 12; the start point is then appended and drawing turns false. After
 * that, moves feed a pinch detector that updates scale. The image and points are static, so they
 * are shared across instances.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import telmelia.bikephotoframe.photoeditor2018.R;

import java.util.ArrayList;
import java.util.List;

public class PathDrawView extends View implements View.OnTouchListener {
    /**
     * Each constructor call replaces this shared list with an empty one, and clearPath empties it.
     */
    public static List<Point> points;
    public boolean hasStart = false;
    /**
     * Only the field initializer sets this to true. Once it is false, moves go to scaleDetector
     * and no further points are recorded on this instance.
     */
    public boolean drawing = true;
    public static Bitmap image;
    public Paint paint;
    public Path path;
    public int imageWidth;
    public int imageHeight;
    public ScaleGestureDetector scaleDetector;
    /**
     * This is the pinch zoom factor, kept between 0.05 and 5 by ScaleListener.
     */
    public float scale;
    public int screenWidth;
    public Matrix matrix = new Matrix();
    public Point startPoint = null, endPoint = null;

    @SuppressLint("WrongConstant")
    public PathDrawView(Context context, Bitmap img) {
        super(context);
        paint = new Paint();
        this.scale = 1f;
        image = img;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        System.out.println("img_width" + imageWidth + "img_height" + imageHeight);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;

        paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes are 10 px drawn with a 20 px gap, starting 5 px into the pattern.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 5));

        paint.setStrokeWidth(5f);
        paint.setColor(Color.WHITE);
        setLayerType(1, paint);
        paint.setShadowLayer(5.5f, 6.0f, 6.0f, -2147483648);
        new ViewGroup.LayoutParams(image.getWidth(), image.getHeight());
        setOnTouchListener(this);

        points = new ArrayList<Point>();
        hasStart = false;
        Context context2 = context;
        this.scaleDetector = new ScaleGestureDetector(context2, new ScaleListener());
    }

    public boolean getBooleanValue() {
        return false;
    }

    /**
     * Empties the shared point list and drops the path. drawing, hasStart and startPoint keep
     * their values, so after a closed trace new moves still go to the pinch detector.
     */
    public void clearPath() {
        if (path != null) {
            path.reset();
        }
        path = null;
        points.clear();
        invalidate();
    }

    public void onDraw(Canvas canvas) {
        // This local shadows the field, so each redraw begins a fresh path with moveTo whatever
        // the touch state is.
        boolean hasStart = true;
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_transparent_dark);
        bg.getWidth();
        bg.getHeight();
        Log.d("matrix: " + this.matrix, "matrix: " + this.matrix);
        canvas.drawBitmap(bg, 0.0f, 0.0f, null);

        canvas.drawBitmap(image, 0.0f, 0.0f, null);
        path = new Path();
        // The first point starts the path; after that every pair of points forms a quadratic segment
        for (int i = 0; i < points.size(); i += 2) {
            Point point = (Point) points.get(i);
            if (hasStart) {
                hasStart = false;
                path.moveTo(point.x, point.y);
            } else if (i < points.size() - 1) {
                Point next = (Point) points.get(i + 1);
                path.quadTo(point.x, point.y, next.x, next.y);
            } else {
                this.endPoint = (Point) points.get(i);
                path.lineTo(point.x, point.y);
            }
        }
        // The image and the path are both drawn from the origin, so a touch at (x, y) lines up
        // with image pixel (x, y).
        canvas.drawPath(path, this.paint);
        Log.d("path: " + path, "path: " + path);
    }

    public boolean onTouch(View view, MotionEvent event) {
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        // Only ACTION_MOVE records points, so ACTION_DOWN adds nothing and the first point comes
        // from the first move.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.drawing) {
                if (this.hasStart) {
                    // With the start at (100, 100), a move to (102, 98) closes the trace once 10
                    // points exist, while (103, 100) does not, because the bounds are strict.
                    if (isClosingTouch(this.startPoint, point)) {
                        points.add(this.startPoint);
                        this.drawing = false;
                    } else if (point.x <= this.imageWidth && point.y <= this.imageHeight) {
                        points.add(point);
                    }
                } else if (point.x <= this.imageWidth && point.y <= this.imageHeight) {
                    points.add(point);
                }
                // startPoint is set from the first move even when that move lay outside the image
                // and was not stored.
                if (!this.hasStart) {
                    this.startPoint = point;
                    this.hasStart = true;
                }
            } else {
                this.scaleDetector.onTouchEvent(event);
            }
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.endPoint = point;
            // A lift away from the start after more than 12 points closes the trace by appending
            // the start. A lift near the start, or with 12 or fewer points, leaves drawing on, so
            // the next stroke extends the same list.
            if (this.drawing
                    && points.size() > 12
                    && !isClosingTouch(this.startPoint, this.endPoint)) {
                this.drawing = false;
                points.add(this.startPoint);
            }
        }
        return true;
    }

    // True when point lies within 3 pixels of point2 and enough points have been drawn
    public final boolean isClosingTouch(Point point, Point point2) {
        return (point2.x - 3) < point.x
                && point.x < point2.x + 3
                && (point2.y - 3) < point.y
                && point.y < point2.y + 3
                && points.size() >= 10;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            PathDrawView pathDrawView = PathDrawView.this;
            // Factors multiply across gestures before the clamp, so scale 4 with factor 1.5 gives
            // 6, which is stored as 5.
            pathDrawView.scale *= scaleGestureDetector.getScaleFactor();
            PathDrawView pathDrawView2 = PathDrawView.this;
            pathDrawView2.scale = Math.max(0.05f, Math.min(pathDrawView2.scale, 5.0f));
            invalidate();
            return true;
        }
    }
}
