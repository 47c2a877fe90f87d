/*
 * Keeps the shared ColorsView sticker state in step with one StickerView2. Deleting removes it
 * from stickerViews and from backImageView's parent, moving it to the top shifts it to the end of
 * the list, and editing makes it activeSticker2.
 */
package app.ads;

import android.view.ViewGroup;

import app.editor.listeners.StickerView2;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

public class BasicStickerListener implements StickerView2.StickerViewListener {
    public final StickerView2 sticker;

    public BasicStickerListener(ColorsView colorsView, final StickerView2 sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        ColorsView.stickerViews.remove(sticker);
        ((ViewGroup) ColorsView.backImageView.getParent()).removeView(sticker);
    }

    @Override
    public void onMoveToTop(StickerView2 sticker) {
        int i = ColorsView.stickerViews.indexOf(sticker);
        if (i != ColorsView.stickerViews.size() - 1) {
            // i is an int, so List.remove(int) returns the element and add appends it. For
            // example, moving A in [A, B, C] gives [B, C, A].
            ColorsView.stickerViews.add(ColorsView.stickerViews.remove(i));

        }
    }

    @Override
    public void onEdit(StickerView2 stickerView) {
        ColorsView.activeSticker2.setInEdit(false);
        ColorsView.activeSticker2 = stickerView;
        ColorsView.activeSticker2.setInEdit(true);
    }
}
