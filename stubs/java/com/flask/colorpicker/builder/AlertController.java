/* Stand-in for the dialog parts of appcompat's AlertDialog.Builder / AlertController.AlertParams (kept
 * private by appcompat) that the colour picker's builder (QuadFlask colorpicker) hands out. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /** Dialog parameters: the context, the title, the positive and negative button texts and
     * listeners. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public View view;

        AlertParams(Context context) {
            mContext = context;
        }
    }

    public static class Builder {
        public final AlertParams P;

        Builder(Context context) {
            P = new AlertParams(context);
        }

        public Dialog create() {
            // Gives a framework android.app.AlertDialog, where appcompat's Builder gives
            // appcompat's AlertDialog; only the title, view and two buttons carry over.
            return new AlertDialog.Builder(P.mContext).setTitle(P.mTitle).setView(P.view)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener).create();
        }
    }
}
