/*
 * Click handler that focuses the static TextEditorDialog.inputField and then asks the
 * InputMethodManager from the editor's context to show the soft keyboard for it. SHOW_IMPLICIT
 * makes this a request that the system may decline.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class EditorFocusOnClick implements View.OnClickListener {
    public final TextEditorDialog editor;

    public EditorFocusOnClick(TextEditorDialog editor) {
        this.editor = editor;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        TextEditorDialog.inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(TextEditorDialog.inputField, InputMethodManager.SHOW_IMPLICIT);
    }
}
