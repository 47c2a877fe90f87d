/*
 * Applies a two-color vertical gradient, picked by list position, to the dialog's preview text
 * when a color item is tapped, after hiding the soft keyboard and storing the selection in the
 * dialog's static state.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

public class ColorItemClickListener2 implements AdapterView.OnItemClickListener {
    public final TextEditDialog editor;
    @SuppressLint("WrongConstant")
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        editor.fontManager.radio.setImageBitmap(null);
        ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
        // Marks a gradient as active; the texture listener clears this flag and resets the radio
        // image on the next texture pick.
        TextEditDialog.isBusy = true;
        TextEditDialog.selectedIndex = position;

        // The ramp spans one line height from y=0 and repeats, so every text line shows the same
        // first-to-second color fade.
        TextEditDialog.textShader = new LinearGradient(0.0f, 0.0f, 0.0f,
                (float) TextEditDialog.inputText.getLineHeight(),
                Color.parseColor(editor.gradientItems.get(position).first),
                Color.parseColor(editor.gradientItems.get(position).second),
                Shader.TileMode.REPEAT);

        TextEditDialog.bubbleTextView.setText(TextEditDialog.inputText.getText().toString());
        TextEditDialog.bubbleTextView.getPaint().setShader(TextEditDialog.textShader);
        editor.fontManager.notifyDataSetChanged();
    }

    public ColorItemClickListener2(TextEditDialog textEditDialog) {
        this.editor = textEditDialog;
    }
}
