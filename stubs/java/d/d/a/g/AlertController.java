/* Stand-in for the dialog parts of appcompat's AlertDialog.Builder / AlertController.AlertParams (kept
 * private by appcompat) that the colour picker's builder (QuadFlask colorpicker, renamed d.d.a) hands out. */
package d.d.a.g;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /** Dialog parameters: a context, d title, f/g positive text and listener, h/i negative ones. */
    public static class b_2 {
        public final Context a;
        public CharSequence d;
        public CharSequence f;
        public DialogInterface.OnClickListener g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public View view;

        b_2(Context context) {
            a = context;
        }
    }

    public static class Builder {
        public final b_2 a;

        Builder(Context context) {
            a = new b_2(context);
        }

        public Dialog a() {
            return new AlertDialog.Builder(a.a).setTitle(a.d).setView(a.view)
                    .setPositiveButton(a.f, a.g).setNegativeButton(a.h, a.i).create();
        }
    }
}
