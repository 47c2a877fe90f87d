/*
 * Ties one StickerView2 to the shared ColorsView sticker state and to this colorsView's
 * canvasContainer. Deleting removes the sticker from both, moving it to the top shifts it to the
 * end of stickerViews, and editing takes edit mode away from activeSticker and activeSticker2
 * before making this sticker activeSticker2.
 */
package app.ads;

import android.view.ViewGroup;

import app.editor.listeners.StickerView2;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

public class ColorsStickerListener implements StickerView2.StickerViewListener {
    public final ColorsView colorsView;
    public final StickerView2 sticker;

    public ColorsStickerListener(ColorsView colorsView, final StickerView2 sticker) {
        this.colorsView = colorsView;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        ColorsView.stickerViews.remove(sticker);
        ((ViewGroup) ColorsView.backImageView.getParent()).removeView(sticker);
        colorsView.canvasContainer.removeView(sticker);
    }

    @Override
    public void onMoveToTop(StickerView2 sticker) {
        int i = ColorsView.stickerViews.indexOf(sticker);
        if (i != ColorsView.stickerViews.size() - 1) {
            ColorsView.stickerViews.add(ColorsView.stickerViews.remove(i));

        }
    }

    @Override
    public void onEdit(StickerView2 stickerView) {
        // activeSticker may be null and is checked. activeSticker2 is not checked, so it must be
        // set before the first onEdit.
        if (ColorsView.activeSticker != null) {
            ColorsView.activeSticker.setInEdit(false);
            ColorsView.activeSticker.setControlsVisibility(false);
        }
        ColorsView.activeSticker2.setInEdit(false);
        ColorsView.activeSticker2 = stickerView;
        ColorsView.activeSticker2.setInEdit(true);
    }


}
