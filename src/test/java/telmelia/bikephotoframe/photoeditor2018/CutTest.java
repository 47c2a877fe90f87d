/*
 * Robolectric tests of Cut and CutActivity. Finger traces on a PathDrawView outline part of an
 * all-red photo; Done or save then cuts it out, leaving everything outside the outline
 * transparent. The screen qualifier fixes an 800x1200 dp mdpi display, where 1 dp is 1 px, so
 * result sizes and pixel positions are exact numbers. @Before puts a fresh red photo in
 * AppState.overlayBitmap and fresh static views for results to land in. The tests also read the
 * static PathDrawView.points, which every trace adds to and which is shared between activities.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppState;
import app.ads.PathDrawView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1200dp-mdpi")
public class CutTest {

    @Before
    public void photo() {
        // Entirely red, so any kept pixel is red and any cut-away pixel has alpha 0.
        Bitmap red = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        AppState.overlayBitmap = red;
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.backImageView = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.cutIcon = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.cutLabel = new TextView(RuntimeEnvironment.getApplication());
    }

    /** Traces the square 150..450 of the 600 x 600 picture and comes back to where it began. */
    static void traceSquare(View cutView) {
        // The first corner is repeated at the end so that side + 1 is still a valid index when
        // side is 3.
        int[][] corners = {{150, 150}, {450, 150}, {450, 450}, {150, 450}, {150, 150}};
        for (int side = 0; side < 4; side++) {
            for (int step = 0; step < 10; step++) {
                // step / 10f runs 0 to 0.9, so each side gives points 30 px apart and ends just
                // short of the next corner, where the next side starts: 40 moves in all.
                float x = corners[side][0] + (corners[side + 1][0] - corners[side][0]) * step / 10f;
                float y = corners[side][1] + (corners[side + 1][1] - corners[side][1]) * step / 10f;
                move(cutView, MotionEvent.ACTION_MOVE, x, y);
            }
        }
        // The trace starts with a move, not a down, and ends one pixel right of where it began
        // before lifting.
        move(cutView, MotionEvent.ACTION_MOVE, 151, 150);
        move(cutView, MotionEvent.ACTION_UP, 151, 150);
    }

    /** Nine points down the right side and along the bottom of the 600 x 600 picture, left open. */
    static void traceOpenCorner(View cutView) {
        for (int i = 0; i < 9; i++) {
            // For i 0 to 3, x is 560 and y is 40, 170, 300, 430. For i 4 to 8, y is 560 and x is
            // 560, 430, 300, 170, 40. This makes an L down the right side and along the bottom.
            move(cutView, MotionEvent.ACTION_MOVE, i < 4 ? 560 : 560 - 130 * (i - 4), i < 4 ? 40 + 130 * i : 560);
        }
        move(cutView, MotionEvent.ACTION_UP, 40, 560);
    }

    static void move(View target, int action, float x, float y) {
        // Down time and event time are both 0. The event goes back to MotionEvent's pool after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    static int pixel(Bitmap bitmap, int x, int y) {
        return bitmap.getPixel(x, y);
    }

    @Test
    public void doneCutsTheTracedOutlineOutForTheHomeScreen() {
        Cut cut = Robolectric.buildActivity(Cut.class).setup().get();
        traceSquare(cut.cutView);
        // Lifting the finger ends drawing, so the outline is closed before Done.
        assertFalse(cut.cutView.drawing);
        cut.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(cut.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        Bitmap result = AppState.overlayBitmap;
        // 640 is 0.8 of the 800 px screen width. The square 150 to 450 scales to 120 to 360, so x
        // = 240 is inside while 24 and 560 are outside.
        assertEquals(640, result.getWidth());
        // 0.8 of the screen-sized cut: the middle of the square stays, the rest is transparent.
        assertEquals(Color.RED, pixel(result, 240, 240));
        assertEquals(0, Color.alpha(pixel(result, 24, 240)));
        assertEquals(0, Color.alpha(pixel(result, 560, 240)));
        assertEquals(result, ((BitmapDrawable) MainActivity.mainImage.getDrawable()).getBitmap());
    }

    @Test
    public void resetClearsTheOutlineAndCutStartsAgain() {
        Cut cut = Robolectric.buildActivity(Cut.class).setup().get();
        traceSquare(cut.cutView);
        cut.findViewById(R.id.reset).performClick();
        // Reset empties the points, and later moves add none until a new cut view is made.
        assertEquals(0, PathDrawView.points.size());
        move(cut.cutView, MotionEvent.ACTION_MOVE, 200, 200);
        assertEquals(0, PathDrawView.points.size());
        cut.findViewById(R.id.done).performClick();
        // Done with no outline does nothing and the screen stays open.
        assertFalse(cut.isFinishing());

        PathDrawView old = cut.cutView;
        // The cut button replaces the PathDrawView with a new one that records traces again.
        cut.findViewById(R.id.cut).performClick();
        assertNotSame(old, cut.cutView);
        traceSquare(cut.cutView);
        assertTrue(PathDrawView.points.size() > 10);
    }

    @Test
    public void anOpenOutlineIsClosedStraightBackToItsStart() {
        CutActivity cutActivity = Robolectric.buildActivity(CutActivity.class).setup().get();
        // The open L is closed by a straight line from (40,560) back to (560,40), which is x + y =
        // 600. (200,200) sums to 400, outside, and (408,408) sums to 816, inside.
        traceOpenCorner(cutActivity.cropView);
        cutActivity.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();
        // (200, 200) lies between the picture's top-left corner and the outline's open ends.
        assertEquals(0, Color.alpha(pixel(AppState.overlayBitmap, 200, 200)));
        assertEquals(Color.RED, pixel(AppState.overlayBitmap, 408, 408));

        // Resets the photo and views before the second activity reads them.
        photo();
        Cut cut = Robolectric.buildActivity(Cut.class).setup().get();
        traceOpenCorner(cut.cutView);
        cut.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();
        // Cut's result is scaled by 0.8, so 160 and 326 here match 200 and about 408 in the traced
        // coordinates.
        assertEquals(0, Color.alpha(pixel(AppState.overlayBitmap, 160, 160)));
        assertEquals(Color.RED, pixel(AppState.overlayBitmap, 326, 326));
    }

    @Test
    public void withNoPictureInANewProcessTheScreenOpensEmptyAndBackLeaves() {
        // Both statics are null, as in a fresh process: the screen opens with its bottom bar
        // hidden and back still finishes it.
        AppState.overlayBitmap = null;
        PathDrawView.points = null;
        Cut cut = Robolectric.buildActivity(Cut.class).setup().get();
        assertEquals(View.GONE, cut.bottomBar.getVisibility());
        cut.findViewById(R.id.imgBack).performClick();
        assertTrue(cut.isFinishing());
    }

    @Test
    public void zoomMovesThePicture() {
        Cut cut = Robolectric.buildActivity(Cut.class).setup().get();
        // In zoom mode a drag of (40,20) moves the container by that much and adds no outline
        // points.
        cut.findViewById(R.id.zoom).performClick();
        ViewGroup container = cut.cropContainer;
        move(container, MotionEvent.ACTION_DOWN, 100, 100);
        move(container, MotionEvent.ACTION_MOVE, 140, 120);
        assertEquals(40f, container.getTranslationX(), 0.5f);
        assertEquals(20f, container.getTranslationY(), 0.5f);
        assertEquals(0, PathDrawView.points.size());
    }

    @Test
    public void cutActivitySaveHandsTheSharpCutOutToTheBackgroundEditor() {
        CutActivity cut = Robolectric.buildActivity(CutActivity.class).setup().get();
        traceSquare(cut.cropView);
        cut.findViewById(R.id.imgBack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();

        assertTrue(cut.isFinishing());
        assertEquals(ColorsView.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        Bitmap result = AppState.overlayBitmap;
        // CutActivity keeps the 600 px traced size without the 0.8 scale. Pixel 155, 5 px inside
        // the square's edge at 150, is fully red and 140 is clear, so the edge is sharp.
        assertEquals(600, result.getWidth());
        assertEquals(Color.RED, pixel(result, 300, 300));
        assertEquals(Color.RED, pixel(result, 155, 300));
        assertEquals(0, Color.alpha(pixel(result, 140, 300)));
        assertEquals(result, ((BitmapDrawable) ColorsView.backImageView.getDrawable()).getBitmap());
    }

    @Test
    public void cutActivityDoneGoesBackToTheBackgroundEditor() {
        CutActivity cut = Robolectric.buildActivity(CutActivity.class).setup().get();
        traceSquare(cut.cropView);
        cut.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(cut.isFinishing());
        assertEquals(ColorsView.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
        // (100,100) lies outside the traced square, so it is transparent while the middle stays
        // red.
        assertEquals(0, Color.alpha(pixel(AppState.overlayBitmap, 100, 100)));
        assertEquals(Color.RED, pixel(AppState.overlayBitmap, 300, 300));
    }
}
