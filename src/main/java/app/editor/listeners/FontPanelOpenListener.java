/*
 * Click handler on the TextEditDialog tab bar. It closes the soft keyboard, gives colorLayout the
 * round_button highlight and removes it from the other two tabs. It then stops and hides fontPanel
 * and shapePanel and brings colorPanel in with a zoom-in animation. The static
 * TextEditDialog.inputText must hold a view when a click arrives.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import telmelia.bikephotoframe.photoeditor2018.R;

public class FontPanelOpenListener implements View.OnClickListener {
    /**
     * Owner dialog; its fadeInAnimation field receives a newly loaded zoom_in animation on every
     * click.
     */
    public final TextEditDialog host;

    public final LinearLayout fontLayout;
    public final LinearLayout shapeLayout;
    public final LinearLayout colorLayout;
    public final RelativeLayout fontPanel;
    public final RelativeLayout shapePanel;
    public final RelativeLayout colorPanel;

    public FontPanelOpenListener(TextEditDialog host, LinearLayout fontLayout, LinearLayout shapeLayout, LinearLayout colorLayout, RelativeLayout fontPanel, RelativeLayout shapePanel, RelativeLayout colorPanel) {
        this.host = host;
        this.fontLayout = fontLayout;
        this.shapeLayout = shapeLayout;
        this.colorLayout = colorLayout;
        this.fontPanel = fontPanel;
        this.shapePanel = shapePanel;
        this.colorPanel = colorPanel;
    }

    /**
     * Hides the keyboard tied to inputText's window; 0 means no hide flags.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        ((InputMethodManager) TextEditDialog.inputText.getContext()
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText
                        .getWindowToken(), 0);

        host.fadeInAnimation = AnimationUtils.loadAnimation(host.getContext(), R.anim.zoom_in);

        // Background id 0 clears the font and shape tabs, leaving colorLayout as the only
        // highlighted one.
        fontLayout.setBackgroundResource(0);
        shapeLayout.setBackgroundResource(0);
        colorLayout.setBackgroundResource(R.drawable.round_button);

        // Cancels any running animation on the panels about to be hidden.
        fontPanel.clearAnimation();
        shapePanel.clearAnimation();

        // INVISIBLE keeps the panels' layout space while they are hidden.
        fontPanel.setVisibility(View.INVISIBLE);
        shapePanel.setVisibility(View.INVISIBLE);

        colorPanel.getContext();
        colorPanel.startAnimation(host.fadeInAnimation);
        colorPanel.setVisibility(View.VISIBLE);
    }
}
