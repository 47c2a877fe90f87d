/*
 * Opens the color tab of TextEditorDialog: it highlights colorPane, closes the keyboard, shows
 * rightMenu2, binds a fresh ColorGridAdapter over colorItems to stickerGrid and prepares
 * colorSlider1. startX and startY are set here and then choose which slider setup runs. The grid's
 * item listener and the slider's change listener receive the same adapter instance, so either one
 * can refresh the grid.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.gallery.adapters.ColorGridAdapter;
import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class ColorModeTabListener implements View.OnClickListener {

    public final TextEditorDialog panel;
    public ColorModeTabListener(TextEditorDialog dialog){
        this.panel = dialog ;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        panel.colorPane.setBackgroundColor(Color.WHITE);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.fontPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.gradientPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shadowPane);
        ViewHelper.applyContextBackground(panel, R.color.black, panel.shaderPane);

        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

        panel.hideRightMenus();

        panel.rightMenu2.setVisibility(View.VISIBLE);

        // startY follows hasLoaded. When hasLoaded is false the pair is (0,0) and the slider is
        // reset. When it is true the pair is (0,1), which matches neither block, so the slider
        // keeps its earlier bar and alpha positions and only gets a new listener.
        panel.startX = 0;
        if (panel.hasLoaded) {
            panel.startY = 1;
        }
        else {
            panel.startY = 0;
        }

        // A new adapter is built on every click, so the grid always reflects the current contents
        // of colorItems.
        ColorGridAdapter fontManager = new ColorGridAdapter(panel.getContext(), R.layout.grid_view_items, panel.colorItems);
        panel.stickerGrid.setAdapter(fontManager);
        panel.stickerGrid.setOnItemClickListener(new FontItemClickListener(panel,  fontManager));

        // This setup restores the color bar from fontIndex and the alpha bar from selectedColor
        // instead of zero. Both positions use the 0 to 100 scale set by setMaxPosition.
        if (panel.startX == 1 && panel.startY == 0) {
            panel.colorSlider1.setMaxPosition(100);
            panel.colorSlider1.setColorSeeds(R.array.material_colors);
            panel.colorSlider1.setColorBarPosition(panel.fontIndex);
            panel.colorSlider1.setAlphaBarPosition(panel.selectedColor);
            panel.colorSlider1.setShowAlphaBar(true);
            panel.colorSlider1.setBarHeight(10.0F);
            panel.colorSlider1.setThumbHeight(30.0F);
            panel.colorSlider1.setBarMargin(10.0F);
        }

        // Reset case: both bars start at position 0 out of 100.
        if (panel.startX == 0 && panel.startY == 0) {
            panel.colorSlider1.setMaxPosition(100);
            panel.colorSlider1.setColorSeeds(R.array.material_colors);
            panel.colorSlider1.setColorBarPosition(0);
            panel.colorSlider1.setAlphaBarPosition(0);
            panel.colorSlider1.setShowAlphaBar(true);
            panel.colorSlider1.setBarHeight(10.0F);
            panel.colorSlider1.setThumbHeight(30.0F);
            panel.colorSlider1.setBarMargin(10.0F);
        }
        panel.colorSlider1.setOnColorChangeListener(new TextColorListenerAlt(panel, fontManager));
    }
}
