/* Stand-in for the colour picker library's (QuadFlask colorpicker) dialog builder: holds the
 * dialog parameters (a), the content layout (b) with the wheel (c), the sliders (d, e), the hex field (f),
 * whether to show it (g) and the start colours (j). */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {

    public final AlertController.Builder a;
    public final LinearLayout b;
    public final ColorPickerView c;
    public LightnessSlider d;
    public AlphaSlider e;
    public EditText f;
    public boolean g;
    public final Integer[] j = {null, null, null, null, null};

    public ColorPickerDialogBuilder(Context context) {
        a = new AlertController.Builder(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setPadding(padding, padding, padding, 0);
        c = new ColorPickerView(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        a.a.view = b;
    }

    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The start colour, -1 (white) when none is set. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color == null ? -1 : color;
    }

    /** Index of the last colour of the leading run of set colours, 0 when none is set. */
    public int c(Integer[] colors) {
        int index = 0;
        for (int i = 0; i < colors.length && colors[i] != null; i++) {
            index = i;
        }
        return index;
    }
}
