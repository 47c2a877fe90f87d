/* Stand-in for the dialog parts of appcompat's AlertDialog.Builder / AlertController.AlertParams (kept
 * private by appcompat) that the colour picker's builder (QuadFlask colorpicker) hands out. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /** Dialog parameters: a context, d title, f/g positive text and listener, h/i negative ones. */
    public static class AlertParams {
        public final Context a;
        public CharSequence d;
        public CharSequence f;
        public DialogInterface.OnClickListener g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public View view;

        AlertParams(Context context) {
            a = context;
        }
    }

    public static class Builder {
        public final AlertParams a;

        Builder(Context context) {
            a = new AlertParams(context);
        }

        public Dialog a() {
            return new AlertDialog.Builder(a.a).setTitle(a.d).setView(a.view)
                    .setPositiveButton(a.f, a.g).setNegativeButton(a.h, a.i).create();
        }
    }
}
