package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

import app.editor.listeners.StickerLayer;

import java.util.ArrayList;

/**
 * Like EditLayerListener, but it leaves the active text alone and does not reset background
 * touches when the last layer is removed.
 */
public class SimpleLayerListener implements StickerLayer.LayerListener {
    public final StickerLayer layer;

    public SimpleLayerListener(ColorsView1 colorsView1, StickerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onRemove() {
        ColorsView1.views.remove(layer);
        ((ViewGroup) ColorsView1.backImage.getParent()).removeView(layer);
    }

    @Override
    public void onRaise(StickerLayer layer) {
        int idx = ColorsView1.views.indexOf(layer);
        // Move the layer to the top of the list.
        if (idx != ColorsView1.views.size() - 1) {
            ArrayList<View> arrayList = ColorsView1.views;
            arrayList.add(arrayList.size(), (StickerLayer) ColorsView1.views.remove(idx));
        }
    }

    @Override
    public void onSelect(StickerLayer layer) {
        SeekBar opacitySeekBar = ColorsView1.opacitySeekBar;
        // activeSticker must be non-null here.
        ColorsView1.activeSticker.setInEdit(false);
        ColorsView1.activeSticker = layer;
        layer.setInEdit(true);
    }
}
