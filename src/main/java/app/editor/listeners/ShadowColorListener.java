package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Stores the new color and applies the shadow after the color slider moves.
 */
public class ShadowColorListener implements ColorSeekBar.OnColorChangeListener {




    public final TextEditDialog editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        editor.shadowEnabled = true;
        editor.shadowIndex = color;

        // Until the size slider has been used, the colour-bar position serves as the radius.
        if (!editor.shadowSliderUsed) {
            TextEditDialog.bubbleTextView.setShadowLayer(colorBarPosition,
                    editor.shadowDx,
                    editor.shadowDy,
                    editor.shadowIndex);
        }

        // Once the size slider has been used, the accumulated shadowRadius is the radius.
        if (editor.shadowSliderUsed) {
            InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
            TextEditDialog.bubbleTextView.setShadowLayer(editor.shadowRadius,
                    editor.shadowDx,
                    editor.shadowDy,
                    editor.shadowIndex);
        }

        editor.shadowColorBarPosition = colorBarPosition;

    }

    public ShadowColorListener(TextEditDialog editor) {
        this.editor = editor;
    }

}
