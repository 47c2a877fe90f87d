/*
 * Robolectric tests of ColorsView1, which shows AppState.frameBitmap in effectImage over the photo
 * from AppState.overlayBitmap in backImage, and adds stickers, opacity, flipping, a frame picker,
 * effects, camera and gallery through crop, saving, wallpaper and exit. The helpers from
 * ColorsViewTest build two-colour bitmaps, idle the main looper, send touches and read what an
 * ImageView shows. State passes through AppState and ColorsView1's statics, so photoAndFrame
 * resets them before each test and open builds a fresh editor.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.decode;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.drag;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.halves;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.idle;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.loadedItem;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.shown;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.tap;
import static telmelia.bikephotoframe.photoeditor2018.ColorsViewTest.twoFingers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppState;
import app.editor.listeners.StickerView2;
import stubshadows.ShadowWallpaperManager;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsView1Test {

    @Before
    public void photoAndFrame() {
        // FileProvider keeps the roots of the first test's app directories; each test has new ones
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // The photo is red on the left and green on the right, and the frame blue on the left, as
        // the flip and wallpaper checks rely on.
        AppState.overlayBitmap = halves(60, 40, Color.RED, Color.GREEN);
        AppState.frameBitmap = halves(100, 100, Color.BLUE, Color.YELLOW);
        AppState.stickerBitmap = null;
        AppState.returnedFromCrop = 0;
        AppState.pickerFromFrameEditor = 0;
        // An empty adNetwork keeps interstitials out of the sticker flow until job2 selects admob.
        Admob_Key.adNetwork = "";
        // MainActivity.mainImage is where save and back leave the composed picture, so each test
        // gives it a fresh view.
        MainActivity.mainImage = new ImageView(RuntimeEnvironment.getApplication());
    }

    /**
     * idle lets the work posted during setup finish before a test reads the statics it fills.
     */
    ColorsView1 open() {
        ColorsView1 editor = Robolectric.buildActivity(ColorsView1.class).setup().get();
        idle();
        return editor;
    }

    /**
     * The sticker starts in edit mode and a click on firstLinl ends it. Dragging from (10,10) to
     * (30,25) translates the photo by (20,15); in the first pinch the second finger moves from
     * (30,10) to (50,10), doubling the spread from 20 to 40 for scale 2, and in the second it
     * moves to (10,30), turning the line between the fingers from 0 to 90 degrees.
     */
    @Test
    public void job1_opensWithFrameAndPhotoWhichMovesScalesAndTurns() {
        AppState.stickerBitmap = halves(40, 40, Color.BLACK, Color.WHITE);
        ColorsView1 editor = open();
        assertSame(AppState.frameBitmap, shown(ColorsView1.effectImage));
        assertSame(AppState.overlayBitmap, shown(ColorsView1.backImage));

        StickerView2 sticker = ColorsView1.activeSticker;
        assertTrue(sticker.inEdit);
        editor.firstLinl.performClick();
        assertFalse(sticker.inEdit);

        View photo = ColorsView1.backImage;
        drag(photo, 10, 10, 30, 25);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(15f, photo.getTranslationY(), 0.01f);
        twoFingers(photo, 10, 10, 30, 10, 50, 10);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        twoFingers(photo, 10, 10, 30, 10, 10, 30);
        assertEquals(90f, photo.getRotation(), 1f);
    }

    @Test
    public void job2_stickerGalleryAddsStickersDirectlyAfterTheTimedDialogOrAfterTheAd() throws Exception {
        ColorsView1 editor = open();
        editor.findViewById(R.id.stickers).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(editor.dialogSticker, dialog);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The gallery lists 20 stickers; item 2 adds stick03 and item 1 later adds stick02, so
        // each item shows the image one past its position, and the dialog closes on the pick.
        assertEquals(20, list.getAdapter().getItemCount());
        loadedItem(list, 2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, ColorsView1.mViews.size());
        StickerView2 first = (StickerView2) ColorsView1.mViews.get(0);
        assertSame(first, ColorsView1.activeSticker);
        assertTrue(first.bitmap.sameAs(decode("stick03").copy(Bitmap.Config.ARGB_8888, false)));

        // every fifth item waits for the timed dialog
        editor.findViewById(R.id.stickers).performClick();
        loadedItem(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 10).performClick();
        assertEquals(1, ColorsView1.mViews.size());
        // Idling past editor.timeout lets the timed dialog end and the held sticker be added.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(editor.timeout + 100));
        assertEquals(2, ColorsView1.mViews.size());

        // odd items show the interstitial first; without an ad the sticker comes all the same
        Admob_Key.adNetwork = "admob";
        editor.findViewById(R.id.stickers).performClick();
        // Item 1 is odd and goes through the interstitial; a second of idling lets the failed load
        // finish before stick02 is added.
        loadedItem(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ColorsView1.mViews.size());
        StickerView2 third = (StickerView2) ColorsView1.mViews.get(2);
        assertTrue(third.bitmap.sameAs(decode("stick02").copy(Bitmap.Config.ARGB_8888, false)));

        // the two stickers above are dragged aside; a touch on the first one raises it and its
        // delete icon removes it
        ViewGroup canvas = editor.canvasParent;
        float[] c = third.bitmapCenter();
        drag(canvas, c[0], c[1], c[0] + 100, c[1] + 100);
        drag(canvas, c[0], c[1], c[0] - 100, c[1] - 100);
        // A touched sticker moves to the end of mViews: the first drag moves third, already last,
        // and the second grabs the second sticker, now on top at c, leaving first, third, second;
        // the tap at c then reaches first and makes the order third, second, first.
        assertSame(third, ColorsView1.mViews.get(1));
        tap(canvas, c[0], c[1]);
        assertSame(first, ColorsView1.activeSticker);
        assertSame(first, ColorsView1.mViews.get(2));
        // mapCorners fills removeRect for the sticker's current place, so the tap lands on its
        // delete icon.
        first.mapCorners();
        tap(canvas, first.removeRect.exactCenterX(), first.removeRect.exactCenterY());
        assertEquals(2, ColorsView1.mViews.size());
        assertEquals(-1, canvas.indexOfChild(first));
    }

    @Test
    public void job3_adjustSetsStickerAndPhotoOpacity() throws Exception {
        ColorsView1 editor = open();
        editor.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, ColorsView1.seekbarlayout1.getVisibility());
        // With no sticker yet the opacity slider springs back to 0.
        ColorsView1.opacity.setProgress(30);
        assertEquals(0, ColorsView1.opacity.getProgress());

        editor.findViewById(R.id.stickers).performClick();
        loadedItem(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0).performClick();
        // Alpha is 1 minus progress over 100: 30 gives 0.7 on the active sticker, and 80 on
        // imgopacity gives 0.2 on the photo.
        ColorsView1.opacity.setProgress(30);
        assertEquals(0.7f, ColorsView1.activeSticker.getAlpha(), 0.001f);
        ColorsView1.imgopacity.setProgress(80);
        assertEquals(0.2f, ColorsView1.backImage.getAlpha(), 0.001f);
    }

    @Test
    public void job4_framePickReplacesTheFrameInPlace() throws Exception {
        ColorsView1 editor = open();
        editor.findViewById(R.id.backgroundsOwn).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(inneroffbgActivity.class.getName(), pick.getComponent().getClassName());
        inneroffbgActivity picker = Robolectric.buildActivity(inneroffbgActivity.class, pick).setup().get();
        // Item 1 of the frame picker is f2; the picker finishes, and the editor already open shows
        // f2 and stores it in AppState.frameBitmap, with no new editor started.
        loadedItem(picker.findViewById(R.id.recycler_view), 1).performClick();
        idle();
        assertTrue(picker.isFinishing());
        Bitmap f2 = decode("f2");
        assertTrue(shown(ColorsView1.effectImage).sameAs(f2));
        assertTrue(AppState.frameBitmap.sameAs(f2));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void job6_flipMirrorsThePhoto() {
        ColorsView1 editor = open();
        editor.findViewById(R.id.flip).performClick();
        Bitmap flipped = shown(ColorsView1.backImage);
        // The flip keeps the same AppState.overlayBitmap object with its content mirrored: the red
        // column at x 0 moves to x 59 of the 60-pixel width.
        assertSame(AppState.overlayBitmap, flipped);
        assertEquals(Color.GREEN, flipped.getPixel(0, 20));
        assertEquals(Color.RED, flipped.getPixel(59, 20));
    }

    @Test
    public void job7_effectsAndAddPhotoThroughCropBackIntoTheEditor() throws Exception {
        ColorsView1 editor = open();
        editor.findViewById(R.id.fEffects).performClick();
        assertEquals(EffectActivity2.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The preview handed to EffectActivity2 has firstLinl's width.
        assertEquals(editor.firstLinl.getWidth(), AppState.previewBitmap.getWidth());

        // without permission the camera asks first and goes on once granted
        editor.findViewById(R.id.own).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grant results of 0 are PERMISSION_GRANTED for both asked permissions, which lets the
        // camera request go ahead.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes its picture to the given Uri
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        halves(80, 80, Color.MAGENTA, Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, png);
        // registerInputStreamSupplier lets the content resolver open the output Uri with the PNG
        // bytes; the result carries no data because the picture is read from that Uri.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(output, AppState.imageUri);
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(BgCrop.class.getName(), crop.getComponent().getClassName());

        BgCrop cropper = Robolectric.buildActivity(BgCrop.class, crop).setup().get();
        cropper.findViewById(R.id.done).performClick();
        idle();
        assertTrue(cropper.isFinishing());
        // Crop's done writes back into the same overlayBitmap, which now shows magenta at its
        // centre.
        Bitmap photo = shown(ColorsView1.backImage);
        assertSame(AppState.overlayBitmap, photo);
        assertEquals(Color.MAGENTA, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));

        // with permission the gallery opens at once
        editor.findViewById(R.id.own).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/3");
        // The picked Uri is stored in AppState.imageUri before BgCrop starts, as with the camera.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, AppState.imageUri);
        assertEquals(BgCrop.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job8_saveWallpaperCloseAndBack() throws Exception {
        ColorsView1 editor = open();
        // The confirm dialog's positive button sets the wallpaper; idling lets it finish and show
        // the toast.
        editor.findViewById(R.id.setwal).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Setwall Done", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = ((ShadowWallpaperManager) Shadow.extract(WallpaperManager.getInstance(editor))).bitmap;
        // The wallpaper is the composed picture, as wide as firstLinl, with the frame's blue at
        // its top-left.
        assertEquals(editor.firstLinl.getWidth(), wallpaper.getWidth());
        assertEquals(Color.BLUE, wallpaper.getPixel(1, 1));

        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        editor.findViewById(R.id.save).performClick();
        // The saved file name is IMG_ followed by eight digits, an underscore, six digits and
        // .jpg; exactly one non-empty file must exist.
        File[] saved = pictures.listFiles((dir, name) -> name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // Saving finishes the editor, puts the composed picture, as wide as firstLinl, into
        // overlayBitmap and the main image, and clears frameBitmap.
        assertTrue(editor.isFinishing());
        assertSame(AppState.overlayBitmap, shown(MainActivity.mainImage));
        assertEquals(editor.firstLinl.getWidth(), AppState.overlayBitmap.getWidth());
        assertNull(AppState.frameBitmap);

        // frameBitmap is restored before each reopen because save and close both clear it.
        AppState.frameBitmap = halves(100, 100, Color.BLUE, Color.YELLOW);
        ColorsView1 closing = open();
        closing.findViewById(R.id.close).performClick();
        // In the exit dialog button2 only dismisses it, while button1 finishes the editor and
        // clears the frame.
        assertTrue(closing.dialogExit.isShowing());
        closing.dialogExit.findViewById(R.id.button2).performClick();
        assertFalse(closing.dialogExit.isShowing());
        assertFalse(closing.isFinishing());
        closing.findViewById(R.id.close).performClick();
        closing.dialogExit.findViewById(R.id.button1).performClick();
        assertTrue(closing.isFinishing());
        assertNull(AppState.frameBitmap);

        AppState.frameBitmap = halves(100, 100, Color.BLUE, Color.YELLOW);
        ColorsView1 back = open();
        back.onBackPressed();
        assertTrue(back.dialogExit.isShowing());
        // Back shows the same exit dialog; its button finishes the editor and hands the composed
        // picture to the main image, with the frame's blue at (1,1).
        back.dialogExit.findViewById(R.id.button).performClick();
        assertTrue(back.isFinishing());
        assertSame(AppState.overlayBitmap, shown(MainActivity.mainImage));
        assertEquals(Color.BLUE, AppState.overlayBitmap.getPixel(1, 1));
    }
}
