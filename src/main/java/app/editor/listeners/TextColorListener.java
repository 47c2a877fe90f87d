/*
 * Applies a solid text colour from the colour slider to the dialog's bubble text. It clears any
 * gradient shader from the bubble and input text. It then hides the keyboard, sets the text and
 * hint colour, stores both bar positions on the TextEditDialog and refreshes the colour grid. When
 * the static isBusy flag is set, it is cleared and the GradientListAdapter radio image is reset.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.gallery.adapters.ColorGridAdapter;
import app.gallery.adapters.GradientListAdapter;

import telmelia.bikephotoframe.photoeditor2018.R;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class TextColorListener implements ColorSeekBar.OnColorChangeListener {

    public final TextEditDialog editor;
    public final ColorGridAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // fontIndex 0 and colorIndex 1 are assigned just before the check below, so that branch
        // runs on every call.
        editor.isLocked = true;
        editor.fontIndex = 0;
        editor.colorIndex = 1;
        editor.shaderIndex = color;
        // The shaders are removed because a shader on the paint would override the solid colour
        // set below.
        TextEditDialog.bubbleTextView.getPaint().setShader(null);
        TextEditDialog.inputText.getPaint().setShader(null);
        if (editor.colorIndex == 1 && editor.fontIndex == 0) {

            InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);

            TextEditDialog.bubbleTextView.setHintTextColor(editor.shaderIndex);
            TextEditDialog.bubbleTextView.setTextColor(editor.shaderIndex);

            // Both slider positions are saved together with the colour.
            editor.colorBarPosition = colorBarPosition;
            editor.alphaBarPosition = alphaBarPosition;

            adapter.notifyDataSetChanged();
        }
        // The flag is cleared only here, together with the radio image reset.
        if (TextEditDialog.isBusy) {
            TextEditDialog.isBusy = false;

            GradientListAdapter.radio.setImageResource(R.drawable.okngg);
        }


        editor.colorSlider.getAlphaValue();
    }

    public TextColorListener(TextEditDialog editor, ColorGridAdapter adapter) {
        this.editor = editor;
        this.adapter = adapter;
    }
}
