/* Stand-in for the colour picker library's (QuadFlask colorpicker) lightness slider. */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends AbsCustomSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        value = hsv[2];
        invalidate();
    }

    @Override
    protected int[] gradient() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 0;
        int dark = Color.HSVToColor(hsv);
        hsv[2] = 1;
        return new int[]{dark, Color.HSVToColor(hsv)};
    }

    @Override
    protected void onValueChanged(float value) {
        if (picker != null) {
            picker.setLightness(value);
        }
    }
}
