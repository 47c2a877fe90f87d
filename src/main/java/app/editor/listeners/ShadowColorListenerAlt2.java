/*
 * Applies a shadow to TextEditorDialog's preview text each time the shadow colour slider moves.
 * The colour and bar position are recorded on the editor, and the offsets come unchanged from
 * shadowDx and shadowDy. Only the radius depends on shadowSliderUsed.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class ShadowColorListenerAlt2 implements ColorSeekBar.OnColorChangeListener {




    public final TextEditorDialog editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // Both values are set before either branch, so any colour change turns the shadow on with
        // that colour.
        editor.isShadowOn = true;
        editor.shadowColor = color;

        // Until a shadow slider is used, the colour-bar position is the shadow radius.
        if (!editor.shadowSliderUsed) {
            // For example, a bar position of 30 gives a radius of 30 px.
            TextEditorDialog.previewText.setShadowLayer(colorBarPosition,
                    editor.shadowDx,
                    editor.shadowDy,
                    editor.shadowColor);
        }

        // Once a shadow slider is used, shadowRadius is the radius.
        if (editor.shadowSliderUsed) {
            // The keyboard is hidden only once a shadow slider has been used.
            InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
            TextEditorDialog.previewText.setShadowLayer(editor.shadowRadius,
                    editor.shadowDx,
                    editor.shadowDy,
                    editor.shadowColor);
        }

        // This is recorded after the layer is applied, on every call.
        editor.shadowColorBarPosition = colorBarPosition;

    }

    public ShadowColorListenerAlt2(TextEditorDialog editor) {
        this.editor = editor;
    }

}
