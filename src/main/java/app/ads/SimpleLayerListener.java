/*
 * Keeps ColorsView1's static layer list and active sticker in step when a sticker layer is
 * deleted, raised or edited. Unlike EditLayerListener, it leaves the background touch listener
 * alone when the last layer goes, and editing does not touch the active text layer.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

import app.editor.listeners.StickerView2;

import java.util.ArrayList;

public class SimpleLayerListener implements StickerView2.StickerViewListener {
    public final StickerView2 layer;

    public SimpleLayerListener(ColorsView1 colorsView1, StickerView2 layer) {
        this.layer = layer;
    }

    @Override
    public void onDelete() {
        ColorsView1.mViews.remove(layer);
        ((ViewGroup) ColorsView1.backImage.getParent()).removeView(layer);
    }

    @Override
    public void onMoveToTop(StickerView2 layer) {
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
        // activeSticker must be non-null before this call.
        ColorsView1.activeSticker.setInEdit(false);
        ColorsView1.activeSticker = layer;
        layer.setInEdit(true);
    }
}
