/*
 * Opens the shadow tab of TextEditorDialog: shadowPane is highlighted, the keyboard is closed,
 * rightMenu3 is shown, and three seek bars plus colorSlider2 are bound to shadow values saved on
 * the panel. Each control is first set from a panel field and then given a listener built on the
 * panel, so the panel fields are the shared state between opening this tab and the listeners.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import app.helpers.ViewHelper;
import telmelia.bikephotoframe.photoeditor2018.R;

public class SeekBarPanelListener implements View.OnClickListener {
    public final TextEditorDialog panel;
    public SeekBarPanelListener(TextEditorDialog dialog){
        this.panel = dialog;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        ViewHelper.applyContextBackground(panel,R.color.black, panel.shaderPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.fontPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.colorPane);
        ViewHelper.applyContextBackground(panel,R.color.black, panel.gradientPane);
        panel.shadowPane.setBackgroundColor(Color.WHITE);

        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);

        panel.hideRightMenus();

        // Net result of these calls: rightMenu3 is visible while rightMenu1, rightMenu2 and
        // rightMenu4 are invisible; rightMenu5 keeps whatever hideRightMenus set.
        panel.rightMenu3.setVisibility(View.VISIBLE);
        panel.rightMenu1.setVisibility(View.INVISIBLE);
        panel.rightMenu3.setVisibility(View.INVISIBLE);
        panel.rightMenu4.setVisibility(View.INVISIBLE);
        panel.rightMenu2.setVisibility(View.INVISIBLE);
        panel.rightMenu3.setVisibility(View.VISIBLE);


        // The fields are reassigned from ids on every click: seekBar3 becomes rotationSeekBar,
        // seekBar4 alphaSeekBar and seekBar5 spacingSeekBar.
        panel.rotationSeekBar = (SeekBar) panel.findViewById(R.id.seekBar3);
        panel.alphaSeekBar = (SeekBar) panel.findViewById(R.id.seekBar4);
        panel.spacingSeekBar = (SeekBar) panel.findViewById(R.id.seekBar5);

        panel.colorSlider2.setMaxPosition(100);
        panel.colorSlider2.setColorSeeds(R.array.material_colors);
        // The saved shadowColorBarPosition is read on the 0 to 100 scale set just above.
        panel.colorSlider2.setColorBarPosition(panel.shadowColorBarPosition);
        panel.colorSlider2.setBarHeight(10.0F);
        panel.colorSlider2.setThumbHeight(30.0F);
        panel.colorSlider2.setBarMargin(10.0F);

        panel.colorSlider2.setOnColorChangeListener(new ShadowColorListenerAlt2(panel));

        // The progress is set before this click's listener is attached, so restoring
        // shadowRadiusProgress does not pass through the new RotationSeekBarListener. The other
        // two bars follow the same order with shadowDx and shadowDy.
        panel.rotationSeekBar.setProgress(panel.shadowRadiusProgress);
        panel.rotationSeekBar.setOnSeekBarChangeListener(new RotationSeekBarListener(panel));

        panel.colorSlider2.setOnColorChangeListener(new ShadowColorListenerAlt2(panel));

        panel.alphaSeekBar.setProgress(panel.shadowDx);
        panel.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(panel));

        panel.spacingSeekBar.setProgress(panel.shadowDy);
        panel.spacingSeekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener(panel));

    }
}
