/* Stand-in for the colour picker library's (QuadFlask colorpicker) wheel renderer: rings of
 * dots, hue round the wheel, saturation outwards; the flower type grows the dots outwards, the circle
 * type keeps one size. */
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.ColorPickerView;

/**
 * A class chosen by wheel type here; in the library ColorWheelRenderer is an interface, with one
 * implementing renderer per wheel type.
 */
public class ColorWheelRenderer {

    private final ColorPickerView.WHEEL_TYPE wheelType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        int rings = Math.max(2, density);
        float dot = radius / (2 * rings - 1);
        float[] hsv = {0, 0, lightness};
        for (int i = 0; i < rings; i++) {
            hsv[1] = (float) i / (rings - 1);
            float ring = (radius - dot) * hsv[1];
            int count = Math.max(1, (int) (2 * Math.PI * ring / (2.2f * dot)));
            float size = wheelType == ColorPickerView.WHEEL_TYPE.FLOWER ? dot * (0.4f + 0.6f * hsv[1]) : dot * 0.9f;
            for (int j = 0; j < count; j++) {
                hsv[0] = 360f * j / count;
                double angle = Math.toRadians(hsv[0]);
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(cx + ring * (float) Math.cos(angle), cy + ring * (float) Math.sin(angle), size, paint);
            }
        }
    }
}
