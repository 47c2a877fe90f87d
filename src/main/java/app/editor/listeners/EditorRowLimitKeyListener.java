/*
 * Key listener that blocks Enter once the EditText already has editor.defaultSpacing lines or
 * more, and shows a short toast when it does; any other key or action returns false so normal
 * handling goes on.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class EditorRowLimitKeyListener implements View.OnKeyListener {
    public final TextEditorDialog editor;

    public EditorRowLimitKeyListener(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 66 is the Enter key, action 0 is key down
        if (i != 66 || keyEvent.getAction() != 0) {
            return false;
        }
        // onKey runs before the view handles the key, so this count is taken before the Enter adds
        // a line.
        int lineCount = ((EditText) view).getLineCount();
        if (lineCount >= editor.defaultSpacing) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(editor.context, "Maximum 5 Rows only", 0).show();
        }
        
        // Returning true consumes the key-down, so no new line is added; for example, with a limit
        // of 5 and 5 lines present, Enter is swallowed, while at 4 lines it passes.
        if (lineCount >= editor.defaultSpacing) {
            return true;
        }
        return false;
    }
}
