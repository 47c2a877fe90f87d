package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Shadow color callback that behaves the same as ShadowColorListener on TextEditDialog.
 */
public class ShadowColorListenerAlt implements ColorSeekBar.OnColorChangeListener {




    public final TextEditDialog editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onColorChangeListener(int presetIndex, int selectedTab, int color) {
        editor.shadowEnabled = true;
        editor.shadowIndex = color;

        // If no size has been picked yet, the preset index is used as the radius.
        if (!editor.isFontLoaded) {
            TextEditDialog.bubbleTextView.setShadowLayer(presetIndex,
                    editor.touchStartX,
                    editor.touchDeltaX,
                    editor.shadowIndex);
        }

        // After the size slider has moved, currentPage supplies the radius.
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

    public ShadowColorListenerAlt(TextEditDialog editor) {
        this.editor = editor;
    }

}
