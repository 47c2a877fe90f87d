/*
 * Drives the three effect screens through Robolectric from the screens that open them, and checks
 * what each effect leaves in the shared AppState bitmaps and in the image views other screens keep
 * in static fields. Each test opens an editor and taps its effect button. applyAndHandBack then
 * builds the started effect screen from the recorded intent, picks one effect and taps Done.
 * backKeepsAll opens the same screen twice more to show that Back, or Original followed by Done,
 * leaves the handed-back bitmap in place. reset must run first because every screen reads and
 * writes the same static state.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectActivitiesTest {
    /**
     * Channels are (200, 100, 50), the base for the grey and brightened values expected below.
     */
    static final int ORANGE = Color.rgb(200, 100, 50);

    /**
     * A 60 by 40 ARGB_8888 bitmap filled with one colour, so any pixel can be checked against it.
     */
    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The cast throws ClassCastException if the view holds anything but a BitmapDrawable, which
     * turns a wrong drawable type into a test failure.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Reads the solid background colour a screen puts on an item to mark it as selected or not.
     */
    static int mark(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    /** Opens the effect screen the opener started, taps the effect item and Done. */
    static <T extends Activity> T applyAndHandBack(Activity opener, Class<T> screen, int effect) {
        // Idle the main looper first so any work the opener posted, including its startActivity,
        // has run before the intent is read.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(opener).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the opener's own intent so it sees the same extras.
        T effects = Robolectric.buildActivity(screen, intent).setup().get();
        effects.findViewById(effect).performClick();
        // The tapped effect gets the selection colour while Original falls back to black, so only
        // one item is marked at a time.
        assertEquals(0xFF2196F3, mark(effects, effect));
        assertEquals(Color.BLACK, mark(effects, R.id.effect_original));
        effects.findViewById(R.id.done).performClick();
        assertTrue(effects.isFinishing());
        return effects;
    }

    /** Later visits whose Back, or Original and Done, leave everything as it was. */
    static void backKeepsAll(Class<? extends Activity> screen, Bitmap before, ImageView target) {
        // Built without an intent, so this covers later visits that do not come from an opener.
        Activity effects = Robolectric.buildActivity(screen).setup().get();
        effects.findViewById(R.id.effect_invert).performClick();
        effects.findViewById(R.id.back).performClick();
        assertTrue(effects.isFinishing());
        // assertSame checks the exact instance, so even a copy with equal pixels would fail.
        assertSame(before, shown(target));
        effects = Robolectric.buildActivity(screen).setup().get();
        effects.findViewById(R.id.effect_invert).performClick();
        effects.findViewById(R.id.effect_original).performClick();
        effects.findViewById(R.id.done).performClick();
        assertSame(before, shown(target));
    }

    /**
     * Every screen shares AppState and the static views of MainActivity and ColorsView, which
     * outlive a single test, so they are set to known bitmaps before each one.
     */
    @Before
    public void reset() {
        AppState.overlayBitmap = solid(Color.RED);
        AppState.mainBitmap = solid(ORANGE);
        AppState.frameBitmap = solid(ORANGE);
        AppState.stickerBitmap = null;
        AppState.returnedFromCrop = 0;
        // Set to false before each test so a value left by an earlier test cannot carry over.
        ColorsView.hasBackground = false;
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeEffectInvertsThePhotoAndShowsItOnTheHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.effimg).performClick();
        EffectActivity3 effects = applyAndHandBack(main, EffectActivity3.class, R.id.effect_invert);
        // Inverting red (255, 0, 0) gives 255 minus each channel, (0, 255, 255), which is cyan.
        assertEquals(Color.CYAN, AppState.overlayBitmap.getPixel(30, 20));
        // The home image and the effect screen's own preview hold the very same bitmap as
        // AppState.overlayBitmap.
        assertSame(AppState.overlayBitmap, shown(MainActivity.mainImage));
        assertSame(AppState.overlayBitmap, shown(effects.effectImage));
        backKeepsAll(EffectActivity3.class, AppState.overlayBitmap, MainActivity.mainImage);
    }

    @Test
    public void backgroundEditorEffectGreysItsBackgroundAndPhotoLayers() {
        ColorsView editor = Robolectric.buildActivity(ColorsView.class).setup().get();
        // Idle so the editor's posted setup has run before the Effects button is tapped.
        shadowOf(getMainLooper()).idle();
        editor.findViewById(R.id.effects).performClick();
        // Tapping Effects puts an orange picture in AppState.previewBitmap, matching the orange
        // layers set in reset, for the effect screen to work on.
        assertEquals(ORANGE, AppState.previewBitmap.getPixel(0, 0));
        applyAndHandBack(editor, EffectActivity.class, R.id.effect_grey);
        Bitmap result = shown(ColorsView.backgroundView);
        // The greyed result is stored back into AppState.mainBitmap at its original width of 60
        // pixels.
        assertSame(AppState.mainBitmap, result);
        assertEquals(60, result.getWidth());
        int pixel = result.getPixel(0, 0);
        // Equal red, green and blue channels mean the pixel is grey, and its level is checked with
        // a tolerance of 2.
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertEquals(118, Color.red(pixel), 2);
        Bitmap photo = shown(ColorsView.backImageView);
        // The photo layer is greyed as well: red becomes a grey near 54 with equal channels.
        assertSame(AppState.overlayBitmap, photo);
        pixel = photo.getPixel(30, 20);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(54, Color.red(pixel), 2);
        backKeepsAll(EffectActivity.class, result, ColorsView.backgroundView);
    }

    @Test
    public void frameEditorEffectBrightensItsFrameAndPhotoLayers() {
        ColorsView1 editor = Robolectric.buildActivity(ColorsView1.class).setup().get();
        shadowOf(getMainLooper()).idle();
        editor.findViewById(R.id.fEffects).performClick();
        assertEquals(ORANGE, AppState.previewBitmap.getPixel(0, 0));
        applyAndHandBack(editor, EffectActivity2.class, R.id.effect_bright);
        Bitmap result = shown(ColorsView1.effectImage);
        assertSame(AppState.frameBitmap, result);
        // The expected values equal each channel plus 60, capped at 255: 200 becomes 255, 100
        // becomes 160 and 50 becomes 110.
        assertEquals(Color.rgb(255, 160, 110), result.getPixel(0, 0));
        assertSame(AppState.overlayBitmap, shown(ColorsView1.backImage));
        // The red photo layer gets the same step, so (255, 0, 0) becomes (255, 60, 60).
        assertEquals(Color.rgb(255, 60, 60), AppState.overlayBitmap.getPixel(30, 20));
        backKeepsAll(EffectActivity2.class, result, ColorsView1.effectImage);
    }
}
