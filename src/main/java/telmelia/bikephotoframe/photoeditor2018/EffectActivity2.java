package telmelia.bikephotoframe.photoeditor2018;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.ads.AppState;
import app.helpers.ViewHelper;

/**
 * Effects screen of the frame editor: it filters the ColorsView1 snapshot in AppState.previewBitmap;
 * Done shows the result as the editor's whole picture (AppState.thumbBitmap in ColorsView1.effectImage).
 */
public class EffectActivity2 extends EffectActivity {
    @Override
    public void markItem(int colorRes, LinearLayout item) {
        ViewHelper.applyEffectActivity2Background(this, colorRes, item);
    }

    @Override
    public void handBack(Bitmap result) {
        AppState.thumbBitmap = result;
        ColorsView1.effectImage.setScaleX(1.0f);
        ColorsView1.effectImage.setScaleY(1.0f);
        ColorsView1.effectImage.setImageBitmap(AppState.thumbBitmap);
    }
}
