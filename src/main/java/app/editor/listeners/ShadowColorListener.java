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
    public void onColorChangeListener(int presetIndex, int selectedTab, int color) {
        editor.shadowEnabled = true;
        editor.shadowIndex = color;

        // Until the size slider has been used, the preset index serves as the radius.
        if (!editor.isFontLoaded) {
            TextEditDialog.bubbleTextView.setShadowLayer(presetIndex,
                    editor.touchStartX,
                    editor.touchDeltaX,
                    editor.shadowIndex);
        }

        // Once the size slider has been used, the accumulated currentPage is the radius.
        if (editor.isFontLoaded) {
            InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
            TextEditDialog.bubbleTextView.setShadowLayer(editor.currentPage,
                    editor.touchStartX,
                    editor.touchDeltaX,
                    editor.shadowIndex);
        }

        editor.presetIndex = presetIndex;

    }

    public ShadowColorListener(TextEditDialog editor) {
        this.editor = editor;
    }

}
