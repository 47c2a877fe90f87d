/*
 * Click handler that turns ColorsView1.textLabel white, clears the static currentText, shows that
 * empty text in previewText and then has the editor commit it.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

public class ClearColorOnClick implements View.OnClickListener {
    public final TextEditorDialog editor;

    public ClearColorOnClick(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        ColorsView1.textLabel.setTextColor(Color.parseColor("#ffffff"));
        TextEditorDialog.currentText = "";
        TextEditorDialog.previewText.setText(TextEditorDialog.currentText);
        // commitText runs after the static text and preview are cleared, so it sees the empty
        // string.
        editor.commitText();
    }
}
