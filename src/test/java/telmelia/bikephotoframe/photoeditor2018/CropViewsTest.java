package telmelia.bikephotoframe.photoeditor2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AppState;

/** The crop screens' ratio crop and turned free crop, through the crop views' replacements. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropViewsTest {

    @Before
    public void photo() {
        // 40x20, red with a blue band over the left quarter.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, 0, 10, 20, paint);
        AppState.overlayBitmap = photo;
        AppState.imageUri = null;
        AppState.selectedIndex = 0;
        AppState.thumbHeight = 0;
        MainActivity.campicView = new LinearLayout(RuntimeEnvironment.getApplication());
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
    }

    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void cropRatioKeepsLargestCentredPart() {
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.crop1, R.id.done);
        Bitmap result = AppState.overlayBitmap;
        assertEquals(20, result.getWidth());
        assertEquals(20, result.getHeight());
        assertEquals(Color.RED, result.getPixel(0, 10));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cropFreeCropTurnsImage() {
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.freecrop, R.id.rotateright, R.id.done);
        Bitmap result = AppState.overlayBitmap;
        assertEquals(20, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(Color.BLUE, result.getPixel(10, 2));
        assertEquals(Color.RED, result.getPixel(10, 37));
    }

    @Test
    public void bgCropRatioKeepsLargestCentredPart() {
        BgCrop crop = Robolectric.buildActivity(BgCrop.class).setup().get();
        click(crop, R.id.crop2, R.id.done);
        Bitmap result = AppState.overlayBitmap;
        assertEquals(13, result.getWidth());
        assertEquals(20, result.getHeight());
        assertEquals(Color.RED, result.getPixel(0, 10));
    }

    @Test
    public void bgCropFreeCropTurnsImageLeft() {
        BgCrop crop = Robolectric.buildActivity(BgCrop.class).setup().get();
        click(crop, R.id.freecrop, R.id.rotateleft, R.id.done);
        Bitmap result = AppState.overlayBitmap;
        assertEquals(20, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(Color.RED, result.getPixel(10, 2));
        assertEquals(Color.BLUE, result.getPixel(10, 37));
    }
}
