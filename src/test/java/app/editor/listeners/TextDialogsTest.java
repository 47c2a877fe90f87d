/*
 * Robolectric tests for the text tool, each run twice through the parameterised runner, once per
 * editor. The constructor's flag picks which activity is built, which static field holds the
 * current layer and which tap deselects it. Before each test, photo() resets the shared AppState
 * bitmaps and builds the editor. Tests open the dialog through the text item, drive its views,
 * advance the paused main looper with idle, and then judge by rendered pixels, text metrics and
 * the layer's state.
 */
package app.editor.listeners;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppState;
import app.editor.fonts.FontCache;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.ColorsView1;
import telmelia.bikephotoframe.photoeditor2018.MainActivity;
import telmelia.bikephotoframe.photoeditor2018.R;

/** Issue 11: the text item of both editors (ColorsView with TextEditDialog, ColorsView1 with TextEditorDialog). */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDialogsTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        // Each name becomes the test's suffix through the {0} pattern and the constructor's only
        // argument.
        return Arrays.asList(new Object[][]{{"ColorsView"}, {"ColorsView1"}});
    }

    private final boolean background;
    private Activity editor;
    private Dialog dialog;
    private EditText input;
    private TextView preview;

    public TextDialogsTest(String editorName) {
        // Only the exact string "ColorsView" selects the background editor; any other name runs
        // against ColorsView1.
        background = editorName.equals("ColorsView");
    }

    @Before
    public void photo() {
        // AppState holds static bitmaps that outlive each test, so all of them are replaced before
        // the editor reads them. The photo is 60 by 40 and the two layers are 100 by 100.
        AppState.overlayBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        AppState.mainBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AppState.frameBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AppState.stickerBitmap = null;
        // mainImage is static too, so it gets a fresh view here rather than one left from an
        // earlier test.
        MainActivity.mainImage = new android.widget.ImageView(RuntimeEnvironment.getApplication());
        editor = background ? Robolectric.buildActivity(ColorsView.class).setup().get()
                : Robolectric.buildActivity(ColorsView1.class).setup().get();
        // A zero duration runs only the main-looper tasks already due after setup, without moving
        // the clock.
        idle(0);
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task that falls
        // due within that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the editor's text item: the dialog opens and 100 ms later its new layer is on the canvas. */
    Dialog openText() {
        editor.findViewById(R.id.text).performClick();
        // 200 ms leaves room beyond the dialog's delayed step, so the new layer is in place when
        // the test continues.
        idle(200);
        // The latest dialog is the one just opened, because each test opens and finishes the
        // dialogs one at a time.
        dialog = ShadowDialog.getLatestDialog();
        input = dialog.findViewById(R.id.et_bubble_input);
        preview = dialog.findViewById(R.id.tv_bubble_input);
        return dialog;
    }

    ControlledStickerView layer() {
        // The two editors keep their current text layer in differently named static fields.
        return background ? ColorsView.activeSticker : ColorsView1.activeText;
    }

    TextView layerText() {
        return (TextView) layer().getMainView();
    }

    void deselect() {
        if (background) {
            // Tapping away from the layer deselects it. Each editor offers a different view for
            // that tap.
            ColorsView.backgroundView.performClick();
        } else {
            editor.findViewById(R.id.first).performClick();
        }
    }

    static void clickItem(AbsListView list, int position) {
        // The item view is built through the adapter and the position doubles as the id, so the
        // item listener fires even if the list has not laid out that row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is created with identical down and event times, and x and y are used as the
        // receiving view is given them.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    static Bitmap render(View view) {
        // Needs a laid-out view, since Bitmap.createBitmap rejects a zero width or height. This is
        // why the tests idle before rendering.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colours of the pixels with alpha at least minAlpha. */
    static Set<Integer> colors(Bitmap bitmap, int minAlpha) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads every pixel row by row, with the bitmap's width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Set<Integer> colors = new HashSet<>();
        for (int c : pixels) {
            // With 255 only fully opaque pixels count, which leaves out anti-aliased edges whose
            // blended colours would match no palette colour. With 1, any visible pixel counts.
            if (Color.alpha(c) >= minAlpha) {
                colors.add(c);
            }
        }
        return colors;
    }

    static Set<Integer> opaque(Bitmap bitmap) {
        return colors(bitmap, 255);
    }

    static int[] seeds() {
        // Tests expect the colour sliders to run from the first to the last of these colours.
        TypedArray array = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(R.array.material_colors);
        int[] seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, 0);
        }
        // A TypedArray must be recycled after use.
        array.recycle();
        return seeds;
    }

    float width(TextView view, String fontName) {
        // Copying the paint leaves the view's own paint untouched. Measuring the same string with
        // the font loaded straight from assets shows whether the preview uses that font, because
        // the widths then match.
        Paint paint = new Paint(view.getPaint());
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fonts/" + fontName + ".ttf"));
        return paint.measureText("Wide Il1 text");
    }

    @Test
    public void job1_typingShowsInPreviewFiveLinesAtMostEnterBlockedTapOpensKeyboard() {
        openText();
        input.getText().append("Hi");
        assertEquals("Hi", preview.getText().toString());

        // The sixth line is refused, so both the input and the preview keep five lines.
        input.setText("1\n2\n3\n4\n5");
        input.getText().append("\n6");
        assertEquals("1\n2\n3\n4\n5", input.getText().toString());
        assertEquals("1\n2\n3\n4\n5", preview.getText().toString());

        ShadowToast.reset();
        // True from dispatchKeyEvent means the Enter key was consumed, and the text stays the
        // same.
        assertTrue(input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals("1\n2\n3\n4\n5", input.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().equalsIgnoreCase("Maximum 5 Rows only"));

        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so its being visible afterwards proves the tap opened it.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        input.performClick();
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void job2_fontTabSizeBarAndFontListEvenRowsAtOnceOddRowsAfterTheAd() {
        openText();
        input.setText("Wide Il1 text");
        dialog.findViewById(R.id.fontpane).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rightmenu).getVisibility());

        SeekBar size = dialog.findViewById(R.id.seekBar1);
        size.setProgress(60);
        float before = preview.getTextSize();
        size.setProgress(70);
        // Ten progress steps make 10 sp, which is 10 times scaledDensity in pixels: at density 2
        // the size grows by 20 px.
        assertEquals(10 * editor.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize() - before, 0.01f);
        dialog.findViewById(R.id.done).performClick();
        // the next text's bar starts at 50 again, and one step up gives 51, not the old size plus 51
        openText();
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(51);
        // 51 steps on a fresh bar give 51 sp, so the size does not build on the earlier text.
        assertEquals(51 * editor.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01f);
        input.setText("Wide Il1 text");

        List<String> fonts = new FontCache(editor.getResources()).fontNames;
        AbsListView list = dialog.findViewById(R.id.fontlist);
        // The list has one row per font name from FontCache.
        assertEquals(fonts.size(), list.getAdapter().getCount());
        clickItem(list, 0);
        // The second font's width must differ from the first, or the first check could not tell
        // the two apart.
        assertEquals(width(preview, fonts.get(0)), preview.getPaint().measureText("Wide Il1 text"), 0.01f);
        assertNotEquals(width(preview, fonts.get(1)), preview.getPaint().measureText("Wide Il1 text"), 0.01f);

        clickItem(list, 1);
        // Row 1 shows a CustomProgressDialog first, and the font is only applied once idle(0) lets
        // that dialog close.
        Dialog adWait = ShadowDialog.getLatestDialog();
        assertTrue(adWait instanceof CustomProgressDialog && adWait.isShowing());
        idle(0);
        assertFalse(adWait.isShowing());
        assertEquals(width(preview, fonts.get(1)), preview.getPaint().measureText("Wide Il1 text"), 0.01f);
    }

    @Test
    public void job3_colourTabGridAndSliderColourTheText() {
        // a gradient in an earlier text leaves no trace that breaks the colour tab of the next
        openText();
        // A gradient is applied to a first text, so the colour checks below prove it left nothing
        // behind.
        input.setText("First");
        dialog.findViewById(R.id.gradientpane).performClick();
        clickItem(dialog.findViewById(R.id.gradListView), 0);
        dialog.findViewById(R.id.done).performClick();

        openText();
        input.setText("Colour");
        dialog.findViewById(R.id.colorpane).performClick();
        idle(100);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rightmenu2).getVisibility());

        ColorSeekBar slider = dialog.findViewById(R.id.colorSlider);
        int[] seeds = seeds();
        // Taps the slider's last pixel column, one pixel down, to reach the far end.
        tap(slider, slider.getWidth() - 1, 1);
        // ORing in 0xFF000000 sets alpha to 255, so a seed colour without alpha still matches the
        // opaque text colour.
        assertEquals(seeds[seeds.length - 1] | 0xFF000000, preview.getCurrentTextColor());
        tap(slider, 0, 1);
        assertEquals(seeds[0] | 0xFF000000, preview.getCurrentTextColor());

        clickItem(dialog.findViewById(R.id.simpleGridView), 1);
        assertEquals(Color.parseColor("#ff4040"), preview.getCurrentTextColor());
        // The wait lets the preview redraw before its pixels are checked for the exact colour.
        idle(100);
        assertTrue(opaque(render(preview)).contains(Color.parseColor("#ff4040")));
    }

    @Test
    public void job4_gradientGivesVerticalGradientAndEachTextureGridFillsTheText() {
        openText();
        input.setText("Gradient");
        dialog.findViewById(R.id.gradientpane).performClick();
        idle(100);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rightmenu5).getVisibility());
        clickItem(dialog.findViewById(R.id.gradListView), 0);
        int start = Color.parseColor("#F97C3C");
        int end = Color.parseColor("#11209F");
        Set<Integer> colors = opaque(render(preview));
        // More than two colours shows a blend rather than only the two end colours.
        assertTrue(colors.size() > 2);
        for (int c : colors) {
            // Shifts 0, 8 and 16 check blue, green and red. Each must lie between the two ends,
            // give or take 2 for rounding. For red, 0xF9 is 249 and 0x11 is 17, so red must fall
            // within 15 to 251.
            for (int shift = 0; shift <= 16; shift += 8) {
                int v = (c >> shift) & 0xFF;
                int a = (start >> shift) & 0xFF;
                int b = (end >> shift) & 0xFF;
                assertTrue(Integer.toHexString(c), v >= Math.min(a, b) - 2 && v <= Math.max(a, b) + 2);
            }
        }

        input.setText("Texture");
        dialog.findViewById(R.id.shaderpane).performClick();
        idle(100);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rightmenu4).getVisibility());
        // Each row gives a tab button, the grid it reveals, and the drawable expected for that
        // grid's first item.
        int[][] grids = {{R.id.shader1, R.id.shaderGridView, R.drawable.one},
                {R.id.shader2, R.id.shaderGridView2, R.drawable.wone},
                {R.id.shader3, R.id.shaderGridView3, R.drawable.none}};
        for (int[] grid : grids) {
            dialog.findViewById(grid[0]).performClick();
            idle(100);
            assertTrue(dialog.findViewById(grid[1]).isShown());
            clickItem(dialog.findViewById(grid[1]), 0);
            Bitmap tile = ((BitmapDrawable) editor.getResources().getDrawable(grid[2])).getBitmap();
            Set<Integer> tileColors = opaque(tile);
            Set<Integer> textColors = opaque(render(preview));
            assertFalse(textColors.isEmpty());
            // Every opaque text colour must occur in the tile, which shows the tile fills the text
            // rather than a flat colour.
            assertTrue(tileColors.containsAll(textColors));
        }
    }

    @Test
    public void job5_shadowTabSetsShadowColourRadiusDxAndDy() {
        openText();
        input.setText("Shadow");
        dialog.findViewById(R.id.shadowpane).performClick();
        idle(100);
        ColorSeekBar slider = dialog.findViewById(R.id.colorSlider2);
        assertTrue(slider.isShown());
        ((SeekBar) dialog.findViewById(R.id.seekBar3)).setProgress(10);
        ((SeekBar) dialog.findViewById(R.id.seekBar4)).setProgress(5);
        ((SeekBar) dialog.findViewById(R.id.seekBar5)).setProgress(7);
        // Sets radius 10, dx 5 and dy 7 through the three bars, then takes the slider's first
        // colour for the shadow.
        tap(slider, 0, 1);
        int black = seeds()[0] | 0xFF000000;
        assertEquals(10f, preview.getShadowRadius(), 0.01f);
        assertEquals(5f, preview.getShadowDx(), 0.01f);
        assertEquals(7f, preview.getShadowDy(), 0.01f);
        assertEquals(black, preview.getShadowColor());
        idle(100);
        boolean shadowShows = false;
        // Alpha 1 is the bar here because the blurred shadow is partly transparent. Comparing only
        // the RGB bits ignores that alpha.
        for (int c : colors(render(preview), 1)) {
            shadowShows |= (c & 0xFFFFFF) == (black & 0xFFFFFF);
        }
        assertTrue(shadowShows);

        // Done must copy all four shadow settings from the preview to the layer's text.
        dialog.findViewById(R.id.done).performClick();
        TextView text = layerText();
        assertEquals(10f, text.getShadowRadius(), 0.01f);
        assertEquals(5f, text.getShadowDx(), 0.01f);
        assertEquals(7f, text.getShadowDy(), 0.01f);
        assertEquals(black, text.getShadowColor());
    }

    @Test
    public void job6_doneOrBackPutsTheTextOnThePictureEmptyRemovesLongRefusedCloseClears() {
        View canvas = editor.findViewById(R.id.vg_canvas);
        openText();
        ControlledStickerView layer = layer();
        // The layer joins the canvas when the dialog opens, before any text is typed.
        assertSame(canvas, layer.getParent());
        input.setText("Hello");
        int color = preview.getCurrentTextColor();
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertSame(canvas, layer.getParent());
        assertEquals("Hello", layerText().getText().toString());
        assertEquals(color, layerText().getCurrentTextColor());
        idle(100);
        TextView text = layerText();
        // The 400 sp bound and the check that the layout height is no more than the view height
        // show the text was shrunk to fit its layer.
        assertTrue("text shrinks to fit", text.getTextSize() < 400 * editor.getResources().getDisplayMetrics().scaledDensity);
        assertTrue(text.getLayout().getHeight() <= text.getHeight());
        assertTrue(opaque(render(layer)).contains(color));

        openText();
        input.setText("Back");
        // Pressing back keeps the text, just as Done does.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals("Back", layerText().getText().toString());

        openText();
        // The 301 characters are set on the preview directly. Done then refuses them with the
        // over-limit toast and the dialog stays open.
        preview.setText(new String(new char[301]).replace('\0', 'a'));
        dialog.findViewById(R.id.done).performClick();
        assertEquals(editor.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Done with empty text closes the dialog and takes the layer off the canvas.
        input.setText("");
        layer = layer();
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertNull(layer.getParent());

        openText();
        layer = layer();
        input.setText("Bye");
        // Close removes the layer even though it holds text.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(layer.getParent());
    }

    @Test
    public void job7_layerDragsScalesTurnsFlipsIsRemovedAndHidesItsControls() {
        openText();
        input.setText("Layer");
        dialog.findViewById(R.id.done).performClick();
        idle(100);
        ControlledStickerView layer = layer();
        View main = layer.getMainView();

        // Dragging from (10, 10) to (40, 30) moves the layer by (30, 20).
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        main.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(30f, layer.getTranslationX(), 0.01f);
        assertEquals(20f, layer.getTranslationY(), 0.01f);

        int[] parent = new int[2];
        ((View) layer.getParent()).getLocationOnScreen(parent);
        // The layer's centre in screen coordinates: the parent's screen position plus the layer's
        // offset, its translation and half its size.
        float cx = parent[0] + layer.getLeft() + layer.getTranslationX() + layer.getWidth() / 2f;
        float cy = parent[1] + layer.getTop() + layer.getTranslationY() + layer.getHeight() / 2f;
        // Moving the handle from 100 px right of the centre to 200 px right of it doubles the
        // distance, which gives a scale of 2.
        layer.scaleHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx + 100, cy));
        layer.scaleHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 200, cy));
        assertEquals(2f, layer.getScaleX(), 0.01f);
        assertEquals(2f, layer.getScaleY(), 0.01f);
        // The point 200 px below the centre is just as far away, so the scale stays 2 while the
        // angle turns from 0 to 90 degrees.
        layer.scaleHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy + 200));
        layer.scaleHandle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx, cy + 200));
        assertEquals(90f, layer.getRotation(), 0.01f);
        assertEquals(2f, layer.getScaleX(), 0.01f);

        // Each flip tap toggles the main view's Y rotation between -180 and 0.
        layer.flipButton.performClick();
        assertEquals(-180f, main.getRotationY(), 0.01f);
        layer.flipButton.performClick();
        assertEquals(0f, main.getRotationY(), 0.01f);

        assertEquals(View.VISIBLE, layer.removeButton.getVisibility());
        // Deselecting hides all three controls. The tap afterwards selects the layer again and
        // brings them back.
        deselect();
        assertEquals(View.GONE, layer.removeButton.getVisibility());
        assertEquals(View.GONE, layer.flipButton.getVisibility());
        assertEquals(View.GONE, layer.scaleHandle.getVisibility());

        tap(main, 5, 5);
        assertEquals(View.VISIBLE, layer.removeButton.getVisibility());
        layer.removeButton.performClick();
        assertNull(layer.getParent());
    }

    @Test
    public void touchingAnOlderTextSelectsItSoSaveLeavesNoHandlesInThePicture() {
        openText();
        input.setText("First");
        dialog.findViewById(R.id.done).performClick();
        ControlledStickerView first = layer();
        openText();
        input.setText("Second");
        dialog.findViewById(R.id.done).performClick();
        idle(100);
        // Tapping the first text selects it instead of the second. The saved picture must then
        // hold neither of the control colours named in the assertion messages.
        tap(first.getMainView(), 5, 5);
        editor.findViewById(R.id.save).performClick();
        Set<Integer> saved = opaque(AppState.overlayBitmap);
        assertFalse("flip button", saved.contains(0xFF4CAF50));
        assertFalse("scale handle", saved.contains(0xFFFF9800));
    }

    @Test
    public void dialogBannerFallsBackToTheHouseBannerAfterNoFill() {
        // These settings are static, so the finally block resets them to empty strings to keep
        // them from leaking into later tests.
        Admob_Key.adStatus = "on";
        Admob_Key.adNetwork = "admob";
        Admob_Key.houseAdType = "qureka";
        try {
            openText();
            idle(0);
            // The banner container holding exactly one child shows that a single fallback banner
            // was added, as in the no-fill case this test is named for.
            assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.adaptive_banner)).getChildCount());
        } finally {
            Admob_Key.adStatus = "";
            Admob_Key.adNetwork = "";
            Admob_Key.houseAdType = "";
        }
    }
}
