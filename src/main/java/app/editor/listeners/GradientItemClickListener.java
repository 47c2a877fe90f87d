/*
 * Grid click handler that builds a vertical LinearGradient from the clicked colour pair and puts
 * it on TextEditorDialog.previewText's paint. It also sets the static isBold flag. The texture and
 * shape selection listeners check this flag and clear it when a bitmap shader replaces the
 * gradient.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

public class GradientItemClickListener implements AdapterView.OnItemClickListener {

    public final TextEditorDialog host;

    public GradientItemClickListener(TextEditorDialog host) {
        this.host = host;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
                            long l) {
        // Clears the indicator image. The bitmap-shader listeners restore R.drawable.okngg when
        // they find isBold set.
        host.fontLoaderItem.radio.setImageBitmap(null);
        TextEditorDialog.isBold = true;
        TextEditorDialog.cursorPosition = index;

        ((InputMethodManager) TextEditorDialog.inputField.getContext()
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditorDialog.inputField
                        .getWindowToken(), 0);

        // The gradient spans y=0 to one inputField line height and repeats, so with a 60 px line
        // height the colours cycle every 60 px down the text. Both strings must parse as colours,
        // or parseColor throws IllegalArgumentException.
        TextEditorDialog.shader = new LinearGradient(0f, 0f, 0f, TextEditorDialog.inputField.getLineHeight(), Color.parseColor(host.gradientItems
                .get(index).first), Color.parseColor(host.gradientItems
                .get(index).second),
                Shader.TileMode.REPEAT);

        TextEditorDialog.previewText
                .setText(TextEditorDialog.inputField.getText().toString());

        TextEditorDialog.previewText.getPaint().setShader(
                TextEditorDialog.shader);

        host.fontLoaderItem.notifyDataSetChanged();
    }

}
