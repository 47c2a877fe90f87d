/*
 * On a click, puts the sticker button of the colors screen back to its idle look (smile icon,
 * white label), cancels the sticker dialog and plays the zoom transition.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.R;

public class ColorsClickListener implements View.OnClickListener {
    public final ColorsView colorsView;

    public ColorsClickListener(ColorsView colorsView) {
        this.colorsView = colorsView;
    }

    @Override
    public void onClick(View view) {
        // The icon and label are static on ColorsView, so this listener reaches them without
        // holding the views itself.
        ImageView stickersIcon = ColorsView.stickersIcon;
        stickersIcon.setImageDrawable(colorsView.getResources().getDrawable(R.drawable.smile));
        TextView stickersLabel = ColorsView.stickersLabel;
        stickersLabel.setTextColor(colorsView.getResources().getColor(R.color.white));
        colorsView.stickerDialog.cancel();
        colorsView.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }
}
