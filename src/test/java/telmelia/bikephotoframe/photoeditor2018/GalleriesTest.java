/*
 * Covers the picker screens that list backgrounds, frames and stickers, plus the preview screen.
 * Each test opens a list, waits for Glide to load a row's thumbnail and taps it, then checks which
 * shared AppState bitmap or editor view gets the picked picture and which screen starts next.
 * offbgActivity is reached from the home screen and inneroffbgActivity from the two editors. The
 * editors' pickerFromBackgroundEditor and pickerFromFrameEditor flags choose the inner picker's
 * list and must be cleared on every way out. Ad and delay paths are driven through
 * Admob_Key.adNetwork and by advancing the looper clock by each picker's delay.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmelia.bikephotoframe.photoeditor2018.MainActivityTest.decode;
import static telmelia.bikephotoframe.photoeditor2018.MainActivityTest.next;
import static telmelia.bikephotoframe.photoeditor2018.MainActivityTest.solid;
import static telmelia.bikephotoframe.photoeditor2018.MainActivityTest.target;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppState;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleriesTest {

    /**
     * Statics survive between tests, so every flag, bitmap and the ad network are set to fixed
     * values here.
     */
    @Before
    public void reset() {
        AppState.overlayBitmap = solid(Color.RED);
        AppState.mainBitmap = null;
        AppState.frameBitmap = null;
        AppState.pickerListsFrames = 0;
        AppState.pickerFromFrameEditor = 0;
        AppState.pickerFromBackgroundEditor = 0;
        AppState.cropY = 0;
        Admob_Key.adNetwork = "";
    }

    /** Scrolls to the row and waits until Glide has shown its thumbnail (which tags the row). */
    static RecyclerView.ViewHolder loaded(Activity activity, int position) throws InterruptedException {
        // Scrolling first makes the RecyclerView lay out a holder for that position.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        // Glide loads on background threads, so the loop idles the main looper to deliver its
        // results and sleeps 20 ms between checks, failing after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // A holder can exist before its image arrives; the tag marks the load as done.
            if (holder != null && holder.itemView.getTag() != null) {
                return holder;
            }
            assertTrue("thumbnail " + position + " not shown", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A tap on a row whose thumbnail has not come yet does nothing. */
    static void tapBeforeLoad(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A fresh holder from the adapter has no thumbnail tag and stands for a row still loading.
        list.getAdapter().onCreateViewHolder(list, 0).itemView.performClick();
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }

    static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    static Bitmap shown(ImageView view) {
        // The cast throws ClassCastException on a non-bitmap drawable, which makes a wrong
        // drawable a test failure.
        Drawable drawable = view.getDrawable();
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Only the centre pixel is compared, so a thumbnail of a different size can still match its
     * source picture.
     */
    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void moreBackgroundsAndFramesListThemAndATapAppliesThePick() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bgsmore).performClick();
        Intent intent = next(main);
        assertEquals(offbgActivity.class.getName(), target(intent));
        offbgActivity backgrounds = Robolectric.buildActivity(offbgActivity.class, intent).setup().get();
        assertEquals("Backgrounds", title(backgrounds));
        // There are 22 backgrounds; rows count from 0 while the picture names start at 1, so row 3
        // is v4.
        assertEquals(22, count(backgrounds));
        tapBeforeLoad(backgrounds);
        RecyclerView.ViewHolder row = loaded(backgrounds, 3);
        ImageView thumb = row.itemView.findViewById(R.id.item_sticker);
        assertEquals(centre(decode("v4")), centre(shown(thumb)));
        row.itemView.performClick();
        assertEquals(ColorsView.class.getName(), target(next(backgrounds)));
        // The tap stores the picked background as mainBitmap, sets cropY to 1 and opens the
        // background editor.
        assertTrue(AppState.mainBitmap.sameAs(decode("v4")));
        assertEquals(1, AppState.cropY);
        assertTrue(backgrounds.isFinishing());

        main.findViewById(R.id.fmore).performClick();
        offbgActivity frames = Robolectric.buildActivity(offbgActivity.class, next(main)).setup().get();
        assertEquals("Frames", title(frames));
        // There are 23 frames, and row 5 is f6.
        assertEquals(23, count(frames));
        loaded(frames, 5).itemView.performClick();
        // every fifth pick waits behind a dialog while online
        assertNull(next(frames));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the looper clock by the picker's own delay releases the pick.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(frames.delay));
        assertEquals(ColorsView1.class.getName(), target(next(frames)));
        assertTrue(AppState.frameBitmap.sameAs(decode("f6")));

        main.findViewById(R.id.fmore).performClick();
        offbgActivity closing = Robolectric.buildActivity(offbgActivity.class, next(main)).setup().get();
        closing.findViewById(R.id.imgBack).performClick();
        assertTrue(closing.isFinishing());
        // Leaving with Back does not set the editor flag.
        assertEquals(0, AppState.pickerFromBackgroundEditor);
    }

    @Test
    public void editorPickerAppliesBackgroundsAndFramesWithItsAdAndDelayPaths() throws Exception {
        AppState.mainBitmap = decode("v1");
        // The editor is built first so its static backgroundView exists for the picker to fill.
        Robolectric.buildActivity(ColorsView.class).setup();
        // With this flag set, the picker lists backgrounds and sends the pick to the editor
        // instead of starting a screen.
        AppState.pickerFromBackgroundEditor = 1;
        inneroffbgActivity picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        assertEquals("Backgrounds", title(picker));
        assertEquals(22, count(picker));
        loaded(picker, 2).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertTrue(shown(ColorsView.backgroundView).sameAs(decode("v3")));
        // The flag is cleared once the pick is applied.
        assertEquals(0, AppState.pickerFromBackgroundEditor);

        // odd rows are behind an interstitial; with no ad served the pick still applies
        Admob_Key.adNetwork = "admob";
        picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        RecyclerView.ViewHolder row = loaded(picker, 3);
        row.itemView.performClick();
        // The waiting dialog is a CustomProgressDialog, and the pick applies only after the delay
        // elapses.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(picker.delay));
        assertTrue(picker.isFinishing());
        assertTrue(shown(ColorsView.backgroundView).sameAs(decode("v4")));

        // even rows 0, 10, 20 wait a short delay while online
        picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        loaded(picker, 10).itemView.performClick();
        // Until the delay passes, the picker stays open.
        assertFalse(picker.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(picker.delay));
        assertTrue(picker.isFinishing());
        assertTrue(shown(ColorsView.backgroundView).sameAs(decode("v11")));

        AppState.frameBitmap = decode("f1");
        // The frame editor is built so ColorsView1.effectImage exists.
        Robolectric.buildActivity(ColorsView1.class).setup();
        AppState.pickerFromFrameEditor = 1;
        // Resetting the network makes row 4 apply at once, with no dialog or delay.
        Admob_Key.adNetwork = "";
        picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        assertEquals("Frames", title(picker));
        assertEquals(23, count(picker));
        loaded(picker, 4).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertTrue(shown(ColorsView1.effectImage).sameAs(decode("f5")));
        assertEquals(0, AppState.pickerFromFrameEditor);

        picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        picker.findViewById(R.id.imgBack).performClick();
        assertTrue(picker.isFinishing());
        picker = Robolectric.buildActivity(inneroffbgActivity.class).setup().get();
        // The work of onBackPressed completes after the looper is idled.
        picker.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void editorPickerLeftWithBackLeavesTheNextPickerClean() throws Exception {
        AppState.mainBitmap = decode("v1");
        ColorsView editor = Robolectric.buildActivity(ColorsView.class).setup().get();
        // Opens the editor's own background picker and leaves it with its Back button.
        editor.findViewById(R.id.backgroundsOwn).performClick();
        Robolectric.buildActivity(inneroffbgActivity.class, next(editor)).setup().get()
                .findViewById(R.id.imgBack).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bgsmore).performClick();
        offbgActivity more = Robolectric.buildActivity(offbgActivity.class, next(main)).setup().get();
        loaded(more, 3).itemView.performClick();
        // The home list still hands its pick to the background editor, which shows that Back left
        // the editor flag cleared.
        assertEquals(ColorsView.class.getName(), target(next(more)));

        AppState.frameBitmap = decode("f1");
        ColorsView1 frames = Robolectric.buildActivity(ColorsView1.class).setup().get();
        frames.findViewById(R.id.backgroundsOwn).performClick();
        // The frame editor's picker is left with the system Back instead.
        Robolectric.buildActivity(inneroffbgActivity.class, next(frames)).setup().get().onBackPressed();
        editor.findViewById(R.id.backgroundsOwn).performClick();
        // The next picker from the background editor still lists backgrounds, so the frame flag
        // did not linger.
        assertEquals("Backgrounds", title(Robolectric.buildActivity(inneroffbgActivity.class, next(editor)).setup().get()));
    }

    @Test
    public void stickerScreenShowsItsCategoryAndATapStoresTheStickerAndReturnsHome() throws Exception {
        // stcatonineId picks the category's stickers, and categoryname is shown as the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), offStickActivity.class)
                .putExtra("stcatonineId", 95).putExtra("categoryname", "Animals");
        offStickActivity stickers = Robolectric.buildActivity(offStickActivity.class, intent).setup().get();
        assertEquals("Animals", title(stickers));
        // Category 95 has 10 stickers, and row 2 is stick13.
        assertEquals(10, count(stickers));
        tapBeforeLoad(stickers);
        RecyclerView.ViewHolder row = loaded(stickers, 2);
        Bitmap thumb = shown((ImageView) row.itemView.findViewById(R.id.item_sticker));
        assertEquals(centre(decode("stick13")), centre(thumb));
        row.itemView.performClick();
        // The tap stores the full sticker as stickerBitmap and returns home.
        assertTrue(AppState.stickerBitmap.sameAs(decode("stick13")));
        assertEquals(MainActivity.class.getName(), target(next(stickers)));
        assertTrue(stickers.isFinishing());

        // Category 91 lists no stickers, and its back button still closes the screen.
        intent.putExtra("stcatonineId", 91);
        offStickActivity empty = Robolectric.buildActivity(offStickActivity.class, intent).setup().get();
        assertEquals(0, count(empty));
        empty.findViewById(R.id.imgBack).performClick();
        assertTrue(empty.isFinishing());
    }

    /**
     * Three events 10 ms apart: a down, one move to the end point, and an up.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void previewShowsBothPicturesMovesThemAndItsButtonsLeave() {
        AppState.mainBitmap = solid(Color.GREEN);
        bgpreview preview = Robolectric.buildActivity(bgpreview.class).setup().get();
        ImageView effect = preview.findViewById(R.id.iv_effect_img);
        ImageView back = preview.findViewById(R.id.iv_back_img);
        // The effect image shows mainBitmap and the back image shows overlayBitmap.
        assertTrue(shown(effect).sameAs(AppState.mainBitmap));
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue(shown(back).sameAs(AppState.overlayBitmap));
        drag(back, 10, 10, 40, 30);
        // Translation equals the drag distance: (40 - 10, 30 - 10) gives (30, 20).
        assertEquals(30f, back.getTranslationX(), 0.01f);
        assertEquals(20f, back.getTranslationY(), 0.01f);
        drag(effect, 5, 5, 15, 25);
        // (15 - 5, 25 - 5) gives (10, 20), so each picture moves on its own.
        assertEquals(10f, effect.getTranslationX(), 0.01f);
        assertEquals(20f, effect.getTranslationY(), 0.01f);
        preview.findViewById(R.id.button).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(MainActivity.class.getName(), target(next(preview)));

        // With no overlay, the back image is hidden.
        AppState.overlayBitmap = null;
        preview = Robolectric.buildActivity(bgpreview.class).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.iv_back_img).getVisibility());
        preview.findViewById(R.id.button1).performClick();
        // button1 clears mainBitmap before finishing.
        assertNull(AppState.mainBitmap);
        assertTrue(preview.isFinishing());
    }
}
