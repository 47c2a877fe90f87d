/*
 * Robolectric tests that drive the ColorsView editor from start to finish under native graphics.
 * Each test feeds it small two-colour bitmaps through the static AppState fields, then checks the
 * pixels, view transforms, dialogs and started activities that follow. Static helpers build
 * half-and-half bitmaps, make one- and two-pointer MotionEvents and replay them as drags, taps,
 * pinches and turns, and poll a RecyclerView until Glide has loaded an item. The @Before method
 * resets every shared static that ColorsView reads while it is set up, and only then does a test
 * call open(). After that, tests click toolbar ids and follow the resulting dialogs or intents,
 * draining the paused main looper wherever the work is posted.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppState;
import org.robolectric.shadow.api.Shadow;
import stubshadows.ShadowWallpaperManager;
import app.editor.listeners.StickerView2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsViewTest {

    /** Left half {@code left}, right half {@code right}. */
    static Bitmap halves(int w, int h, int left, int right) {
        // The whole bitmap is filled with right first, then columns 0 to w/2-1 are painted left.
        // For an odd width the right side gets the extra column: w = 5 gives 2 left columns and 3
        // right.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        for (int x = 0; x < w / 2; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, left);
            }
        }
        return bitmap;
    }

    /**
     * The cast means a view that shows anything other than a BitmapDrawable fails with
     * ClassCastException, and one that shows nothing fails with NullPointerException.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void idle() {
        // Runs every task already queued on the paused main looper. Clicks whose effects are
        // posted need this before their results can be asserted.
        shadowOf(getMainLooper()).idle();
    }

    static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both the current uptime and meta state is 0. Callers never
        // recycle these events.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1. The trailing arguments set meta and
     * button state to 0, precision to 1, and device, edge flags, source and flags to 0.
     */
    static MotionEvent touch2(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** One-finger gesture: down at (x0, y0), one move to (x1, y1), up. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // No pointer-down events are involved, so the view sees a plain single-finger sequence
        // that ends where the move ended.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x1, y1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x1, y1));
    }

    /** Two fingers start at p0/p1 and pointer 1 moves to q1: pinch, spread or turn. */
    static void twoFingers(View view, float x0, float y0, float x1, float y1, float qx, float qy) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0));
        // The second pointer's index (1) is shifted into the action's index bits, which marks
        // which pointer went down.
        view.dispatchTouchEvent(touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y0, x1, y1));
        // Only pointer 1 moves, so the distance and angle between the fingers change while pointer
        // 0 stays put. From (10,10),(30,10) to (50,10), the distance grows from 20 to 40, which is
        // a 2x pinch.
        view.dispatchTouchEvent(touch2(MotionEvent.ACTION_MOVE, x0, y0, qx, qy));
        view.dispatchTouchEvent(touch2(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y0, qx, qy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x0, y0));
    }

    static void tap(View view, float x, float y) {
        // Down, move and up all land on the same point, so there is no net movement.
        drag(view, x, y, x, y);
    }

    /** The gallery item at index once Glide has loaded it (its tag is set then). */
    static View loadedItem(RecyclerView list, int index) throws InterruptedException {
        // Polls up to 400 rounds with 10 ms sleeps, about 4 seconds, because Glide delivers off
        // the main thread. Each round drains the main looper first so that posted bind results
        // land.
        for (int i = 0; i < 400; i++) {
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
            if (holder != null && holder.itemView.getTag() != null) {
                return holder.itemView;
            }
            // An unbound position has no holder, so scrolling to it makes the adapter bind it.
            if (holder == null) {
                list.scrollToPosition(index);
            }
            Thread.sleep(10);
        }
        // fail throws, so the following return is never reached.
        fail("gallery item " + index + " never loaded");
        return null;
    }

    static Bitmap decode(String drawable) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // Looks up the drawable by name in the app's package. Tests compare sticker bitmaps
        // against the resources they were loaded from.
        return android.graphics.BitmapFactory.decodeResource(res, res.getIdentifier(drawable, "drawable", "telmelia.bikephotoframe.photoeditor2018"));
    }

    static float[] center(StickerView2 sticker) {
        // Returns the sticker's centre in the coordinates the tests dispatch touches in on
        // canvasContainer.
        return sticker.bitmapCenter();
    }

    @Before
    public void photoAndBackground() {
        // FileProvider keeps the roots of the first test's app directories; each test has new ones
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // A 60x40 red/green photo and a 100x100 black/white background. The hard black/white edge
        // at x = 50 gives the blur and flip tests distinct values to check.
        AppState.overlayBitmap = halves(60, 40, Color.RED, Color.GREEN);
        AppState.mainBitmap = halves(100, 100, Color.BLACK, Color.WHITE);
        // No crop sticker is pending unless a test sets one before open().
        AppState.stickerBitmap = null;
        AppState.returnedFromCrop = 0;
        ColorsView.hasBackground = false;
        // Reset so that job2's setting does not carry into later tests.
        telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key.adNetwork = "";
        // A fresh home image, because the save, close and back paths write their result into it.
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
    }

    ColorsView open() {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // layout and other work that setup posted.
        ColorsView editor = Robolectric.buildActivity(ColorsView.class).setup().get();
        idle();
        return editor;
    }

    @Test
    public void job1_opensWithBackgroundAndPhotoWhichMovesScalesAndTurns() {
        // A pending AppState.stickerBitmap makes open() add it as a sticker in edit mode.
        AppState.stickerBitmap = halves(40, 40, Color.BLUE, Color.YELLOW);
        ColorsView editor = open();
        // assertSame shows that both views display the very bitmap objects from AppState, not
        // copies.
        assertSame(AppState.mainBitmap, shown(ColorsView.backgroundView));
        assertSame(AppState.overlayBitmap, shown(ColorsView.backImageView));

        // the pending crop bitmap became a sticker in edit mode; a tap on the background ends it
        StickerView2 sticker = ColorsView.activeSticker2;
        assertTrue(sticker.inEdit);
        ColorsView.backgroundView.performClick();
        assertFalse(sticker.inEdit);

        View photo = ColorsView.backImageView;
        // Dragging from (10,10) to (30,25) must translate the photo by (20,15).
        drag(photo, 10, 10, 30, 25);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(15f, photo.getTranslationY(), 0.01f);
        // Pointer 1 goes from x = 30 to 50, so the finger distance goes from 20 to 40, a factor of
        // about 2; the test only requires more than 1.5.
        twoFingers(photo, 10, 10, 30, 10, 50, 10);
        assertTrue("pinch scales: " + photo.getScaleX(), photo.getScaleX() > 1.5f);
        // Seen from pointer 0 at (10,10), pointer 1 turns from (30,10) at 0 degrees to (10,30) at
        // 90 degrees, so the photo rotates by a quarter turn.
        twoFingers(photo, 10, 10, 30, 10, 10, 30);
        assertEquals(90f, photo.getRotation(), 1f);
    }

    @Test
    public void job2_stickerDialogAddsStickersWhichDragScaleTurnFlipRiseAndDelete() throws Exception {
        // A 200x100 red/green crop sticker, so a flip shows up at columns 0 and 199.
        AppState.stickerBitmap = halves(200, 100, Color.RED, Color.GREEN);
        ColorsView editor = open();
        StickerView2 crop = ColorsView.activeSticker2;

        editor.findViewById(R.id.stickers).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(editor.stickerDialog, dialog);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The sticker gallery always offers 20 items.
        assertEquals(20, list.getAdapter().getItemCount());
        // Item 0 is added at once: the dialog closes and the new sticker takes over edit mode from
        // the crop sticker.
        loadedItem(list, 0).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, ColorsView.stickerViews.size());
        StickerView2 sticker = (StickerView2) ColorsView.stickerViews.get(1);
        assertSame(sticker, ColorsView.activeSticker2);
        assertTrue(sticker.inEdit);
        assertFalse(crop.inEdit);
        // The resource is copied to ARGB_8888 because Bitmap.sameAs returns false when configs
        // differ.
        assertTrue(sticker.bitmap.sameAs(decode("stick01").copy(Bitmap.Config.ARGB_8888, false)));

        ViewGroup canvas = editor.canvasContainer;
        float[] c = center(sticker);
        // A drag that starts on the centre moves the sticker itself, so its centre shifts by
        // exactly (30,20).
        drag(canvas, c[0], c[1], c[0] + 30, c[1] + 20);
        float[] moved = center(sticker);
        assertEquals(c[0] + 30, moved[0], 0.5f);
        assertEquals(c[1] + 20, moved[1], 0.5f);

        // the corner handle: twice as far from the centre and a quarter turn
        float[] corners = sticker.mapCorners();
        float hx = sticker.scaleRect.exactCenterX(), hy = sticker.scaleRect.exactCenterY();
        float dx = hx - moved[0], dy = hy - moved[1];
        // The handle's offset (dx,dy) from the centre is turned a quarter turn to (-dy,dx) and
        // doubled. For example, (50,25) becomes (-50,100), so the handle ends twice as far out and
        // 90 degrees round.
        drag(canvas, hx, hy, moved[0] - 2 * dy, moved[1] + 2 * dx);
        float width = corners[2] - corners[0];
        float[] turned = sticker.mapCorners();
        // The top edge, from the first corner to the second, must now be twice as long and point
        // at 90 degrees.
        assertEquals(2 * width, (float) Math.hypot(turned[2] - turned[0], turned[3] - turned[1]), 1f);
        assertEquals(90.0, Math.toDegrees(Math.atan2(turned[3] - turned[1], turned[2] - turned[0])), 1.0);

        // touching the crop sticker beside the other one selects it and brings it to the top
        float[] inside = {5, 5};
        // Maps the point (5,5) from the crop bitmap's own coordinates into canvas coordinates, so
        // the tap lands on that sticker.
        crop.matrix.mapPoints(inside);
        Bitmap before = crop.bitmap;
        tap(canvas, inside[0], inside[1]);
        assertTrue(crop.inEdit);
        assertFalse(sticker.inEdit);
        assertSame(crop, ColorsView.activeSticker2);
        // Selecting a sticker moves it to the end of both stickerViews and the canvas children, so
        // it is drawn last, on top.
        assertSame(crop, ColorsView.stickerViews.get(1));
        assertSame(crop, canvas.getChildAt(canvas.getChildCount() - 1));

        // Refreshes the handle rectangles for the sticker's current matrix before the centre of
        // flipRect is tapped.
        crop.mapCorners();
        tap(canvas, crop.flipRect.exactCenterX(), crop.flipRect.exactCenterY());
        assertEquals(Color.GREEN, crop.bitmap.getPixel(0, 50));
        assertEquals(Color.RED, crop.bitmap.getPixel(199, 50));
        // before still holds the old object. For its column 199 to equal the new column 0, the
        // flip must have made a new mirrored bitmap rather than changed the old one in place.
        assertEquals(before.getPixel(199, 50), crop.bitmap.getPixel(0, 50));

        crop.mapCorners();
        // Tapping the remove handle takes the sticker out of both the list and the canvas, and the
        // other sticker moves down to index 0.
        tap(canvas, crop.removeRect.exactCenterX(), crop.removeRect.exactCenterY());
        assertEquals(1, ColorsView.stickerViews.size());
        assertSame(sticker, ColorsView.stickerViews.get(0));
        assertEquals(-1, canvas.indexOfChild(crop));

        // every fifth item waits for a timed dialog first
        editor.findViewById(R.id.stickers).performClick();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Index 10 maps to resource stick11, just as index 0 maps to stick01: the resource number
        // is the index plus one.
        loadedItem(again, 10).performClick();
        assertEquals(1, ColorsView.stickerViews.size());
        // Advances the looper's clock by editor.lastTapTime plus 100 ms, so the delayed add runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(editor.lastTapTime + 100));
        assertEquals(2, ColorsView.stickerViews.size());
        assertTrue(((StickerView2) ColorsView.stickerViews.get(1)).bitmap.sameAs(
                decode("stick11").copy(Bitmap.Config.ARGB_8888, false)));

        // odd items show the interstitial first; without an ad the sticker comes all the same
        telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key.adNetwork = "admob";
        editor.findViewById(R.id.stickers).performClick();
        loadedItem(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 3).performClick();
        // One second of looper time is enough for the sticker from index 3, stick04, to arrive
        // without an ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ColorsView.stickerViews.size());
        assertTrue(((StickerView2) ColorsView.stickerViews.get(2)).bitmap.sameAs(
                decode("stick04").copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void job3_adjustSetsStickerAndPhotoOpacityAndBlursTheBackground() {
        ColorsView editor = open();
        // Adjust shows the bottom bar that holds the three seek bars.
        editor.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, ColorsView.bottomBarLayout.getVisibility());

        // No sticker exists yet, so the opacity bar snaps back to 0 and the set value is not kept.
        ColorsView.opacitySeekBar.setProgress(50);
        assertEquals(0, ColorsView.opacitySeekBar.getProgress());

        // Duplicate makes a first sticker, which gives the opacity bar something to act on.
        editor.findViewById(R.id.duplicate).performClick();
        ColorsView.opacitySeekBar.setProgress(25);
        // Alpha is 1 - progress/100: 25 gives 0.75, and likewise 40 gives 0.6 on the photo below.
        assertEquals(0.75f, ColorsView.activeSticker2.getAlpha(), 0.001f);
        ColorsView.imageOpacitySeekBar.setProgress(40);
        assertEquals(0.6f, ColorsView.backImageView.getAlpha(), 0.001f);

        ColorsView.blurSeekBar.setProgress(10);
        Bitmap blurred = shown(ColorsView.backgroundView);
        // Bitmap does not override equals, so this only shows that a new bitmap object now fills
        // the background.
        assertNotEquals(AppState.mainBitmap, blurred);
        int edge = Color.red(blurred.getPixel(50, 50));
        // The black/white edge at x = 50 turns grey, while pixels far from it, at x = 2 and x =
        // 97, stay within 10 of black and white.
        assertTrue("edge is grey: " + edge, edge > 40 && edge < 215);
        assertEquals(0, Color.red(blurred.getPixel(2, 50)), 10);
        assertEquals(255, Color.red(blurred.getPixel(97, 50)), 10);
    }

    @Test
    public void job4_backgroundPickReplacesTheBackgroundInPlace() throws Exception {
        ColorsView editor = open();
        editor.findViewById(R.id.backgroundsOwn).performClick();
        // The Own button hands picking off to a separate activity instead of a dialog.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(inneroffbgActivity.class.getName(), pick.getComponent().getClassName());

        // The picker is built with the very intent the editor started, so it sees the same extras.
        inneroffbgActivity picker = Robolectric.buildActivity(inneroffbgActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        loadedItem(list, 1).performClick();
        idle();
        // Only the picker closes; the editor stays open, and both its view and AppState.mainBitmap
        // now hold the decoded v2 drawable.
        assertTrue(picker.isFinishing());
        assertFalse(editor.isFinishing());
        Bitmap v2 = decode("v2");
        assertTrue(shown(ColorsView.backgroundView).sameAs(v2));
        assertTrue(AppState.mainBitmap.sameAs(v2));
    }

    @Test
    public void job5_pickedColourBecomesTheBackground() {
        ColorsView editor = open();
        editor.findViewById(R.id.bgcolor).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        // The colour picker's hex field is found by walking the dialog's view tree instead of by
        // id.
        EditText hex = findEditText(picker.getWindow().getDecorView());
        hex.setText("#FF00FF00");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Bitmap background = shown(ColorsView.backgroundView);
        // The colour fills a bitmap sized to the background view, not to the old background
        // bitmap. It becomes AppState.mainBitmap itself.
        assertEquals(ColorsView.backgroundView.getWidth(), background.getWidth());
        assertEquals(Color.GREEN, background.getPixel(0, 0));
        assertEquals(Color.GREEN, background.getPixel(background.getWidth() - 1, background.getHeight() - 1));
        assertSame(AppState.mainBitmap, background);
    }

    static EditText findEditText(View view) {
        // Depth-first search that returns the first EditText it meets in child order, or null if
        // there is none; a null view also yields null.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void job6_flipMirrorsTheBackgroundAndDuplicateAddsThePhotoAsSticker() {
        ColorsView editor = open();
        // The flip swaps black and white end for end, and the mirrored bitmap replaces
        // AppState.mainBitmap.
        editor.findViewById(R.id.flip).performClick();
        Bitmap flipped = shown(ColorsView.backgroundView);
        assertEquals(Color.WHITE, flipped.getPixel(0, 50));
        assertEquals(Color.BLACK, flipped.getPixel(99, 50));
        assertSame(AppState.mainBitmap, flipped);

        // With no stickers yet, Duplicate adds the photo as the only sticker, in edit mode, inside
        // canvasContainer.
        editor.findViewById(R.id.duplicate).performClick();
        assertEquals(1, ColorsView.stickerViews.size());
        StickerView2 copy = (StickerView2) ColorsView.stickerViews.get(0);
        assertSame(copy, ColorsView.activeSticker2);
        assertTrue(copy.inEdit);
        assertTrue(copy.bitmap.sameAs(AppState.overlayBitmap));
        assertSame(editor.canvasContainer, copy.getParent());

        // With no photo, Duplicate only shows a toast and adds nothing.
        AppState.overlayBitmap = null;
        editor.findViewById(R.id.duplicate).performClick();
        assertEquals("Add Photo sticker", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ColorsView.stickerViews.size());
    }

    @Test
    public void job7_toolsOpenWithThePhotoAndTheChooserLeadsToCrop() {
        ColorsView editor = open();
        // Effects passes a preview bitmap as wide as canvasLayout through AppState.previewBitmap.
        editor.findViewById(R.id.effects).performClick();
        assertEquals(EffectActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(editor.canvasLayout.getWidth(), AppState.previewBitmap.getWidth());

        editor.findViewById(R.id.erase).performClick();
        assertEquals(EraseActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Erase and Cut both finish the editor, so each needs a freshly opened one.
        assertTrue(editor.isFinishing());
        ColorsView second = open();
        second.findViewById(R.id.cut).performClick();
        assertEquals(CutActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());

        // the camera permission answer opens the chooser; its picture goes to the crop screen
        ColorsView third = open();
        // A fake resolver entry for ACTION_IMAGE_CAPTURE, so the chooser gets a capture intent
        // with an explicit component.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(third.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // open() has already asked for permissions, CAMERA among them. The test answers that same
        // request code.
        String[] asked = shadowOf(third).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        int code = shadowOf(third).getLastRequestedPermission().requestCode;
        // 0 equals PackageManager.PERMISSION_GRANTED, so both result entries report a grant.
        third.onRequestPermissionsResult(code, asked, new int[]{0, 0});
        Intent chooser = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("com.example.camera.Capture", capture.getComponent().getClassName());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A 40x40 magenta PNG is served for the picked content Uri. The crop result can then be
        // told apart from the red/green photo.
        Bitmap magenta = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(Color.MAGENTA);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        magenta.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(third.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the picked Uri as the chooser's answer. The editor stores it in
        // AppState.imageUri, sets cropCaller to 1 and starts BgCrop.
        shadowOf(third).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, AppState.imageUri);
        assertEquals(1, AppState.cropCaller);
        Intent crop = shadowOf(third).getNextStartedActivity();
        assertEquals(BgCrop.class.getName(), crop.getComponent().getClassName());
        // the crop's result comes back as this editor's photo
        BgCrop cropper = Robolectric.buildActivity(BgCrop.class, crop).setup().get();
        cropper.findViewById(R.id.done).performClick();
        idle();
        assertTrue(cropper.isFinishing());
        Bitmap photo = ((BitmapDrawable) ColorsView.backImageView.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void job8_saveWallpaperCloseAndBack() throws Exception {
        ColorsView editor = open();
        editor.findViewById(R.id.setwal).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the confirm dialog sets the wallpaper. The stub
        // ShadowWallpaperManager keeps the bitmap it was given.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Setwall Done", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = ((ShadowWallpaperManager) Shadow.extract(WallpaperManager.getInstance(editor))).bitmap;
        assertNotNull(wallpaper);
        assertEquals(editor.canvasLayout.getWidth(), wallpaper.getWidth());

        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        editor.findViewById(R.id.save).performClick();
        // Matches IMG_ followed by 8 digits, an underscore, 6 digits and .jpg. Exactly one such
        // file must appear.
        File[] saved = pictures.listFiles((dir, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        Bitmap jpeg;
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved[0])) {
            jpeg = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertEquals(editor.canvasLayout.getWidth(), jpeg.getWidth());
        // Saving finishes the editor and sends the canvas-sized picture home through
        // AppState.overlayBitmap and MainActivity.mainImage. It also clears AppState.mainBitmap.
        assertTrue(editor.isFinishing());
        assertSame(AppState.overlayBitmap, shown(MainActivity.mainImage));
        assertEquals(editor.canvasLayout.getHeight(), AppState.overlayBitmap.getHeight());
        assertEquals(null, AppState.mainBitmap);

        // close: stay keeps the editor, discard restores the photo and leaves
        AppState.mainBitmap = halves(100, 100, Color.BLACK, Color.WHITE);
        Bitmap photo = AppState.overlayBitmap;
        ColorsView closing = open();
        closing.findViewById(R.id.close).performClick();
        assertTrue(closing.exitDialog.isShowing());
        // button2 keeps the editor open and only dismisses the dialog.
        closing.exitDialog.findViewById(R.id.button2).performClick();
        assertFalse(closing.exitDialog.isShowing());
        assertFalse(closing.isFinishing());
        // The photo is nulled so the test can see discard put back the bitmap the editor kept from
        // opening.
        AppState.overlayBitmap = null;
        closing.findViewById(R.id.close).performClick();
        closing.exitDialog.findViewById(R.id.button1).performClick();
        assertTrue(closing.isFinishing());
        assertSame(photo, AppState.overlayBitmap);
        assertEquals(null, AppState.mainBitmap);

        // back: the same dialog, whose first button saves the picture and returns it
        AppState.mainBitmap = halves(100, 100, Color.BLACK, Color.WHITE);
        ColorsView back = open();
        back.onBackPressed();
        assertTrue(back.exitDialog.isShowing());
        // From back, the exit dialog's button saves just as Save does and hands a canvas-wide
        // picture home.
        back.exitDialog.findViewById(R.id.button).performClick();
        assertTrue(back.isFinishing());
        assertSame(AppState.overlayBitmap, shown(MainActivity.mainImage));
        assertEquals(back.canvasLayout.getWidth(), AppState.overlayBitmap.getWidth());
    }
}
