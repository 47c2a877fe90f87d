/* Stand-in for the colour picker library's (QuadFlask colorpicker) alpha slider. */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends AbsCustomSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        value = Color.alpha(color) / 255f;
        invalidate();
    }

    /**
     * Unlike the library's slider, no checkerboard is drawn beneath this gradient.
     */
    @Override
    protected int[] gradient() {
        return new int[]{color & 0xFFFFFF, color | 0xFF000000};
    }

    @Override
    protected void onValueChanged(float value) {
        if (picker != null) {
            picker.setAlphaValue(value);
        }
    }
}
