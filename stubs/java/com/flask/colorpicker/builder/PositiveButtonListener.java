/* Stand-in for the colour picker library's (QuadFlask colorpicker) OK button: hands the
 * picker's colour to the click listener. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public class PositiveButtonListener implements DialogInterface.OnClickListener {

    private final ColorPickerDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        builder.colorPickerView.initialColors[builder.colorPickerView.colorSelection] = color;
        listener.onClick(dialog, color, builder.colorPickerView.initialColors);
    }
}
