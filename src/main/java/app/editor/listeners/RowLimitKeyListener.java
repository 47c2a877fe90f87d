/*
 * Key listener that consumes Enter key-downs once the EditText has editor.maxLines lines or more,
 * and shows a short toast when it does; every other key or action returns false.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class RowLimitKeyListener implements View.OnKeyListener {
    public final TextEditDialog editor;

    public RowLimitKeyListener(TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The count is read before the view handles the key, so it reflects the text before this
        // Enter.
        int lineCount = ((EditText) view).getLineCount();
        // 66 is the Enter key, action 0 is key down
        if (i == 66 && keyEvent.getAction() == 0) {
            if (lineCount >= editor.maxLines) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(editor.mContext, "Maximum 5 rows only", 0).show();
            }
            if (lineCount >= editor.maxLines) {
                return true;
            }
    }
    return false;
    }
}
