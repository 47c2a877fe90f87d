/*
 * Opens the shadow tab of TextEditDialog: it highlights shadowPane, closes the keyboard, and shows
 * rightMenuThree alone among rightMenu, rightMenuTwo, rightMenuThree and rightMenuFour. It then
 * binds three seek bars and colorSlider2 to saved shadow fields on the panel. Each control gets
 * its saved value before its listener, so restoring a value does not pass through a listener
 * created on this click.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class SeekBarTabListener implements View.OnClickListener {
    public final TextEditDialog panel;
    public SeekBarTabListener(TextEditDialog dialog){
        this.panel = dialog;
    }
    @Override
    public void onClick(View v) {

        ViewHelper.applyContextBackgroundAlt(panel,R.color.black, panel.shaderPane);
        ViewHelper.applyContextBackgroundAlt(panel, R.color.black, panel.fontPane);
        ViewHelper.applyContextBackgroundAlt(panel,R.color.black, panel.colorPane);
        ViewHelper.applyContextBackgroundAlt(panel,R.color.black, panel.gradientPane);
        panel.shadowPane.setBackgroundColor(Color.WHITE);

        // The keyboard belongs to the static inputText, so its window token is used regardless of
        // which view was clicked.
        InputMethodManager imm = (InputMethodManager) TextEditDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);

        panel.hideRightMenus();


        // Net result: rightMenuThree is visible while rightMenu, rightMenuTwo and rightMenuFour
        // are invisible.
        panel.rightMenuThree.setVisibility(View.VISIBLE);
        panel.rightMenu.setVisibility(View.INVISIBLE);
        panel.rightMenuThree.setVisibility(View.INVISIBLE);
        panel.rightMenuFour.setVisibility(View.INVISIBLE);
        panel.rightMenuTwo.setVisibility(View.INVISIBLE);
        panel.rightMenuThree.setVisibility(View.VISIBLE);


        // This id-to-field mapping differs from the TextEditorDialog version: seekBar3 becomes
        // alphaSeekBar (restored from shadowRadius), seekBar4 becomes strokeSeekBar (shadowDx) and
        // seekBar5 becomes shadowSeekBar (shadowDy).
        panel.alphaSeekBar = (SeekBar) panel.findViewById(R.id.seekBar3);

        panel.strokeSeekBar = (SeekBar) panel.findViewById(R.id.seekBar4);


        panel.shadowSeekBar = (SeekBar) panel.findViewById(R.id.seekBar5);

        panel.colorSlider2.setMaxPosition(100);

        panel.colorSlider2.setColorSeeds(R.array.material_colors);
        // The bar is restored from shadowColorBarPosition on the 0 to 100 scale set above, so a
        // stored value of 50 puts the thumb halfway along.
        panel.colorSlider2.setColorBarPosition(panel.shadowColorBarPosition);
        panel.colorSlider2.setBarHeight(10.0F);
        panel.colorSlider2.setThumbHeight(30.0F);
        panel.colorSlider2.setBarMargin(10.0F);
        panel.colorSlider2.setOnColorChangeListener(new ShadowColorListener(panel));

        // The progress is restored before ShadowSizeListener is attached; the same order holds for
        // the stroke and shadow bars below.
        panel.alphaSeekBar.setProgress(panel.shadowRadius);
        panel.alphaSeekBar.setOnSeekBarChangeListener(new ShadowSizeListener(panel));

        panel.colorSlider2.setOnColorChangeListener(new ShadowColorListenerAlt(panel));

        panel.strokeSeekBar.setProgress(panel.shadowDx);
        panel.strokeSeekBar.setOnSeekBarChangeListener(new StrokeSeekBarListener(panel));

        panel.shadowSeekBar.setProgress(panel.shadowDy);
        panel.shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener2(panel));


    }
}
