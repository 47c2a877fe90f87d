/*
 * Applies a solid colour from the colour slider to TextEditorDialog's preview text and hint. It
 * first removes any gradient shader from the preview and input paints. It then hides the keyboard,
 * records the colour and both bar positions on the editor and refreshes the colour grid. When the
 * static isBold flag is set, it is cleared and the GradientListAdapter radio image is reset.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.gallery.adapters.ColorGridAdapter;
import app.gallery.adapters.GradientListAdapter;

import telmelia.bikephotoframe.photoeditor2018.R;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class TextColorListenerAlt implements ColorSeekBar.OnColorChangeListener {

    public final TextEditorDialog editor;
    public final ColorGridAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        editor.hasLoaded = true;
        // startY 0 and startX 1 are assigned right before the check, so the branch always runs.
        // FontItemClickListener sets startY to 1 instead.
        editor.startY = 0;
        editor.startX = 1;
        editor.selectedShader = color;
        // The shader must go because a paint's shader replaces its colour when the text is drawn.
        TextEditorDialog.previewText.getPaint().setShader(null);
        TextEditorDialog.inputField.getPaint().setShader(null);
        if (editor.startX == 1 && editor.startY == 0) {

            InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

            TextEditorDialog.previewText.setHintTextColor(editor.selectedShader);
            TextEditorDialog.previewText.setTextColor(editor.selectedShader);

            // The bar positions are stored alongside selectedShader.
            editor.colorBarPosition = colorBarPosition;
            editor.alphaBarPosition = alphaBarPosition;

            adapter.notifyDataSetChanged();
        }
        // Unlike FontItemClickListener, this listener does not refresh fontLoaderItem when the
        // flag is cleared.
        if (TextEditorDialog.isBold) {
            TextEditorDialog.isBold = false;

            GradientListAdapter.radio.setImageResource(R.drawable.okngg);
        }


        editor.colorSlider1.getAlphaValue();
    }

    public TextColorListenerAlt(TextEditorDialog editor, ColorGridAdapter adapter) {
        this.editor = editor;
        this.adapter = adapter;
    }
}
