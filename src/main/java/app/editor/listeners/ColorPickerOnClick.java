/*
 * Click handler that switches a TextEditDialog to its color tab. It marks colorPane as selected
 * and the other four panes black, hides the soft keyboard, and shows only rightMenuTwo. It then
 * fills colorGrid from colorItems and configures colorSlider. One ColorGridAdapter is passed to
 * both the grid's item click listener and the slider's change listener, so both work on the same
 * grid data. colorIndex is set to 0 and fontIndex follows isLocked; together they decide how the
 * slider is set up.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.gallery.adapters.ColorGridAdapter;
import telmelia.bikephotoframe.photoeditor2018.R;
import app.helpers.ViewHelper;

public class ColorPickerOnClick implements View.OnClickListener {
    public final TextEditDialog editor;

    public ColorPickerOnClick(TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // -1 is the color int 0xFFFFFFFF, opaque white, which marks this pane as the active tab
        // against the black ones.
        editor.colorPane.setBackgroundColor(-1);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.fontPane);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.gradientPane);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.shadowPane);
        ViewHelper.applyContextBackgroundAlt(editor, R.color.black, editor.shaderPane);
        ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
        editor.hideRightMenus();
        editor.rightMenuTwo.setVisibility(View.VISIBLE);
        editor.colorIndex = 0;
        // When isLocked is true, fontIndex becomes 1 and neither slider block below matches, so
        // the slider keeps its earlier seeds and positions.
        if (editor.isLocked) {
            editor.fontIndex = 1;
        } else {
            editor.fontIndex = 0;
        }
        ColorGridAdapter adapter = new ColorGridAdapter(editor.getContext(), R.layout.grid_view_items, editor.colorItems);
        editor.colorGrid.setAdapter(adapter);
        editor.colorGrid.setOnItemClickListener(new ColorItemClickListener(editor, adapter));
        if (editor.colorIndex == 1 && editor.fontIndex == 0) {
            editor.colorSlider.setMaxPosition(100);
            editor.colorSlider.setColorSeeds(R.array.material_colors);
            // Restores the earlier slider state from shadowColorBarPosition and alphaBarPosition
            // instead of resetting it to 0.
            editor.colorSlider.setColorBarPosition(editor.shadowColorBarPosition);
            editor.colorSlider.setAlphaBarPosition(editor.alphaBarPosition);
            editor.colorSlider.setShowAlphaBar(true);
            editor.colorSlider.setBarHeight(10.0f);
            editor.colorSlider.setThumbHeight(30.0f);
            editor.colorSlider.setBarMargin(10.0f);
        }
        // For an unlocked dialog the slider is rebuilt on a 0 to 100 scale with the color and
        // alpha thumbs both at 0, with the alpha bar shown.
        if (editor.colorIndex == 0 && editor.fontIndex == 0) {
            editor.colorSlider.setMaxPosition(100);
            editor.colorSlider.setColorSeeds(R.array.material_colors);
            editor.colorSlider.setColorBarPosition(0);
            editor.colorSlider.setAlphaBarPosition(0);
            editor.colorSlider.setShowAlphaBar(true);
            editor.colorSlider.setBarHeight(10.0f);
            editor.colorSlider.setThumbHeight(30.0f);
            editor.colorSlider.setBarMargin(10.0f);
        }
        // The change listener is attached on every click, including the locked case where the
        // slider is not reconfigured.
        editor.colorSlider.setOnColorChangeListener(new TextColorListener(editor, adapter));
    }
}
