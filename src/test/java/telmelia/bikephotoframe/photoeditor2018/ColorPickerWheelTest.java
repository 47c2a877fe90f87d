/*
 * Drives the background-colour picker from ColorsView's colour button to the drawn background:
 * AppState and the editor's statics are seeded, the picker's wheel and lightness slider are found
 * as the first two children of the hex field's parent, and the chosen colour is read back from
 * ColorsView.backgroundView.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AppState;

/** The background-colour picker's wheel and lightness slider, through ColorsView's colour item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerWheelTest {

    @Test
    public void wheelAndLightnessSliderGiveTheBackgroundColour() {
        // These statics outlive any one activity, so they are all set before ColorsView is built.
        AppState.overlayBitmap = ColorsViewTest.halves(60, 40, Color.RED, Color.GREEN);
        AppState.mainBitmap = ColorsViewTest.halves(100, 100, Color.BLACK, Color.WHITE);
        AppState.stickerBitmap = null;
        AppState.returnedFromCrop = 0;
        ColorsView.hasBackground = false;
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView editor = Robolectric.buildActivity(ColorsView.class).setup().get();
        ColorsViewTest.idle();

        editor.findViewById(R.id.bgcolor).performClick();
        ColorsViewTest.idle();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText hex = ColorsViewTest.findEditText(picker.getWindow().getDecorView());
        ViewGroup content = (ViewGroup) hex.getParent();
        // The layout order is relied on: child 0 is the wheel and child 1 the lightness slider.
        View wheel = content.getChildAt(0);
        View lightness = content.getChildAt(1);
        // The wheel's right edge is full red; the slider's middle is half lightness.
        wheel.dispatchTouchEvent(ColorsViewTest.touch(MotionEvent.ACTION_DOWN, wheel.getWidth(), wheel.getHeight() / 2f));
        wheel.dispatchTouchEvent(ColorsViewTest.touch(MotionEvent.ACTION_UP, wheel.getWidth(), wheel.getHeight() / 2f));
        assertEquals("#FFFF0000", hex.getText().toString());
        lightness.dispatchTouchEvent(ColorsViewTest.touch(MotionEvent.ACTION_DOWN, lightness.getWidth() / 2f, lightness.getHeight() / 2f));
        // The positive button applies the colour; idling lets the background redraw before it is
        // read.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ColorsViewTest.idle();

        // Full red at half lightness gives red near 255 × 0.5 = 127.5, so 128 is checked with a
        // tolerance of 1; green and blue stay 0, and the hex field must now match the pixel as
        // #AARRGGBB.
        Bitmap background = ColorsViewTest.shown(ColorsView.backgroundView);
        int color = background.getPixel(0, 0);
        assertEquals(128, Color.red(color), 1);
        assertEquals(0, Color.green(color));
        assertEquals(0, Color.blue(color));
        assertEquals(hex.getText().toString(), String.format("#%08X", color));
    }
}
