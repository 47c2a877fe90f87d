/*
 * Confirms TextEditDialog: it resets the ColorsView label to white, copies bubbleTextView's text
 * into the static editedText, and then applies the text or dismisses the dialog.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

public class ColorDialogConfirmListener implements View.OnClickListener {
    public final TextEditDialog panel;
    public ColorDialogConfirmListener(TextEditDialog dialog){
        this.panel = dialog;
    }
    @Override
    public void onClick(View v) {
        ColorsView.textLabel.setTextColor(Color.parseColor("#ffffff"));

        TextEditDialog.editedText = TextEditDialog.bubbleTextView.getText().toString();

        // Only text that is exactly one space dismisses without applying; "Hi" or two spaces both
        // reach applyText.
        if (!" ".equals(TextEditDialog.editedText)) {
            this.panel.applyText();
        } else {
            this.panel.dismiss();
        }
    }
}
