/*
 * Confirms TextEditorDialog: it resets the ColorsView1 label to white, copies previewText's text
 * into the static currentText, and then commits it or dismisses the dialog.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

public class ColorDialogOkListener implements View.OnClickListener {
    public final TextEditorDialog panel;
    public ColorDialogOkListener(TextEditorDialog dialog){
        this.panel = dialog;
    }
    @Override
    public void onClick(View v) {
        ColorsView1.textLabel.setTextColor(Color.parseColor("#ffffff"));

        TextEditorDialog.currentText = TextEditorDialog.previewText.getText().toString();

        // Only a single space character dismisses; any other text, for example "Go", is passed to
        // commitText.
        if (!" ".equals(TextEditorDialog.currentText)) {
            this.panel.commitText();
        } else {
            this.panel.dismiss();
        }

    }
}
