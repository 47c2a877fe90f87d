/*
 * Updates ColorsView1's static layer list, its parent view and the active selection when a sticker
 * layer is deleted, raised or edited. Unlike SimpleLayerListener, it puts back a background touch
 * listener when the last layer is removed. It also takes the active text layer out of edit mode
 * before selecting this layer.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

import app.editor.listeners.ControlledLayer;
import app.editor.listeners.StickerView2;

import java.util.ArrayList;

public class EditLayerListener implements StickerView2.StickerViewListener {
    public final StickerView2 layer;

    public EditLayerListener(ColorsView1 colorsView1, StickerView2 layer) {
        this.layer = layer;
    }

    @Override
    public void onDelete() {
        // The layer leaves both the list and the view that holds backImage, so the two stay in
        // step.
        ColorsView1.mViews.remove(layer);
        ((ViewGroup) ColorsView1.backImage.getParent()).removeView(layer);
        // When the last layer is removed, background touches go back to TransformTouchListener.
        if (ColorsView1.mViews.size() == 0) {
            ColorsView1.backImage.setOnTouchListener(new TransformTouchListener());
        }
    }

    @Override
    public void onMoveToTop(StickerView2 layer) {
        // Example: with three layers and this one at index 0, it is removed and appended, ending
        // at index 2; a layer already at index 2 stays put.
        int idx = ColorsView1.mViews.indexOf(layer);
        // Move the layer to the top of the list.
        if (idx != ColorsView1.mViews.size() - 1) {
            ArrayList<View> arrayList = ColorsView1.mViews;
            arrayList.add((StickerView2) ColorsView1.mViews.remove(idx));
        }
    }

    @Override
    public void onEdit(StickerView2 layer) {
        SeekBar opacitySeekBar = ColorsView1.opacity;
        ControlledLayer activeText = ColorsView1.activeText;
        if (activeText != null) {
            activeText.setInEdit(false);
            ColorsView1.activeText.setControlsVisibility(false);
        }
        // activeSticker must be non-null. The old sticker leaves edit mode before the new one
        // enters it, so the two are not both left in edit.
        ColorsView1.activeSticker.setInEdit(false);
        ColorsView1.activeSticker = layer;
        layer.setInEdit(true);
    }
}
