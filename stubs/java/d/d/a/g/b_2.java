/* Stand-in for the colour picker library's (QuadFlask colorpicker, renamed d.d.a) OK button: hands the
 * picker's colour to the click listener. */
package d.d.a.g;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {

    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        builder.c.k[builder.c.l] = color;
        listener.a(dialog, color, builder.c.k);
    }
}
