/*
 * Click handler that detaches the given ControlledLayer from its parent ViewGroup. If the layer
 * has no parent, for example after an earlier removal, the click does nothing.
 */
package app.editor.listeners;

import android.view.View;
import android.view.ViewGroup;

public class StickerRemoveClickListener implements View.OnClickListener {

    public final ControlledLayer sticker;

    public StickerRemoveClickListener(ControlledLayer image) {
        this.sticker = image;
    }

    @Override
    public void onClick(View v) {
        ViewGroup viewGroup = (ViewGroup) sticker.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(sticker);
        }
    }

}
