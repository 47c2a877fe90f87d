/* Stand-in for the ColorSeekBar library view (com.rtugeek.android:colorseekbar): a colour bar over a
 * gradient of seed colours, with an optional alpha bar below; dragging reports the colour. */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    /** Colour change listener: colour-bar position, alpha-bar position, ARGB colour. */
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private int[] seeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    private boolean draggingAlpha;
    private OnColorChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The custom XML attributes in attrs are ignored in this stub, unlike the library, which reads
     * the bar's settings such as seeds and alpha bar from them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        thumbHeight = dp(20);
        barMargin = dp(5);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = Math.max(1, maxPosition);
        invalidate();
    }

    public void setColorSeeds(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(255, position));
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    public void setBarHeight(float heightDp) {
        barHeight = dp(heightDp);
        requestLayout();
    }

    public void setThumbHeight(float heightDp) {
        thumbHeight = dp(heightDp);
        requestLayout();
    }

    public void setBarMargin(float marginDp) {
        barMargin = dp(marginDp);
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** Alpha bar position 0 is opaque, 255 transparent. */
    public int getAlphaValue() {
        return 255 - alphaBarPosition;
    }

    private int currentColor() {
        float f = (float) colorBarPosition / maxPosition * (seeds.length - 1);
        int i = Math.min((int) f, seeds.length - 1);
        int j = Math.min(i + 1, seeds.length - 1);
        float t = f - i;
        int c1 = seeds[i];
        int c2 = seeds[j];
        int r = Math.round(Color.red(c1) + (Color.red(c2) - Color.red(c1)) * t);
        int g = Math.round(Color.green(c1) + (Color.green(c2) - Color.green(c1)) * t);
        int b = Math.round(Color.blue(c1) + (Color.blue(c2) - Color.blue(c1)) * t);
        return Color.argb(getAlphaValue(), r, g, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rows = showAlphaBar ? thumbHeight * 2 + barMargin : thumbHeight;
        int height = (int) Math.ceil(rows) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbHeight / 2;
    }

    private float rowCenter(boolean alphaRow) {
        return getPaddingTop() + thumbHeight / 2 + (alphaRow ? thumbHeight + barMargin : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft();
        float right = barRight();
        if (right <= left) {
            return;
        }
        float cy = rowCenter(false);
        paint.setShader(new LinearGradient(left, 0, right, 0, seeds, null, Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(left, cy - barHeight / 2, right, cy + barHeight / 2), paint);
        paint.setShader(null);
        int color = currentColor();
        drawThumb(canvas, left + (right - left) * colorBarPosition / maxPosition, cy, color | 0xFF000000);
        if (showAlphaBar) {
            float ay = rowCenter(true);
            int rgb = color & 0xFFFFFF;
            paint.setShader(new LinearGradient(left, 0, right, 0, 0xFF000000 | rgb, rgb, Shader.TileMode.CLAMP));
            canvas.drawRect(new RectF(left, ay - barHeight / 2, right, ay + barHeight / 2), paint);
            paint.setShader(null);
            drawThumb(canvas, left + (right - left) * alphaBarPosition / 255, ay, color);
        }
    }

    private void drawThumb(Canvas canvas, float x, float y, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbHeight / 2, paint);
        paint.setColor(color);
        canvas.drawCircle(x, y, thumbHeight / 2 - dp(2), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = barLeft();
        float right = barRight();
        if (!isEnabled() || right <= left) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingAlpha = showAlphaBar && event.getY() > rowCenter(false) + (thumbHeight + barMargin) / 2;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float fraction = Math.max(0, Math.min(1, (event.getX() - left) / (right - left)));
        if (draggingAlpha) {
            alphaBarPosition = Math.round(fraction * 255);
        } else {
            colorBarPosition = Math.round(fraction * maxPosition);
        }
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(colorBarPosition, alphaBarPosition, currentColor());
        }
        return true;
    }
}
