/*
 * Drives MainActivity under Robolectric through its camera and gallery paths via Crop back to the
 * home image. It also covers preset tiles that fill AppState bitmaps and open the color screens,
 * editor entries that demand a photo, sharing through FileProvider, the house banner, the overflow
 * menu and the exit dialog. The tests share the static AppState fields and FileProvider's static
 * root cache, so noPhoto resets both before each test; without that, a photo left by one test
 * would make another skip its dialogs. next idles the main looper before reading the started
 * activity, and solid and writePng make small single-color images for the pixel checks.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AppState;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;

/**
 * NATIVE graphics mode makes bitmap pixels and PNG/JPEG encoding and decoding real, and the pixel
 * and MIME checks below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Must match the app's FileProvider authority; both the capture URI and the share URI are
     * checked against it.
     */
    static final String AUTHORITY = "telmelia.bikephotoframe.photoeditor2018";

    /** FileProvider keeps its roots across tests, while each test gets a new cache directory. */
    static void forgetFileProviderRoots() throws Exception {
        // Clearing the private static sCache map makes the next getUriForFile rebuild roots from
        // this test's directories. If the field name changed, getDeclaredField would throw and
        // every test would fail in setup.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void noPhoto() throws Exception {
        forgetFileProviderRoots();
        // The crop counters are zeroed along with the bitmaps and URI, so no value from an earlier
        // test carries into the next.
        AppState.overlayBitmap = null;
        AppState.mainBitmap = null;
        AppState.frameBitmap = null;
        AppState.imageUri = null;
        AppState.cropCaller = 0;
        AppState.cropToMainBitmap = 0;
    }

    static Bitmap solid(int color) {
        // 60x40 is the size the share test later checks: width 60, with the centre pixel at 30,20.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static void writePng(File file, int color) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the exact colour survives for
            // the centre-pixel check after cropping.
            solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Intent next(Activity activity) {
        // Idling first runs work posted by the click, so an activity started from a posted
        // callback is recorded before it is read; the result is null when nothing was started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // Needs an explicit intent; a null intent or a null component throws NullPointerException,
        // so use it only where a specific screen is expected.
        return intent.getComponent().getClassName();
    }

    MainActivity home() {
        // setup runs create, start, post-create, resume and visible, so views are laid out and
        // listeners are wired before any click.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cameraAndGalleryOpenCropAndItsResultShowsOnTheHomeScreen() throws Exception {
        // With both permissions granted, the clicks below are expected to start the capture and
        // pick intents directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = home();

        main.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AUTHORITY, output.getAuthority());
        // The capture file name is " img.jpg", with a leading space, and the fake camera output is
        // written under that exact name in the external cache directory, so the result handler
        // finds it.
        assertTrue(output.getPath().endsWith("/ img.jpg"));
        writePng(new File(main.getExternalCacheDir(), " img.jpg"), Color.RED);
        // With null result data, AppState.imageUri is expected to be the EXTRA_OUTPUT URI that the
        // activity generated.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(output, AppState.imageUri);
        assertEquals(Crop.class.getName(), target(next(main)));

        main.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File picked = new File(main.getExternalCacheDir(), "picked.png");
        writePng(picked, Color.BLUE);
        // The picked file goes through the same authority, so the pick result carries a content
        // URI.
        Uri pickedUri = FileProvider.getUriForFile(main, AUTHORITY, picked);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pickedUri));
        assertEquals(pickedUri, AppState.imageUri);
        Intent cropIntent = next(main);
        assertEquals(Crop.class.getName(), target(cropIntent));

        // Crop is built from the exact intent MainActivity started. Pressing done must finish it
        // and leave the blue image on the home screen, proven by its centre pixel, with campic
        // turned visible.
        Crop crop = Robolectric.buildActivity(Crop.class, cropIntent).setup().get();
        crop.findViewById(R.id.done).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) main.findViewById(R.id.mainimg)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.campic).getVisibility());
    }

    @Test
    public void presetsOpenTheEditorsWithTheirPictureOrAskForAPhoto() {
        MainActivity main = home();
        // With overlayBitmap cleared by noPhoto, a preset tile opens MainActivity.photoDialog and
        // starts no activity; choosing gallery dismisses the dialog and starts the pick intent.
        main.findViewById(R.id.f4).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertSame(MainActivity.photoDialog, chooser);
        assertTrue(chooser.isShowing());
        assertNull(next(main));
        chooser.findViewById(R.id.gallery).performClick();
        assertFalse(chooser.isShowing());
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        main.findViewById(R.id.bg2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // Once a photo is set, tile bgN stores drawable vN in mainBitmap and opens ColorsView, and
        // tile fN stores drawable fN in frameBitmap and opens ColorsView1. sameAs compares
        // dimensions, config and pixels. For example, i = 2 clicks bg3 and expects v3, then clicks
        // f3 and expects f3.
        AppState.overlayBitmap = solid(Color.RED);
        int[] backgrounds = {R.id.bg1, R.id.bg2, R.id.bg3, R.id.bg4, R.id.bg5, R.id.bg6, R.id.bg7, R.id.bg8, R.id.bg9, R.id.bg10};
        int[] frames = {R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5, R.id.f6, R.id.f7, R.id.f8, R.id.f9, R.id.f10};
        for (int i = 0; i < 10; i++) {
            main.findViewById(backgrounds[i]).performClick();
            assertEquals(ColorsView.class.getName(), target(next(main)));
            assertTrue("bg" + (i + 1), AppState.mainBitmap.sameAs(decode("v" + (i + 1))));
            main.findViewById(frames[i]).performClick();
            assertEquals(ColorsView1.class.getName(), target(next(main)));
            assertTrue("f" + (i + 1), AppState.frameBitmap.sameAs(decode("f" + (i + 1))));
        }
    }

    static Bitmap decode(String drawable) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // Looks the drawable up by name, so the loop can build v1..v10 and f1..f10 from the index.
        return BitmapFactory.decodeResource(res, res.getIdentifier(drawable, "drawable", AUTHORITY));
    }

    @Test
    public void editorEntriesOpenTheirScreenWithAPhotoAndOtherwiseAskForOne() {
        MainActivity main = home();
        // entries and screens are parallel arrays: index i of one goes with index i of the other.
        int[] entries = {R.id.cropimg, R.id.cutimg, R.id.effimg, R.id.eraseimg};
        Class<?>[] screens = {Crop.class, Cut.class, EffectActivity3.class, Erase.class};
        for (int entry : entries) {
            // With no photo, each entry shows a popup with the fixed text "Please Add Photo."; its
            // button only dismisses the popup and starts nothing.
            main.findViewById(entry).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            assertEquals("Please Add Photo.", ((TextView) popup.findViewById(R.id.textView)).getText().toString());
            popup.findViewById(R.id.button).performClick();
            assertFalse(popup.isShowing());
            assertNull(next(main));
        }
        AppState.overlayBitmap = solid(Color.GREEN);
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), target(next(main)));
        }
    }

    @Test
    public void shareWritesThePhotoAsJpegAndOffersIt() throws Exception {
        MainActivity main = home();
        AppState.overlayBitmap = solid(Color.BLUE);
        // no DCIM/Camera folder yet, as on a phone whose camera never saved a photo
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/image.jpg");
        // Share must create the missing DCIM/Camera folder itself, since the URI checked below
        // points at a file inside it.
        assertFalse(file.getParentFile().exists());
        main.findViewById(R.id.share).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        // a file:// Uri would be refused from API 24 on: the photo goes out through the app's FileProvider
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(main, AUTHORITY, file), stream);
        // Without the read-grant flag, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap written;
        // Reading back through the content resolver proves the provider serves the written file,
        // and the decode options report its MIME type.
        try (java.io.InputStream in = main.getContentResolver().openInputStream(stream)) {
            written = BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(60, written.getWidth());
        int pixel = written.getPixel(30, 20);
        // JPEG is lossy, so the centre pixel is checked against a tolerance and not for exact
        // equality with Color.BLUE.
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 15);
    }

    @Test
    public void houseBannerAfterNoFillIsBannerShaped() throws Exception {
        // clearKeys runs before the test and again in finally, so the static Admob_Key values set
        // here never reach other tests.
        StartFlowTest.clearKeys();
        Admob_Key.adStatus = "on";
        Admob_Key.adNetwork = "admob";
        try {
            for (String house : new String[]{"qureka", "predchamp"}) {
                Admob_Key.houseAdType = house;
                MainActivity main = home();
                shadowOf(getMainLooper()).idle();
                ViewGroup banner = main.findViewById(R.id.adaptive_banner);
                assertEquals(1, banner.getChildCount());
                // Banner-shaped means the height times 5 is below the width. For example, a
                // 320-wide banner passes at height 60 (300 < 320) but fails at height 64 (320).
                assertTrue(house + " " + banner.getHeight(), banner.getHeight() * 5 < banner.getWidth());
            }
        } finally {
            StartFlowTest.clearKeys();
        }
    }

    @Test
    public void overflowMenuOpensPrivacyMailAndStore() {
        MainActivity main = home();
        main.findViewById(R.id.more).performClick();
        // The overflow menu is a PopupWindow and not a Dialog, so it is read from the application
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();

        menu.findViewById(R.id.txtPrivacy).performClick();
        Intent privacy = next(main);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(main.privacyPolicyUrl), privacy.getData());

        menu.findViewById(R.id.txtContact).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address is the scheme-specific part of the mailto URI, and the subject is FEEDBACK
        // followed by the app name.
        assertEquals(main.getString(R.string.mail), mail.getData().getSchemeSpecificPart());
        assertEquals("FEEDBACK " + main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        menu.findViewById(R.id.txtRate).performClick();
        Intent rate = next(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getData().toString());
    }

    @Test
    public void backShowsTheExitDialogWhichRatesOrSaysThanks() {
        MainActivity main = home();
        // Back does not finish the activity; it shows exitDialog, which must contain
        // native_container.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        assertNotNull((ViewGroup) main.exitDialog.findViewById(R.id.native_container));

        main.exitDialog.findViewById(R.id.rate).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getData().toString());

        // rate dismissed the dialog, so back must be pressed again to reshow it before testing
        // lat, which opens ThankActivity.
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.lat).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertEquals(ThankActivity.class.getName(), target(next(main)));
    }
}
