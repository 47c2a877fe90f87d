package app.ads;

import android.view.View;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;
import telmelia.bikephotoframe.photoeditor2018.R;

/**
 * Sets ColorsView1's stickers icon to the smile drawable and its label to white, then cancels
 * dialogSticker.
 */
public class ResetClickListener implements View.OnClickListener {
    public final ColorsView1 activity;

    public ResetClickListener(ColorsView1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewHelper.applyColorsView1Drawable(activity, R.drawable.smile, ColorsView1.stickersIcon);
        ViewHelper.applyColorsView1TextColor(activity, R.color.white, ColorsView1.stickersLabel);
        // cancel rather than dismiss, so any cancel listener set on dialogSticker runs too.
        activity.dialogSticker.cancel();
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }
}
