/* Stand-in for the colour picker library's (QuadFlask colorpicker) OK button: hands the
 * picker's colour to the click listener. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {

    private final ColorPickerDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public b_2(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        builder.c.k[builder.c.l] = color;
        listener.onClick(dialog, color, builder.c.k);
    }
}
