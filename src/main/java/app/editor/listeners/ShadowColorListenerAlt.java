/*
 * Applies a shadow to the bubble text each time the shadow colour slider moves. The chosen colour
 * and bar position are stored on the shared TextEditDialog. shadowDx and shadowDy are taken
 * unchanged from the editor. Only the radius differs between the two branches below.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class ShadowColorListenerAlt implements ColorSeekBar.OnColorChangeListener {




    public final TextEditDialog editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // This is set on every colour change, so picking a colour alone turns the shadow on.
        editor.shadowEnabled = true;
        editor.shadowIndex = color;

        // If no size has been picked yet, the colour-bar position is used as the radius.
        if (!editor.shadowSliderUsed) {
            // For example, colorBarPosition 30 gives a 30 px shadow radius.
            TextEditDialog.bubbleTextView.setShadowLayer(colorBarPosition,
                    editor.shadowDx,
                    editor.shadowDy,
                    editor.shadowIndex);
        }

        // After the size slider has moved, shadowRadius supplies the radius.
        if (editor.shadowSliderUsed) {
            // The keyboard is hidden only in this branch.
            InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
            TextEditDialog.bubbleTextView.setShadowLayer(editor.shadowRadius,
                    editor.shadowDx,
                    editor.shadowDy,
                    editor.shadowIndex);
        }

        // This is stored on every call, whichever branch ran.
        editor.shadowColorBarPosition = colorBarPosition;

    }

    public ShadowColorListenerAlt(TextEditDialog editor) {
        this.editor = editor;
    }

}
