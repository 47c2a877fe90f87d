/*
 * Click handler that focuses the static TextEditDialog.inputText and then asks the
 * InputMethodManager from the dialog's mContext to show the soft keyboard for it. Focus comes
 * first, and SHOW_IMPLICIT lets the system decline the request.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardOnClick implements View.OnClickListener {
    public final TextEditDialog editor;

    public ShowKeyboardOnClick(TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        TextEditDialog.inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editor.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(TextEditDialog.inputText, InputMethodManager.SHOW_IMPLICIT);
    }
}
