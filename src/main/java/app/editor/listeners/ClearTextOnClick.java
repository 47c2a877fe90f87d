/*
 * Click handler that turns ColorsView.textLabel white, clears the static editedText, shows that
 * empty text in bubbleTextView and then asks the editor to apply it.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

public class ClearTextOnClick implements View.OnClickListener {
    public final TextEditDialog editor;

    public ClearTextOnClick(TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        ColorsView.textLabel.setTextColor(Color.parseColor("#ffffff"));
        TextEditDialog.editedText = "";
        TextEditDialog.bubbleTextView.setText(TextEditDialog.editedText);
        // applyText runs last, after the shared text has been emptied.
        editor.applyText();
    }
}
