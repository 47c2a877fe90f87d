/*
 * Reuses EffectActivity's preview and filtering for the frame editor, changing only the item
 * highlighting and the target layers. Done filters the frame and the photo separately through
 * onLayer, and each result is shown in its view and stored back in AppState.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.ads.AppState;
import app.helpers.ViewHelper;

/**
 * Effects screen of the frame editor: it previews the effects on the ColorsView1 snapshot in
 * AppState.previewBitmap; Done applies the chosen one to the frame (AppState.frameBitmap in
 * ColorsView1.effectImage) and the photo (AppState.overlayBitmap in ColorsView1.backImage).
 */
public class EffectActivity2 extends EffectActivity {
    @Override
    public void markItem(int colorRes, LinearLayout item) {
        ViewHelper.applyEffectActivity2Background(this, colorRes, item);
    }

    @Override
    public void handBack(Bitmap result) {
        // The frame is done first and the photo second. With Original, onLayer returns both
        // unchanged and leaves both views as they are.
        AppState.frameBitmap = onLayer(AppState.frameBitmap, ColorsView1.effectImage);
        AppState.overlayBitmap = onLayer(AppState.overlayBitmap, ColorsView1.backImage);
    }
}
