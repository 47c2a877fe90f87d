/* Stand-in for the colour picker library's (QuadFlask colorpicker) slider base: a
 * gradient bar with a handle; dragging sets a value from 0 at the left to 1 at the right. */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import com.flask.colorpicker.ColorPickerView;

public abstract class AbsCustomSlider extends View {

    protected int color = Color.WHITE;
    protected float value = 1;
    protected ColorPickerView picker;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only this Context constructor exists here, so, unlike the library's sliders, which also take
     * an AttributeSet, these sliders cannot be inflated from an XML layout.
     */
    public AbsCustomSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView picker) {
        this.picker = picker;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public abstract void setColor(int color);

    protected abstract int[] gradient();

    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float handle = getHeight() / 2f;
        float left = handle;
        float right = getWidth() - handle;
        if (right <= left) {
            return;
        }
        float top = getHeight() / 4f;
        float bottom = getHeight() * 3 / 4f;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(left, 0, right, 0, gradient(), null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setShader(null);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float x = left + value * (right - left);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, handle, handle * 0.8f, paint);
        paint.setColor(color);
        canvas.drawCircle(x, handle, handle * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float handle = getHeight() / 2f;
        float width = getWidth() - 2 * handle;
        if (width <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            value = Math.max(0, Math.min(1, (event.getX() - handle) / width));
            onValueChanged(value);
            invalidate();
        }
        return true;
    }
}
