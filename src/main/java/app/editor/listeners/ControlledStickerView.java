/*
 * The constructor sizes the layer at 300 by 150 dp, centred in its parent. It adds getMainView()
 * inset by half a handle so that the handles straddle the border, then places three 30 dp controls
 * at the corners. Touches on the main view drag the layer by translation and report onEdit.
 * Touches on the bottom-right handle scale and rotate the layer about its centre using screen
 * coordinates. The controls and the border show and hide together through setControlsVisibility.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import telmelia.bikephotoframe.photoeditor2018.R;

/**
 * A layer holding a main view and its controls: a border, a remove button, a flip button and a
 * handle that scales and rotates the layer. Dragging the main view moves the layer.
 */
public abstract class ControlledStickerView extends FrameLayout {
    private static String mStr = "";
    public final ImageView removeButton;
    public final ImageView flipButton;
    public final ImageView scaleHandle;
    public OperationListener operationListener;
    /**
     * Side of each control in pixels: 30 dp, for example 90 px at density 3.
     */
    private final int handleSize;
    private final Paint borderPaint = new Paint();
    /**
     * Follows the controls' visibility, so onDraw knows whether to draw the border.
     */
    private boolean controlsVisible = true;
    /**
     * Finger position on screen and the layer's translation at the down event. Moves are measured
     * from these values, so no error builds up between events.
     */
    private float downRawX, downRawY, downTranslationX, downTranslationY;
    /**
     * Layer centre on screen, the finger's distance and angle from that centre, and the layer's
     * scale and rotation, all captured at the handle's down event.
     */
    private float centerX, centerY, downDistance, downAngle, downScale, downRotation;

    public interface OperationListener {
        /** The layer was touched: it becomes the editor's selected layer. */
        void onEdit(ControlledStickerView layer);
    }

    public ControlledStickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (30 * density);
        setLayoutParams(new FrameLayout.LayoutParams((int) (300 * density), (int) (150 * density), Gravity.CENTER));
        // A FrameLayout skips onDraw by default; without this call the border would never be
        // drawn.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);

        // Runs inside the superclass constructor, before subclass field initialisers, so
        // getMainView must not depend on subclass fields.
        View mainView = getMainView();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Half-handle margins put the main view's edge on the handles' centre lines, which is
        // where onDraw draws the border.
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(mainView, params);
        mainView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return drag(event);
            }
        });

        // The controls are added after the main view, so they lie above it and get touches first.
        removeButton = addControl(R.drawable.remove, Gravity.TOP | Gravity.LEFT);
        flipButton = addControl(R.drawable.sticker_flip, Gravity.TOP | Gravity.RIGHT);
        scaleHandle = addControl(R.drawable.scale, Gravity.BOTTOM | Gravity.RIGHT);
        removeButton.setOnClickListener(new RemoveStickerListener(this));
        flipButton.setOnClickListener(new FlipStickerListener(this));
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return scaleAndRotate(event);
            }
        });
    }

    private ImageView addControl(int drawable, int gravity) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(drawable);
        control.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(control, new LayoutParams(handleSize, handleSize, gravity));
        return control;
    }

    public abstract View getMainView();

    public static String getmStr() {
        return mStr;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        setControlsVisibility(inEdit);
    }

    public void setControlsVisibility(boolean visible) {
        controlsVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        removeButton.setVisibility(visibility);
        flipButton.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlsVisible) {
            float inset = handleSize / 2f;
            // The inset matches the main view's margins.
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }

    /** Moves the layer with the finger; a touch also selects it and brings its controls back. */
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                // The controls are shown after onEdit, so they end up visible even if the listener
                // hides them.
                setControlsVisibility(true);
                bringToFront();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger;
                // view-relative coordinates would shift as it translates.
                setTranslationX(downTranslationX + event.getRawX() - downRawX);
                setTranslationY(downTranslationY + event.getRawY() - downRawY);
                return true;
            default:
                return true;
        }
    }

    /** Scales by the finger's distance from the layer's centre and turns by its angle. */
    private boolean scaleAndRotate(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] parentOnScreen = new int[2];
                ((View) getParent()).getLocationOnScreen(parentOnScreen);
                // The centre is the layout position plus translation. Scale and rotation act about
                // the view's pivot, which is its centre by default, so they do not move the
                // centre.
                centerX = parentOnScreen[0] + getLeft() + getTranslationX() + getWidth() / 2f;
                centerY = parentOnScreen[1] + getTop() + getTranslationY() + getHeight() / 2f;
                downDistance = distance(event);
                downAngle = angle(event);
                downScale = getScaleX();
                downRotation = getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A down event exactly on the centre gives a distance of 0, so scaling is skipped
                // rather than dividing by zero.
                if (downDistance > 0) {
                    // Example: a down event 100 px from the centre at scale 1, with the finger now
                    // 150 px away, gives scale 1.5. The scale is not bounded, so moving towards
                    // the centre shrinks the layer towards 0.
                    float scale = downScale * distance(event) / downDistance;
                    setScaleX(scale);
                    setScaleY(scale);
                }
                // Example: a down event at 0° with the finger now at 90° turns the layer 90° past
                // its starting rotation. When atan2 wraps from 180° to -180°, the rotation jumps
                // by 360°, which looks the same on screen.
                setRotation(downRotation + angle(event) - downAngle);
                return true;
            default:
                return true;
        }
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
    }

    private float angle(MotionEvent event) {
        // Screen y grows downward, so a growing angle turns clockwise, the same direction as
        // setRotation.
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
    }
}
