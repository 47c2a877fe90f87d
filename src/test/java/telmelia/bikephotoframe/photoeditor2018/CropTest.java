/*
 * Robolectric tests of the Crop and BgCrop activities. Both read the photo from AppState.imageUri
 * or else AppState.overlayBitmap, crop it to a fixed ratio or with free crop and rotation, and
 * write the result into shared statics. AppState.cropCaller and cropToMainBitmap decide where the
 * result goes and whether the screen closes, so @Before zeroes them. Each test sets its flags and
 * photo before building the activity, which reads them during setup. Results are checked through
 * red/blue halves whose boundary shows where the crop was taken.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    @Before
    public void homeViews() {
        // Every static a crop writes or reads is reset, so a flag left by one test cannot send the
        // next result elsewhere.
        AppState.overlayBitmap = null;
        AppState.mainBitmap = null;
        AppState.imageUri = null;
        AppState.cropCaller = 0;
        AppState.cropToMainBitmap = 0;
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
        MainActivity.campicView = new LinearLayout(RuntimeEnvironment.getApplication());
        // Starts GONE so the tests can see a home-screen crop make it VISIBLE.
        MainActivity.campicView.setVisibility(View.GONE);
        // A fresh target for BgCrop, whose results land here.
        ColorsView1.backImage = new ImageView(RuntimeEnvironment.getApplication());
    }

    /** A 400 x 200 picture, left half red and right half blue, as a picked file. */
    static Uri pickedPhoto() throws Exception {
        // Writes a lossless PNG into the app's cache dir, so decoded pixels compare exactly, and
        // returns a file Uri to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            EraseTest.halves(400, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void ratioButtonsCropTheMiddleOfThePickedPhotoForTheHomeScreen() throws Exception {
        AppState.imageUri = pickedPhoto();
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.crop1);
        // Done only crops what the ratio button has already set up, so the button must come first.
        click(crop, R.id.done);

        assertTrue(crop.isFinishing());
        Bitmap square = AppState.overlayBitmap;
        // The 1:1 box in a 400x200 picture is 200x200. Taken from the middle, it covers source
        // columns 100 to 299, so the red/blue boundary at x = 200 lands at x = 100: pixel 90 is
        // red and 110 is blue.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(Color.RED, square.getPixel(90, 100));
        assertEquals(Color.BLUE, square.getPixel(110, 100));
        assertEquals(square, shown(MainActivity.mainImage));
        assertEquals(View.VISIBLE, MainActivity.campicView.getVisibility());
        // The Uri is used up and cleared once the crop is delivered.
        assertNull(AppState.imageUri);
    }

    @Test
    public void screenLeftOpenAfterDoneStillDraws() throws Exception {
        AppState.imageUri = pickedPhoto();
        // the index Cut sets before it opens Crop, which leaves Crop open after Done
        AppState.cropCaller = 3;
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.crop1);
        click(crop, R.id.done);
        // With cropCaller at 3 the activity stays open after Done.
        assertFalse(crop.isFinishing());
        View screen = crop.getWindow().getDecorView();
        // Draws the whole window into a screen-sized bitmap; the test passes only if drawing the
        // finished crop screen does not throw.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(200, AppState.overlayBitmap.getWidth());
    }

    @Test
    public void wideRatioKeepsItsShape() throws Exception {
        AppState.imageUri = pickedPhoto();
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.crop10);
        click(crop, R.id.done);
        Bitmap wide = AppState.overlayBitmap;
        // Any 16:9 box inside 400x200 is at most 200 tall, about 356 wide, so both colours stay
        // near its left and right edges.
        assertEquals(16f / 9f, (float) wide.getWidth() / wide.getHeight(), 0.05f);
        assertEquals(Color.RED, wide.getPixel(5, wide.getHeight() / 2));
        assertEquals(Color.BLUE, wide.getPixel(wide.getWidth() - 5, wide.getHeight() / 2));
    }

    @Test
    public void freeCropTurnsRightAndLeft() {
        AppState.overlayBitmap = EraseTest.halves(400, 200);
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.freecrop);
        // Free crop swaps which of the two crop views is visible.
        assertEquals(View.GONE, crop.imageCropView.getVisibility());
        assertEquals(View.VISIBLE, crop.cropImageView.getVisibility());
        // Turning the 400x200 picture right gives 200x400 with the red left half at the top;
        // turning it left below puts blue on top.
        click(crop, R.id.rotateright);
        click(crop, R.id.done);
        Bitmap turned = AppState.overlayBitmap;
        assertEquals(200, turned.getWidth());
        assertEquals(400, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(100, 20));
        assertEquals(Color.BLUE, turned.getPixel(100, 380));

        AppState.overlayBitmap = EraseTest.halves(400, 200);
        crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.freecrop);
        click(crop, R.id.rotateleft);
        click(crop, R.id.done);
        assertEquals(Color.BLUE, AppState.overlayBitmap.getPixel(100, 20));
        assertEquals(Color.RED, AppState.overlayBitmap.getPixel(100, 380));
    }

    @Test
    public void closeDialogNoLeavesWithoutSaving() {
        Bitmap photo = EraseTest.halves(400, 200);
        AppState.overlayBitmap = photo;
        Crop crop = Robolectric.buildActivity(Crop.class).setup().get();
        click(crop, R.id.close);
        // button1 leaves without saving: AppState.overlayBitmap is still the same object and
        // cropCaller is still 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(photo, AppState.overlayBitmap);
        assertEquals(0, AppState.cropCaller);

        crop = Robolectric.buildActivity(Crop.class).setup().get();
        // close1 opens the same dialog as close.
        click(crop, R.id.close1);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(photo, AppState.overlayBitmap);
    }

    /** BgCrop on a picked photo, with the flags ColorsView1 sets before it opens it. */
    static BgCrop frameEditorCrop() throws Exception {
        AppState.imageUri = pickedPhoto();
        // cropCaller 1 and cropToMainBitmap 1 are set before the activity is built, because it
        // reads them during setup.
        AppState.cropCaller = 1;
        AppState.cropToMainBitmap = 1;
        return Robolectric.buildActivity(BgCrop.class).setup().get();
    }

    @Test
    public void homeCropAfterABgCropLeftWithNoHandsBackHome() throws Exception {
        BgCrop left = frameEditorCrop();
        // Leaving BgCrop with no result must not strand its flags, so a later home-screen crop
        // still finishes and reaches MainActivity.mainImage.
        click(left, R.id.close1);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.overlayBitmap = EraseTest.halves(400, 200);
        click(main, R.id.cropimg);
        // Crop is built with the intent MainActivity started from cropimg, as returned by
        // MainActivityTest.next.
        Crop crop = Robolectric.buildActivity(Crop.class, MainActivityTest.next(main)).setup().get();
        click(crop, R.id.crop1);
        click(crop, R.id.done);
        assertTrue(crop.isFinishing());
        assertEquals(200, AppState.overlayBitmap.getWidth());
        assertEquals(AppState.overlayBitmap, shown(MainActivity.mainImage));
    }

    @Test
    public void bgCropHandsTheCropToTheFrameEditor() throws Exception {
        BgCrop crop = frameEditorCrop();
        click(crop, R.id.crop1);
        click(crop, R.id.done);

        assertTrue(crop.isFinishing());
        Bitmap square = shown(ColorsView1.backImage);
        // The result is square, with the colour boundary on its middle column.
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(Color.RED, square.getPixel(square.getWidth() / 2 - 10, 100));
        assertEquals(Color.BLUE, square.getPixel(square.getWidth() / 2 + 10, 100));
        assertEquals(square, shown(MainActivity.mainImage));
        // Delivering the crop resets cropCaller to 0.
        assertEquals(0, AppState.cropCaller);
    }

    @Test
    public void bgCropFreeCropTurnsAndSavesFromTheCloseDialog() {
        AppState.overlayBitmap = EraseTest.halves(400, 200);
        AppState.cropCaller = 1;
        BgCrop crop = Robolectric.buildActivity(BgCrop.class).setup().get();
        click(crop, R.id.freecrop);
        assertEquals(View.VISIBLE, crop.cropImageView.getVisibility());
        click(crop, R.id.rotateright);
        click(crop, R.id.close);
        // The close dialog's button saves the turned free crop, 200x400 with red on top, into
        // ColorsView1.backImage.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();

        assertTrue(crop.isFinishing());
        Bitmap turned = shown(ColorsView1.backImage);
        assertEquals(200, turned.getWidth());
        assertEquals(400, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(100, 20));
        assertEquals(Color.BLUE, turned.getPixel(100, 380));
    }
}
