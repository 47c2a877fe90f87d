/*
 * Text watcher on TextEditDialog.inputText. It snapshots the text before each edit and, if the
 * edit pushes the line count above host.maxLines, puts the snapshot back and shows a toast.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

public class TextLineLimitWatcher implements TextWatcher {
    public String previousText;

    public final TextEditDialog host;

    public TextLineLimitWatcher(TextEditDialog host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The snapshot taken here is what afterTextChanged restores.
        this.previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void afterTextChanged(Editable editable) {
        // Too many lines: restore the text from before the edit
        if (TextEditDialog.inputText.getLineCount() > host.maxLines) {
            // setText runs this watcher again, so during that nested pass previousText is
            // overwritten with the rejected text. The toast duration 1 is Toast.LENGTH_LONG.
            TextEditDialog.inputText.setText(this.previousText);
            Toast.makeText(host.mContext,
                    "Maximum 5 Rows only", 1).show();
        }
    }
}
