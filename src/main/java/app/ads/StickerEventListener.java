/*
 * Keeps the shared ColorsView sticker state in step with one StickerView2. Deleting removes it
 * from stickerViews and from backImageView's parent, and if the list is then empty it gives
 * backImageView a new DebugTransformTouchListener. Moving it to the top shifts it to the end of
 * stickerViews. Editing clears activeSticker's edit mode and controls, then makes this sticker
 * activeSticker2.
 */
package app.ads;

import android.view.ViewGroup;

import app.editor.listeners.StickerView2;

import telmelia.bikephotoframe.photoeditor2018.ColorsView;

public class StickerEventListener implements StickerView2.StickerViewListener {
    public final StickerView2 sticker;

    public StickerEventListener(ColorsView colorsView, final StickerView2 sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        ColorsView.stickerViews.remove(sticker);
        ((ViewGroup) ColorsView.backImageView.getParent()).removeView(sticker);
        // The size is checked after the removal, so deleting the only remaining sticker gives size
        // 0 and resets the touch listener.
        if (ColorsView.stickerViews.size() == 0) {
            // Once no stickers remain, touches on the background image go back to an
            // DebugTransformTouchListener.
            ColorsView.backImageView.setOnTouchListener(new DebugTransformTouchListener());
        }
    }

    @Override
    public void onMoveToTop(StickerView2 sticker) {
        int i = ColorsView.stickerViews.indexOf(sticker);
        // A sticker that is already last is left as it is. Otherwise, for example, moving A in [A,
        // B, C] gives [B, C, A].
        if (i != ColorsView.stickerViews.size() - 1) {
            ColorsView.stickerViews.add(ColorsView.stickerViews.remove(i));

        }
    }

    @Override
    public void onEdit(StickerView2 stickerView) {
        if (ColorsView.activeSticker != null) {
            ColorsView.activeSticker.setInEdit(false);
            ColorsView.activeSticker.setControlsVisibility(false);
        }
        ColorsView.activeSticker2.setInEdit(false);
        ColorsView.activeSticker2 = stickerView;
        ColorsView.activeSticker2.setInEdit(true);
    }


}
