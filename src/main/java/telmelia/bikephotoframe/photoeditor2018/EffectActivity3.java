/*
 * Reuses EffectActivity with the photo itself as the source. Done therefore needs no second
 * filtering pass: the previewed bitmap becomes the photo and is shown on the home screen's image.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.ads.AppState;
import app.helpers.ViewHelper;

/**
 * Effects screen of the home screen: it filters AppState.overlayBitmap; Done puts the result back
 * there and into MainActivity.mainImage, as Crop, Cut and Erase do.
 */
public class EffectActivity3 extends EffectActivity {
    @Override
    public Bitmap inputBitmap() {
        return AppState.overlayBitmap;
    }

    @Override
    public void markItem(int colorRes, LinearLayout item) {
        ViewHelper.applyEffectActivity3Background(this, colorRes, item);
    }

    @Override
    public void handBack(Bitmap result) {
        // The result is already at the photo's size because it was filtered from overlayBitmap.
        // With Original it is that same bitmap object.
        AppState.overlayBitmap = result;
        MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
    }
}
