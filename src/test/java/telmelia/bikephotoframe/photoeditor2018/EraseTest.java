/*
 * Exercises the erase screen's EraseView through synthetic touch events, buttons and seek bars,
 * then checks the mask bitmap, the undo and redo buttons and the bitmap handed back on Done. open
 * builds Erase over a 200 by 100 overlay that is red on the left and blue on the right, so erased,
 * restored and untouched areas can be told apart by colour or alpha. stroke converts bitmap
 * coordinates to view coordinates using the view's image offsets and brush offset. eraseStroke
 * sets the brush before drawing, so the tests share one known stroke. The last test runs the same
 * stroke on EraseActivity, which hands its result to the background editor instead.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppState;
import app.ads.EraseView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseTest {
    /**
     * Set in open: the screen under test and the static EraseView it publishes.
     */
    Erase erase;
    EraseView view;

    /** Left half red, right half blue. */
    static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns from width / 2 onward are blue; for a width of 200 that is x 100 to 199.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at view coordinates; it is recycled after dispatch because obtain
        // takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A brush stroke along the middle row, from bitmap x0 to x1, given in bitmap pixels. */
    static void stroke(EraseView view, float x0, float x1) {
        // circleSpace is added to the finger's y because the brush works that far above the touch,
        // so the erased circle lands on the middle row; imageLeft and imageTop shift bitmap pixels
        // into view coordinates.
        float y = view.canvasHeight / 2f + view.imageTop + view.circleSpace;
        touch(view, MotionEvent.ACTION_DOWN, x0 + view.imageLeft, y);
        // A midpoint move gives the path a segment between the down and the end point before the
        // up.
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2 + view.imageLeft, y);
        touch(view, MotionEvent.ACTION_MOVE, x1 + view.imageLeft, y);
        touch(view, MotionEvent.ACTION_UP, x1 + view.imageLeft, y);
    }

    static int alphaAt(Bitmap bitmap, float fx, float fy) {
        // Positions are fractions of the bitmap size: on 200 by 100, 0.2 and 0.5 give pixel (40,
        // 50).
        return Color.alpha(bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy)));
    }

    @Before
    public void open() {
        AppState.overlayBitmap = halves(200, 100);
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
        // Idling after setup lets the posted layout run, so eraseView and its canvas sizes are set
        // before the tests read them.
        erase = Robolectric.buildActivity(Erase.class).setup().get();
        shadowOf(getMainLooper()).idle();
        view = Erase.eraseView;
        assertNotNull(view);
    }

    void click(int id) {
        erase.findViewById(id).performClick();
    }

    void eraseStroke() {
        click(R.id.erase);
        ((SeekBar) erase.findViewById(R.id.sbEraseSize)).setProgress(20);
        ((SeekBar) erase.findViewById(R.id.sb_Offset)).setProgress(10);
        // The stroke runs from 10% to 30% of the width, so 20% (canvasWidth / 5) lies mid-stroke.
        stroke(view, view.canvasWidth * 0.1f, view.canvasWidth * 0.3f);
    }

    @Test
    public void brushErasesUnderTheOffsetFingerAndDoneHandsTheResultBack() {
        assertFalse(Erase.undoButton.isEnabled());
        eraseStroke();
        // Offset progress 10 becomes a circleSpace of exactly 10 pixels.
        assertEquals(10, view.circleSpace);
        assertEquals(0, alphaAt(view.maskBitmap, 0.2f, 0.5f));
        // Row 2, far above the middle row, stays red because the brush only reaches pixels near
        // the stroke.
        assertEquals(Color.RED, view.maskBitmap.getPixel(view.canvasWidth / 5, 2));
        // Undo starts disabled and becomes enabled after a stroke.
        assertTrue(Erase.undoButton.isEnabled());

        click(R.id.done);
        assertTrue(erase.isFinishing());
        assertEquals(0, alphaAt(AppState.overlayBitmap, 0.2f, 0.5f));
        // The blue right half is untouched at three quarters of the width.
        assertEquals(Color.BLUE, AppState.overlayBitmap.getPixel(view.canvasWidth * 3 / 4, view.canvasHeight / 2));
        Bitmap shown = ((BitmapDrawable) MainActivity.mainImage.getDrawable()).getBitmap();
        // MainActivity's image shows the erased result too.
        assertEquals(0, alphaAt(shown, 0.2f, 0.5f));
    }

    @Test
    public void smoothBarSoftensTheBrushEdge() {
        int x = view.canvasWidth / 5;
        // A point 12 pixels below the stroke line, outside the hard brush edge when smoothing is
        // 0.
        int y = view.canvasHeight / 2 + 12;
        eraseStroke();
        // With no smoothing that point keeps full alpha.
        assertEquals(255, Color.alpha(view.maskBitmap.getPixel(x, y)));
        // Reset restores the mask, so the second stroke starts from the source again.
        click(R.id.ireset);
        ((SeekBar) erase.findViewById(R.id.sb_Smooth)).setProgress(10);
        eraseStroke();
        int alpha = Color.alpha(view.maskBitmap.getPixel(x, y));
        // With smoothing 10 the same point is partly transparent, so the edge fades instead of
        // cutting off.
        assertTrue(alpha > 0 && alpha < 255);
    }

    @Test
    public void repairBringsBackTheSourceAndUndoRedoStepThroughHistory() {
        eraseStroke();
        click(R.id.repair);
        // The same path in repair mode paints the red source back.
        stroke(view, view.canvasWidth * 0.1f, view.canvasWidth * 0.3f);
        assertEquals(Color.RED, view.maskBitmap.getPixel(view.canvasWidth / 5, view.canvasHeight / 2));

        // The first undo removes the repair and leaves the erase, and redo becomes available.
        click(R.id.undolayout);
        assertEquals(0, alphaAt(view.maskBitmap, 0.2f, 0.5f));
        assertTrue(Erase.redoButton.isEnabled());
        click(R.id.undolayout);
        assertEquals(Color.RED, view.maskBitmap.getPixel(view.canvasWidth / 5, view.canvasHeight / 2));
        // The second undo returns to the start, where undo is disabled again.
        assertFalse(Erase.undoButton.isEnabled());
        click(R.id.redolayout);
        assertEquals(0, alphaAt(view.maskBitmap, 0.2f, 0.5f));
    }

    @Test
    public void magicClearsEveryPixelNearTheTappedColourAsTheBarMoves() {
        click(R.id.magic);
        // Magic mode shows the main2 panel that holds its portion bar.
        assertEquals(View.VISIBLE, erase.findViewById(R.id.main2).getVisibility());
        touch(view, MotionEvent.ACTION_DOWN, view.imageLeft + view.canvasWidth / 4f, view.imageTop + view.canvasHeight / 2f);
        // The tap alone does not change the pixel; clearing follows the bar.
        assertEquals(Color.RED, view.maskBitmap.getPixel(view.canvasWidth / 4, view.canvasHeight / 2));
        ((SeekBar) erase.findViewById(R.id.sb_AutoErasePortion)).setProgress(40);
        // At portion 40, red pixels well away from the tapped point, such as x 0 to 3 on row 3,
        // are cleared while blue at the right edge stays, so matching is by colour and not by
        // distance.
        for (int x = 0; x < 4; x++) {
            assertEquals(0, Color.alpha(view.maskBitmap.getPixel(x, 3)));
        }
        assertEquals(Color.BLUE, view.maskBitmap.getPixel(view.canvasWidth - 1, 3));
        assertTrue(Erase.undoButton.isEnabled());

        // Reset restores the source and clears the history, which disables undo.
        click(R.id.ireset);
        assertEquals(Color.RED, view.maskBitmap.getPixel(1, 3));
        assertFalse(Erase.undoButton.isEnabled());
    }

    @Test
    public void zoomDragsAndPinchesThePicture() {
        click(R.id.zoom);
        // A 30-pixel one-finger drag in zoom mode moves the view 30 pixels along x.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 80, 50);
        touch(view, MotionEvent.ACTION_UP, 80, 50);
        assertEquals(30f, view.getTranslationX(), 0.5f);

        long now = SystemClock.uptimeMillis();
        // Pointer ids are 0 and 1; the second pointer is added by ACTION_POINTER_DOWN carrying
        // pointer index 1 in its index bits.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, coords(100, 100), 0, 0, 1, 1, 0, 0, 0, 0));
        // The fingers start 50 pixels apart, at x 100 and 150.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, coords(100, 100, 150, 100), 0, 0, 1, 1, 0, 0, 0, 0));
        // Spreading the second finger to x 200 makes the gap 100, so the scale is 100 / 50 = 2.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, coords(100, 100, 200, 100), 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2f, view.getScaleX(), 0.01f);
    }

    static MotionEvent.PointerCoords[] coords(float... xy) {
        // Consecutive values pair up as x and y; with an odd count, integer division drops the
        // last value.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return coords;
    }

    @Test
    public void barsToggle() {
        click(R.id.erase);
        View bars = erase.findViewById(R.id.bars);
        // seekid hides the bars panel on one tap and shows it again on the next.
        click(R.id.seekid);
        assertEquals(View.GONE, bars.getVisibility());
        click(R.id.seekid);
        assertEquals(View.VISIBLE, bars.getVisibility());
    }

    @Test
    public void exitDialogSavesOrGoesHomeOrStays() {
        eraseStroke();
        click(R.id.imgback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button2 closes the dialog and leaves the screen open.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(erase.isFinishing());

        click(R.id.imgback);
        // button1 leads home to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();
        Intent home = shadowOf(erase).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        click(R.id.imgback);
        // The plain button saves the edit and finishes; the stroke row (0.5) is clear while row 5
        // (0.05 of 100) keeps its alpha.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(erase.isFinishing());
        assertEquals(0, alphaAt(AppState.overlayBitmap, 0.2f, 0.5f));
        assertNotEquals(0, alphaAt(AppState.overlayBitmap, 0.2f, 0.05f));
    }

    @Test
    public void eraseActivityDoneReturnsToTheBackgroundEditor() {
        // EraseActivity writes into these static views of the background editor, so they must
        // exist before it is built.
        ColorsView.backImageView = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.eraseIcon = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.eraseLabel = new TextView(RuntimeEnvironment.getApplication());
        EraseActivity screen = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        EraseView canvas = EraseActivity.editView;
        screen.findViewById(R.id.erase).performClick();
        ((SeekBar) screen.findViewById(R.id.sbEraseSize)).setProgress(20);
        ((SeekBar) screen.findViewById(R.id.sb_Offset)).setProgress(10);
        stroke(canvas, canvas.canvasWidth * 0.1f, canvas.canvasWidth * 0.3f);

        screen.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();
        // Done starts the background editor, finishes, and sets the erased bitmap on
        // ColorsView.backImageView.
        assertEquals(ColorsView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Bitmap shown = ((BitmapDrawable) ColorsView.backImageView.getDrawable()).getBitmap();
        assertEquals(0, alphaAt(shown, 0.2f, 0.5f));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
    }
}
