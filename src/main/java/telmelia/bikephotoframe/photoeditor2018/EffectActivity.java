/*
 * Previews five colour effects for a picture and hands the chosen one back when the screen closes.
 * Tapping an item runs the screen's source bitmap through a ColorMatrix, shows the copy and
 * records the item's view id in effectId, which also selects the matrix. Done calls handBack and
 * then finishes; Back only finishes. Subclasses change the source (inputBitmap), the item
 * highlighting (markItem) and where the result goes (handBack), so onLayer's use of effectId is
 * shared by all three screens.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppState;
import app.helpers.ViewHelper;

/**
 * Effects screen of the background editor: it previews the effects on the ColorsView snapshot in
 * AppState.previewBitmap; Done applies the chosen one to the editor's own layers, the background
 * (AppState.mainBitmap in ColorsView.backgroundView) and the photo (AppState.overlayBitmap in
 * ColorsView.backImageView).
 */
public class EffectActivity extends AppCompatActivity implements OnClickListener {
    /**
     * The effect item layouts carry the same ids as the R.id.effect_* constants, which is how a
     * tapped view's id can be passed straight to applyEffect.
     */
    public ImageView effectImage;
    public LinearLayout originalLayout, greyLayout, sepiaLayout, invertLayout, brightLayout, backLayout, doneLayout;
    /**
     * sourceBitmap is never drawn into, so every effect starts from the unfiltered picture.
     * effectBitmap is either that same object (Original) or a new filtered copy.
     */
    public Bitmap sourceBitmap;
    public Bitmap effectBitmap;
    /**
     * Starting on Original means Done with no tap leaves every layer untouched through onLayer.
     */
    public int effectId = R.id.effect_original;

    /** Returns a copy of source drawn through the colour filter of the effect item with this id. */
    public static Bitmap applyEffect(Bitmap source, int effectId) {
        // A new ColorMatrix is the identity, so an id matching no branch, Original included,
        // yields an unchanged copy.
        ColorMatrix matrix = new ColorMatrix();
        if (effectId == R.id.effect_grey) {
            // Saturation 0 turns every pixel into its grey value.
            matrix.setSaturation(0.0f);
        } else if (effectId == R.id.effect_sepia) {
            // Sepia greys first and then scales red, green and blue by 1, 0.95 and 0.82. A grey of
            // 200 becomes (200, 190, 164), with alpha kept.
            matrix.setSaturation(0.0f);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1.0f, 0.95f, 0.82f, 1.0f);
            matrix.postConcat(tint);
        } else if (effectId == R.id.effect_invert) {
            // Each colour channel becomes 255 minus its value and alpha is left as it is, so (10,
            // 100, 250) turns into (245, 155, 5).
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (effectId == R.id.effect_bright) {
            // Adds 60 to red, green and blue. The filter clamps the results at 255, so 100 becomes
            // 160 and 220 becomes 255.
            matrix.set(new float[]{1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0});
        }
        // The result is a fresh ARGB_8888 bitmap of the source's size, so the source itself keeps
        // its pixels.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effect);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        effectImage = findViewById(R.id.effect_img);
        originalLayout = findViewById(R.id.effect_original);
        greyLayout = findViewById(R.id.effect_grey);
        sepiaLayout = findViewById(R.id.effect_sepia);
        invertLayout = findViewById(R.id.effect_invert);
        brightLayout = findViewById(R.id.effect_bright);
        backLayout = findViewById(R.id.back);
        doneLayout = findViewById(R.id.done);

        // Shows the unfiltered picture with Original highlighted, matching the initial effectId.
        sourceBitmap = inputBitmap();
        effectBitmap = sourceBitmap;
        effectImage.setImageBitmap(sourceBitmap);
        markItem(R.color.blue, originalLayout);

        // All five items share onClick below, which tells them apart by view id.
        originalLayout.setOnClickListener(this);
        greyLayout.setOnClickListener(this);
        sepiaLayout.setOnClickListener(this);
        invertLayout.setOnClickListener(this);
        brightLayout.setOnClickListener(this);

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EffectActivity.this.finish();
                EffectActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        });
        doneLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layers are updated before finish, so the screen underneath already holds the
                // new bitmaps when it resumes.
                handBack(effectBitmap);
                EffectActivity.this.finish();
                EffectActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every item is reset to black before the tapped one turns blue, so exactly one stays
        // highlighted.
        markItem(R.color.black, originalLayout);
        markItem(R.color.black, greyLayout);
        markItem(R.color.black, sepiaLayout);
        markItem(R.color.black, invertLayout);
        markItem(R.color.black, brightLayout);
        // The cast holds because onClick is registered only on the five LinearLayout items.
        markItem(R.color.blue, (LinearLayout) view);
        effectId = view.getId();
        // Each effect filters sourceBitmap itself, so effects never stack: tapping Grey and then
        // Invert shows the inverted original, not an inverted grey.
        effectBitmap = view == originalLayout ? sourceBitmap : applyEffect(sourceBitmap, effectId);
        effectImage.setImageBitmap(effectBitmap);
    }

    /** The picture this screen filters: the editor's snapshot. */
    public Bitmap inputBitmap() {
        return AppState.previewBitmap;
    }

    /** Colours one effect item; each effect screen marks through its own ViewHelper call. */
    public void markItem(int colorRes, LinearLayout item) {
        ViewHelper.applyEffectActivityBackground(this, colorRes, item);
    }

    /** Applies the chosen effect to the background and the photo. */
    public void handBack(Bitmap result) {
        // The preview bitmap passed in is not used here; each full layer is filtered anew at its
        // own size with effectId and written back to AppState.
        AppState.mainBitmap = onLayer(AppState.mainBitmap, ColorsView.backgroundView);
        AppState.overlayBitmap = onLayer(AppState.overlayBitmap, ColorsView.backImageView);
    }

    /** Returns the layer with the chosen effect, shown in its view; Original leaves both as they were. */
    public Bitmap onLayer(Bitmap layer, ImageView view) {
        // With Original the same layer object is returned and the view is left as it is.
        if (effectId == R.id.effect_original) {
            return layer;
        }
        Bitmap result = applyEffect(layer, effectId);
        // The view shows the new bitmap at once, while the caller stores the same object back in
        // AppState.
        view.setImageBitmap(result);
        return result;
    }
}
