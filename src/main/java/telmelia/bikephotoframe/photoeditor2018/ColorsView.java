package telmelia.bikephotoframe.photoeditor2018;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.CountDownTimer;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AppState;
import app.ads.BitmapLayerManager;
import app.ads.DebugTransformTouchListener;
import app.ads.LayerManager;
import app.ads.StickerEventListener;
import app.ads.TouchGestureView;
import app.gallery.adapters.ColorsGalleryAdapter;
import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.StickerView2;
import app.photo.editor.tools.EditorTools;
import java.util.ArrayList;
import java.util.List;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.ads.BasicStickerListener;
import app.ads.ColorsClickListener;
import app.ads.ColorsClickListener2;
import app.ads.ColorsStickerListener;
import app.editor.model.ItemPosition;
import app.editor.model.PlaceholderHolder;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;
import java.io.IOException;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import app.editor.listeners.TextEditDialog;
import app.editor.listeners.TextLayerAlt;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import android.content.res.Configuration;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import app.helpers.ViewHelper;
import java.util.Objects;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.AlertController;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.ColorWheelRendererBuilder;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import app.helpers.Permissions;

/**
 * The activity implements the touch and click listener interfaces, but its own onTouch and onClick
 * at the end do nothing useful. Every view gets its behaviour from an anonymous listener built in
 * onCreate.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class ColorsView extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    // Overrides nothing. An instance of it is handed to the LayerManager that is created at the
    // end of onCreate.
    public class AnimationListener extends LayerManager.RotateGestureListener {
        private AnimationListener() {
        }
    }

    // Overrides nothing. An instance of it is handed to the BitmapLayerManager that is created at
    // the end of onCreate.
    public class LayerChangeHandler extends BitmapLayerManager.FlingGestureListener {
        private LayerChangeHandler() {
        }
    }

    // Accumulates pinch zoom into currentScale. Each onScale multiplies by the gesture's factor
    // and then clamps the result to the range 0.1 to 10. For example, 8.0 × 1.5 = 12 becomes 10,
    // and 0.12 × 0.5 = 0.06 becomes 0.1.
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            currentScale *= detector.getScaleFactor();
            currentScale = Math.max(0.1f, Math.min(currentScale, 10.0f));
            // Returning true tells ScaleGestureDetector that the factor was used, so the next
            // factor is measured from this event rather than from the start of the gesture.
            return true;
        }
    }

    // Most static views from here on are bound in onCreate with findViewById. Because they are
    // static, a new instance rebinds them, and static code such as addSticker reaches them without
    // needing an activity reference.
    public static ScrollView toolScroll;
    // Display height in pixels, read from the default display's metrics in onCreate.
    public static int screenHeight;
    public static ImageView effectsIcon;
    public static TextView effectsLabel;
    public static ImageView adjustIcon;
    public static TextView adjustLabel;
    public static ImageView stickersIcon;
    public static TextView stickersLabel;
    public static ImageView textIcon;
    public static TextView textLabel;
    public static ImageView bgColorIcon;
    public static TextView bgColorLabel;
    public static ImageView saveIcon;
    public static TextView saveLabel;
    public static ImageView setWallIcon;
    public static TextView setWallLabel;
    public static ImageView backIcon;
    public static TextView backLabel;
    public static ImageView backgroundIcon;
    public static TextView backgroundLabel;
    public static ImageView flipIcon;
    public static TextView flipLabel;
    public static ImageView eraseIcon;
    public static TextView eraseLabel;
    public static ImageView cutIcon;
    public static TextView cutLabel;
    public static ImageView duplicateIcon;
    public static TextView duplicateLabel;
    // Layouts declared in the class but never assigned by the onCreate shown here; the menu uses
    // the instance layouts bound there instead.
    public static RelativeLayout topBarLayout;
    public static RelativeLayout bottomToolsLayout;
    // The text layer currently being edited. It is set by addTextSticker and by that layer's
    // onEdit callback. Picture stickers use activeSticker2 instead, and each selection change
    // turns edit mode off on both.
    public static ControlledStickerView activeSticker;
    // The sticker opacity bar. addSticker sets it back to 0 after each new sticker, and its
    // listener resets it to 0 while stickerViews is empty.
    public static SeekBar opacitySeekBar;
    public static SeekBar imageOpacitySeekBar;
    // The background list row. The stickers, adjust and effects handlers hide it.
    public static HorizontalScrollView bgListScroll;
    // The blur bar. Its listener blurs AppState.mainBitmap into backgroundView only while
    // hasBackground is false.
    public static SeekBar blurSeekBar;
    // The container bound to R.id.vg_canvas. Text layers from addTextSticker are added here, while
    // picture stickers go into canvasContainer.
    public static FrameLayout canvasLayout2;
    // The picture sticker made active last through setActiveSticker. The sticker opacity bar
    // writes its alpha to this view.
    public static StickerView2 activeSticker2;
    // Shows the background: the main bitmap, the blurred bitmap, a flat colour or a flipped copy.
    // Tapping it clears sticker selection.
    public static ImageView backgroundView;
    // Shows the photo layer from AppState.overlayBitmap. It is also the anchor whose parent
    // becomes canvasContainer.
    public static ImageView backImageView;
    // The 23 background drawables. onCreate wraps each one in a PlaceholderHolder whose first and
    // last arguments are both its index here.
    public static int[] backgroundResIds = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4,
            R.drawable.v5, R.drawable.v6, R.drawable.v7, R.drawable.v8, R.drawable.v9, R.drawable.v10,
            R.drawable.v11, R.drawable.v12, R.drawable.v13, R.drawable.v14, R.drawable.v15, R.drawable.v16,
            R.drawable.v17, R.drawable.v18, R.drawable.v19, R.drawable.v20, R.drawable.v21, R.drawable.v22,
            R.drawable.v23};
    // Holds the same 20 drawables as stickerIds, in the same order.
    public static int[] stickerDrawables = {R.drawable.stick01, R.drawable.stick02, R.drawable.stick03,
            R.drawable.stick04, R.drawable.stick05, R.drawable.stick06, R.drawable.stick07, R.drawable.stick08,
            R.drawable.stick09, R.drawable.stick10, R.drawable.stick11, R.drawable.stick12, R.drawable.stick13,
            R.drawable.stick14, R.drawable.stick15, R.drawable.stick16, R.drawable.stick17, R.drawable.stick18,
            R.drawable.stick19, R.drawable.stick20};
    public LinearLayout stickersLayout;
    public LinearLayout textLayout;
    public LinearLayout backgroundLayout;
    // Filled at the end of onCreate from backImageView's drawable. canvasWidth takes the intrinsic
    // height and canvasHeight the intrinsic width, and the modifier's translation reads them in
    // that crossed order.
    public int canvasWidth;
    public int canvasHeight;
    // Gesture helpers created once at the end of onCreate, each given one of the inner listener
    // classes.
    public TouchGestureView moveDetector;
    public BitmapLayerManager layerController;
    public ScaleGestureDetector scaleDetector;
    public LayerManager layerManager;
    public Animation slideAnimation;
    // The canvas drawing cache read for the wallpaper. It is replaced each time the user confirms
    // "Yes".
    public Bitmap originalBitmap;
    // Fetched again through WallpaperManager.getInstance on each wallpaper confirmation.
    public WallpaperManager wallpaperManager;
    public Bitmap backgroundBitmap;
    public RecyclerView filterRecycler;
    public ColorsGalleryAdapter editorState;
    public List<Object> stickerList;
    public RecyclerView secondaryRecycler;
    public int selectedIndex;
    public LinearLayout textItem;
    // Declared but never assigned in the code shown here.
    public Bitmap shareBitmap;
    public EditorTools editorTools;
    public HorizontalScrollView colorScroll;
    public LinearLayout stickersItem;
    public LinearLayout effectsItem;
    // The layout bound to R.id.first. Its drawing cache is what saveImage, the wallpaper, the
    // effects preview and the exit snapshots all read.
    public LinearLayout canvasLayout;
    // The parent of backImageView, found in onCreate. Picture stickers from addSticker, the
    // duplicate item and the pending crop bitmap are added here as full-size children.
    public ViewGroup canvasContainer;
    // Written by both opacity listeners. It holds whichever bar moved last, not one value per bar.
    public int opacityProgress;
    public Dialog optionsDialog;
    public LinearLayout adjustLayout;
    // The latest blur output. It is replaced on every blur bar change and shown in backgroundView.
    public Bitmap blurredBitmap;
    public LinearLayout saveLayout;
    public LinearLayout flipLayout;
    // Declared without a value. No timer is created in the code shown here.
    public CountDownTimer autoSaveTimer;
    public LinearLayout eraseLayout;
    public LinearLayout cutLayout;
    public HorizontalScrollView frameScroll;
    public LinearLayout duplicateLayout;
    // -1 means no sticker index has been picked.
    public int selectedStickerIndex = -1;
    // The 20 sticker drawables listed in the sticker dialog. The stickers handler turns each one
    // into an ItemPosition whose third and fourth arguments are both this id.
    public static int[] stickerIds = {R.drawable.stick01, R.drawable.stick02, R.drawable.stick03,
            R.drawable.stick04, R.drawable.stick05, R.drawable.stick06, R.drawable.stick07, R.drawable.stick08,
            R.drawable.stick09, R.drawable.stick10, R.drawable.stick11, R.drawable.stick12, R.drawable.stick13,
            R.drawable.stick14, R.drawable.stick15, R.drawable.stick16, R.drawable.stick17, R.drawable.stick18,
            R.drawable.stick19, R.drawable.stick20};
    // Thirty labels in three groups of ten. The stickers handler reads them by the same index as
    // stickerIds, so only the first 20 reach the list.
    public String[] stickerLabels = {"1", "2", "3", "4", "5", "6", "7", "View.GONE", "9", "10", "1", "2", "3", "4", "5", "6", "7",
            "View.GONE", "9", "10", "1", "2", "3", "4", "5", "6", "7", "View.GONE", "9", "10"};

    // Changes the transparency of the active sticker.
    public SeekBar.OnSeekBarChangeListener stickerOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser) {
            // Alpha falls as progress rises: alpha = 1 − progress / max. With a max of 100,
            // progress 30 gives alpha 0.7. At full progress alpha would be 0, which is skipped, so
            // the sticker keeps the alpha it had at the previous smaller value.
            ColorsView.this.opacityProgress = ColorsView.opacitySeekBar.getProgress();
            float alpha = 1.0F - (float) ColorsView.this.opacityProgress / ColorsView.opacitySeekBar.getMax();
            if (ColorsView.stickerViews.size() == 0) {
                // With no stickers on the canvas the bar snaps back, so it only has an effect
                // after a picture sticker exists.
                ColorsView.opacitySeekBar.setProgress(0);
            } else if (alpha != 0.0F) {
                System.out.println("alpha" + alpha);
                // activeSticker2 is set whenever stickerViews is non-empty. Each path here that
                // adds to stickerViews (addSticker, the duplicate item and the pending crop
                // bitmap) calls setActiveSticker right after.
                ColorsView.activeSticker2.setAlpha(alpha);
                System.out.println("aaa" + ColorsView.activeSticker2.getAlpha());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onStopTrackingTouch(SeekBar bar) {
            // The toast appears only when the finger lifts, which avoids firing it on every step
            // of the drag.
            if (ColorsView.stickerViews.size() == 0) {
                ColorsView.opacitySeekBar.setProgress(0);
                Toast.makeText(ColorsView.this, "Add Stickers", Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Changes the transparency of the back image.
    public SeekBar.OnSeekBarChangeListener imageOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser) {
            // Same formula as the sticker bar, applied to the photo layer. For example, progress
            // 50 of 100 gives alpha 0.5. No sticker check is needed because backImageView is bound
            // in onCreate before this listener is attached.
            ColorsView.this.opacityProgress = ColorsView.imageOpacitySeekBar.getProgress();
            float alpha = 1.0F - (float) ColorsView.this.opacityProgress / ColorsView.imageOpacitySeekBar.getMax();
            System.out.println("alpha" + alpha);
            // At full progress alpha is 0 and skipped, so the photo layer never becomes fully
            // invisible from this bar.
            if (alpha != 0.0F) {
                ColorsView.backImageView.setAlpha(alpha);
            }
            System.out.println("aaaimg" + ColorsView.backImageView.getAlpha());
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
        }
    };

    // Blurs the main bitmap and shows it as the background.
    public SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser) {
            // Blur runs only while hasBackground is false. The backgrounds item sets it to false,
            // and the flag starts false because it is a static boolean that no code shown here
            // sets to true.
            boolean missing = ColorsView.hasBackground;
            if (!missing) {
                // With no main bitmap the bar moves but nothing is blurred or reset.
                if (AppState.mainBitmap != null) {
                    int progress = ColorsView.blurSeekBar.getProgress();
                    ColorsView view = ColorsView.this;
                    Bitmap source = AppState.mainBitmap;
                    // For example, progress 0 becomes 0.1, progress 12 stays 12, and any progress
                    // above 25 becomes 25 before it reaches setRadius.
                    float radius = progress;
                    // ScriptIntrinsicBlur only accepts radii in (0, 25]
                    if (radius <= 0.0F) {
                        radius = 0.1F;
                    } else if (radius > 25.0F) {
                        radius = 25.0F;
                    }
                    // The output bitmap matches the source size and uses ARGB_8888, which gives
                    // the 8-bit four-channel pixels that Element.U8_4 describes.
                    Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    // A RenderScript context is created for every progress change and destroyed
                    // once the result has been copied out. copyTo must stay before destroy, or the
                    // output allocation would be gone before its pixels reach the bitmap.
                    RenderScript script = RenderScript.create(view);
                    Allocation input = Allocation.createFromBitmap(script, source);
                    Allocation output = Allocation.createFromBitmap(script, bitmap);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                    // The blur always starts from AppState.mainBitmap, not from the last blurred
                    // result. Moving the bar back down therefore gives a lighter blur rather than
                    // adding to the previous one.
                    blur.setInput(input);
                    blur.setRadius(radius);
                    blur.forEach(output);
                    output.copyTo(bitmap);
                    script.destroy();
                    view.blurredBitmap = bitmap;
                    Log.e("seek......", "" + progress);
                    // Only the display changes. AppState.mainBitmap keeps the sharp image that the
                    // next change blurs again.
                    ColorsView.backgroundView.setImageBitmap(ColorsView.this.blurredBitmap);
                }
            } else if (missing) {
                // hasBackground is always true on this branch.
                ColorsView.blurSeekBar.setProgress(0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onStopTrackingTouch(SeekBar bar) {
            // This check and toast mirror the hasBackground branch of onProgressChanged, so the
            // user sees why the bar jumped back to 0.
            if (ColorsView.hasBackground) {
                ColorsView.blurSeekBar.setProgress(0);
                Toast.makeText(ColorsView.this, "Add Background", Toast.LENGTH_SHORT).show();
            }
        }
    };
    public int selectedBackgroundIndex = -1;
    public int imageAlpha = 255;
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    // A matrix field initialised here and not used by the code shown here.
    public Matrix matrix = new Matrix();
    public List<Object> itemModels;
    public float pivotX;
    public List<Object> redoList;
    public boolean saveImage;

    // Places a new sticker with the given drawable on the canvas and makes it the active one.
    public static void addSticker(ColorsView view, int resId) {
        // Static and given the activity as a parameter. It reaches the sticker dialog and
        // canvasContainer through that parameter and the bars and sticker list through static
        // fields.
        StickerView2 sticker = new StickerView2(view);
        // The listener is cleared here; the sticker view handles its own touches.
        sticker.setOnTouchListener(null);
        BitmapFactory.decodeResource(view.getResources(), resId);
        sticker.setImageResource(resId);
        Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
        // StickerEventListener receives both the activity and the sticker, so its callbacks can
        // act on this screen.
        sticker.setOperationListener(new StickerEventListener(view, sticker));
        // -1 is MATCH_PARENT for both width and height, so the sticker view covers the whole
        // container.
        view.canvasContainer.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        // Registering the sticker in stickerViews is what lets the opacity bar act. While stickerViews is
        // empty, the bar resets to 0.
        stickerViews.add(sticker);
        view.setActiveSticker(sticker);
        // A fresh DebugTransformTouchListener is installed on the photo layer after each sticker
        // is added, as the duplicate handler also does.
        backImageView.setOnTouchListener(new DebugTransformTouchListener());
        // If the bar was above 0, this fires stickerOpacityListener, which computes alpha 1 and
        // applies it to the sticker just made active. If the bar was already at 0, no change event
        // fires.
        opacitySeekBar.setProgress(0);
        // Requires stickerDialog, which only the stickers toolbar handler creates. The call closes
        // the picker once a sticker has been placed.
        view.stickerDialog.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Both the camera and the gallery choosers are started
        // with code 1 and end up here, and any result other than RESULT_OK is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Without returned data or a data URI, the image is expected in the temp file, so
            // isCamera stays true. With a URI, the result counts as a camera capture only when the
            // action is IMAGE_CAPTURE. A gallery pick that returns a content URI and no action
            // therefore uses that URI.
            boolean isCamera = true;
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCamera = action != null && action.equals("android.media.action.IMAGE_CAPTURE");
            }
            // getTempImageUri returns null when there is no external cache directory, and that
            // null is stored in AppState.imageUri on the camera path.
            Uri capturedImageUri = isCamera ? getTempImageUri() : data.getData();
            // and now crop the picked image
            System.out.println("Croping");
            AppState.imageUri = capturedImageUri;
            // cropCaller 1 makes BgCrop hand its result back, into ColorsView1.backImage, which
            // is pointed at this editor's photo view.
            AppState.cropToMainBitmap = 1;
            // All three AppState fields and ColorsView1.backImage are set before BgCrop starts,
            // because that screen reads them as soon as it opens.
            AppState.cropCaller = 1;
            ColorsView1.backImage = backImageView;
            // This screen is not finished, so it stays below BgCrop in the back stack.
            startActivity(new Intent(this, BgCrop.class));
        }
    }
    // The scroll panel bound to R.id.horizontalScrollView3 in onCreate, and bound again near its
    // end.
    public static ScrollView scrollPanel;
    // Display width in pixels from the metrics read in onCreate. It also sets focusX.
    public static int screenWidth;


    // The bar row bound to R.id.seekbarlayout. Most toolbar handlers hide it.
    public static RelativeLayout seekBarLayout;
    // The adjust bars bound to R.id.seekbarlayout1. The adjust item toggles it and the other items
    // hide it.
    public static RelativeLayout bottomBarLayout;
    // Blur is allowed only while this is false. Tapping the own backgrounds item sets it to false
    // before opening the background picker.
    public static boolean hasBackground;
    // All picture sticker views on the canvas. Each onCreate replaces it with a new list, so an
    // older instance's stickers are no longer counted. The opacity listeners use its size to tell
    // whether any sticker exists.
    public static ArrayList<View> stickerViews;
    public LinearLayout flipItem;
    public Animation fadeAnimation;
    // The sticker picker dialog. Each tap on the stickers item builds a new one, and addSticker
    // cancels the current one.
    public Dialog stickerDialog;
    // The sticker bitmap picked up from AppState.stickerBitmap in onCreate. When it is non-null it
    // becomes the first sticker on the canvas.
    public Bitmap cropBitmap;
    // The ItemPosition built last in the stickers handler's loop.
    public ItemPosition currentStickerItem;
    // A fresh empty list is assigned to this field in onCreate.
    public List<Object> stickerItems;
    public LinearLayout effectsBar;
    // Scroll offset that centres the tapped menu item; each handler recomputes it before
    // smoothScrollTo.
    public int scrollTarget;
    public LinearLayout setWallItem;
    // The adapter of the sticker dialog's grid. It is rebuilt on each tap of the stickers item,
    // and its listener field is set right after creation.
    public ColorsGalleryAdapter galleryAdapter;
    public int currentProgress;
    // Built once in onCreate from R.layout.exit, with a native ad inside. The close item and the
    // back key both reuse it and attach new button listeners each time it opens.
    public Dialog exitDialog;
    public LinearLayout ownBackgroundsLayout;
    public LinearLayout closeLayout;
    public LinearLayout bgColorLayout;
    public HorizontalScrollView effectListScroll;
    // The starting colour for the background colour picker. Nothing shown here changes it from -1,
    // which as an ARGB int is opaque white.
    public int colorIndex = -1;
    // The point the photo layer's modifier centres on. onCreate sets it to the screen centre
    // horizontally and height / 2.4 vertically, and onConfigurationChanged recomputes it in
    // landscape.
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    // Built once at the end of onCreate from currentScale and the focus point. Later scale changes
    // do not rebuild it in the code shown here.
    public Matrix modifier = new Matrix();
    // Overrides nothing. An instance of it is handed to the TouchGestureView created at the end of
    // onCreate.
    public class MoveListener extends TouchGestureView.NoOpGestureListener {

        public MoveListener() {
        }
    }
    @Override
    public void onCreate(Bundle icicle) {
        // R.layout.start has to be set before any findViewById below, since every static and
        // instance view on this screen comes from it.
        super.onCreate(icicle);
        setContentView(R.layout.start);
        // A banner ad is loaded into the adaptive_banner container of the activity layout.
        ViewGroup adPlace = (ViewGroup) findViewById(R.id.adaptive_banner);
        Admob_Native ad = new Admob_Native(ColorsView.this);
        ad.loadAdaptiveBanner(adPlace);

        // The exit dialog and its native ad are created once per instance here, rather than each
        // time the dialog opens.
        exitDialog = new Dialog(ColorsView.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit);

        ViewGroup adPlace1 = (ViewGroup) exitDialog.findViewById(R.id.native_container);
        Admob_Native ad1 = new Admob_Native(ColorsView.this);
        ad1.loadNativeAd(adPlace1);

        // The photo layer as it was on entry. The discard button and the back key put it back into
        // overlayBitmap, so leaving without saving shows the photo unchanged.
        AppState.initialPhotoBitmap = AppState.overlayBitmap;
        // Binds the icon and label of each toolbar item. Most handlers reset all of these
        // together, so a new item needs its icon and label added to every reset block.
        backIcon = findViewById(R.id.sBackIV);
        canvasLayout2 = findViewById(R.id.vg_canvas);
        eraseIcon = findViewById(R.id.sEraseIV);
        cutIcon = findViewById(R.id.sCutIV);
        backgroundIcon = findViewById(R.id.sBackgroundIV);
        bgColorIcon = findViewById(R.id.sBgColorIV);
        flipIcon = findViewById(R.id.sFlipIV);
        adjustIcon = findViewById(R.id.sAdjustIV);
        saveIcon = findViewById(R.id.sSaveIV);
        setWallIcon = findViewById(R.id.sSetWallIV);
        stickersIcon = findViewById(R.id.sStickersIV);
        duplicateIcon = findViewById(R.id.sDuplicateIV);
        textIcon = findViewById(R.id.sTextIV);
        effectsIcon = findViewById(R.id.sEffectsIV);
        effectsBar = findViewById(R.id.effects);
        backLabel = findViewById(R.id.sBackTV);
        eraseLabel = findViewById(R.id.sEraseTV);
        cutLabel = findViewById(R.id.sCutTV);
        effectsLabel = findViewById(R.id.sEffectsTV);
        backgroundLabel = findViewById(R.id.sBackgroundTV);
        bgColorLabel = findViewById(R.id.sBgColorTV);
        flipLabel = findViewById(R.id.sFlipTV);
        adjustLabel = findViewById(R.id.sAdjustTV);
        saveLabel = findViewById(R.id.sSaveTV);
        setWallLabel = findViewById(R.id.sSetWallTV);
        stickersLabel = findViewById(R.id.sStickersTV);
        duplicateLabel = findViewById(R.id.sDuplicateTV);
        textLabel = findViewById(R.id.sTextTV);
        // backgroundEntries starts empty with each new instance, so this gives 23 entries with
        // indexes 0 to 22, each tagged "Backgrounds".
        for(int i = 0; i< backgroundResIds.length; i++) {
            int imageId = backgroundResIds[i];

            Log.d("contdada "+i, "k:asasas "+imageId);

            PlaceholderHolder placeholderHolder = new PlaceholderHolder(i,"Backgrounds",imageId,i);
            backgroundEntries.add(placeholderHolder);
        }


        // Storage asks with code 2 (gallery), camera with code 1. The second check runs only on API 23 and above,
        // where permissions are granted at runtime.
        if (!(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED))
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        if (Build.VERSION.SDK_INT >= 23) {

            if (!(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
                // When either prompt is granted, onRequestPermissionsResult opens a chooser right
                // away: request 2 opens the gallery and request 1 the camera. Granting the prompts
                // can therefore take the user straight into picking a photo.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
            } else {
                Log.d("Permision granted","permissioon granted");
            }
        }

        // The app's cache directory is wiped and a collection is requested on every start of this
        // screen. Many toolbar handlers repeat the same two calls.
        clearCache(ColorsView.this);
        runGarbageCollection();
        // Looks up the platform's status bar height dimension. statusBarHeight stays 0 if the
        // platform does not define it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);}

        // Display metrics are in pixels. For a 1080 × 2400 screen this gives screenWidth 1080,
        // focusX 540 and focusY 2400 / 2.4 = 1000.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Log.d("mVoolwidth" + screenWidth,
                "mVoolheight" + screenHeight);

        // Fresh list for this instance; the two bare list creations after it keep no reference.
        stickerItems = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();


        final Display display = getWindowManager().getDefaultDisplay();
        focusX = screenWidth/2.0f;
        focusY = screenHeight/2.4f;

        Log.d("mFocusX:value: " + focusX,
                "mFocusX: mFocusY " + focusY);

        // Binds the scroll views and bar rows. seekBarLayout, scrollPanel and the two local scroll
        // views are bound again with the same ids near the end of onCreate.
        effectListScroll = findViewById(R.id.efflist);
        effectsItem = findViewById(R.id.effects);
        seekBarLayout = findViewById(R.id.seekbarlayout);
        bottomBarLayout = findViewById(R.id.seekbarlayout1);
        ScrollView scrollView2 = findViewById(R.id.horizontalScrollView2);
        scrollPanel = findViewById(R.id.horizontalScrollView3);
        ScrollView scrollView4 = findViewById(R.id.horizontalScrollView4);

        adjustLayout = findViewById(R.id.adjust);
        // The horizontally scrolling toolbar. Every handler's centring math measures against its
        // width.
        colorScroll = findViewById(R.id.startmenu);


        backgroundView = (ImageView) findViewById(R.id.iv_effect_img);
        // Tapping the background image deselects the stickers and resets the menu
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only edit mode and controls are turned off. Panels such as the adjust bars stay
                // as they were.
                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                // Main and basic menu color change
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
            }
        });





        // returnedFromCrop is read once: if it is 1, the main bitmap is shown and returnedFromCrop goes back to 0,
        // so a later onCreate does not show it again from this flag.
        if(AppState.returnedFromCrop==1)
        {
            backgroundView.setImageBitmap(AppState.mainBitmap);
            AppState.returnedFromCrop=0;
        }
        // The toolbar item layouts. Each handler clears their backgrounds and gives
        // R.drawable.bgstickers to the selected one.
        flipItem=findViewById(R.id.flip);
        cutLayout=findViewById(R.id.cut);
        duplicateLayout=findViewById(R.id.duplicate);
        saveLayout=findViewById(R.id.save);
        closeLayout=findViewById(R.id.close);
        eraseLayout=findViewById(R.id.erase);
        bgColorLayout=findViewById(R.id.bgcolor);
        textItem=findViewById(R.id.text);
        setWallItem=findViewById(R.id.setwal);
        stickersItem=findViewById(R.id.stickers);
        LinearLayout seek = findViewById(R.id.seek);
        ownBackgroundsLayout=findViewById(R.id.backgroundsOwn);

        // The background list row, bound here for the stickers, adjust and effects handlers to
        // hide.
        bgListScroll=findViewById(R.id.bglist);

        // The photo layer. Its touch listener is set here and installed again each time a picture
        // sticker is added.
        backImageView = (ImageView) findViewById(R.id.iv_back_img);
        canvasLayout=findViewById(R.id.first);
        backImageView.setOnTouchListener(new DebugTransformTouchListener());

        // The three layouts found here are not kept or used after onCreate.
        LinearLayout st1 = findViewById(R.id.st1);
        LinearLayout st2 = findViewById(R.id.st2);
        LinearLayout st3 = findViewById(R.id.st3);



        // Asks for confirmation, then sets the rendered canvas as the device wallpaper. The same
        // toolbar reset runs when the user answers yes or no.
        setWallItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Scroll the menu so that the tapped item is centered
                int layoutLeft = setWallItem.getLeft();
                // Puts the centre of the item at the centre of the menu. For an item at left 600
                // with width 120 in a 1080-wide menu: 600 − 540 + 60 = 120. The menu scrolls to x
                // 120, where the item's centre (660) lands at 540. Negative targets for the first
                // items are clamped to 0 by the scroll view.
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + setWallItem.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                // Main basic menu
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                // Clearing each item background and giving only the tapped item
                // R.drawable.bgstickers marks the selection. The handlers repeat this list, so a
                // new item must be added to each of them.
                flipItem.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(R.drawable.bgstickers);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                effectsItem.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                // Hides the effect list row, which the handlers shown here only ever hide.
                effectListScroll.setVisibility(View.GONE);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                // Both bar rows are hidden before the dialog opens, so neither stays on screen
                // behind it.
                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                AlertDialog.Builder alert_box = new AlertDialog.Builder(ColorsView.this);
                alert_box.setMessage("Do you want to set this image as wallpaper");
                alert_box.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The interstitial helper gets an intent that brings this same activity to
                        // the front. The wallpaper steps below run right after that call, within
                        // the same click.
                        Intent intent = new Intent(ColorsView.this, ColorsView.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        Admob_Interstitial inter = new Admob_Interstitial(ColorsView.this);
                        inter.showInterstitial(intent,false);
                        // Only drops the field's old reference before a new drawing cache is read
                        // into it.
                        if (originalBitmap != null) {

                            originalBitmap = null;
                        }
                        // getDrawingCache builds the cache when caching is enabled, so enabling it
                        // first is what makes originalBitmap non-null.
                        canvasLayout.setDrawingCacheEnabled(true);
                        originalBitmap = canvasLayout.getDrawingCache();
                        new BitmapDrawable(originalBitmap);


                        if (wallpaperManager != null) {
                            wallpaperManager = null;
                        }
                        // Fetched again on each confirmation rather than kept from an earlier tap.
                        wallpaperManager = WallpaperManager.getInstance(ColorsView.this);

                        wallpaperManager.setWallpaperOffsetSteps(1,1);
                        // The suggested wallpaper size is the canvas snapshot's own pixel size.
                        wallpaperManager.suggestDesiredDimensions(originalBitmap.getWidth(), originalBitmap.getHeight());

                        try {
                            // setBitmap can throw IOException. Both the success and the failure
                            // path turn the drawing cache off, so later snapshots build it again
                            // from the current canvas.
                            wallpaperManager.setBitmap(originalBitmap);
                            canvasLayout.setDrawingCacheEnabled(false);
                            Toast.makeText(ColorsView.this, "Setwall Done",Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            canvasLayout.setDrawingCacheEnabled(false);
                            Toast.makeText(ColorsView.this, "Setwall failed",Toast.LENGTH_SHORT).show();
                        }

                        // Main basic menu
                        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                        backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                        cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                        duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                        eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                        saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                        adjustLabel.setTextColor(getResources().getColor(R.color.white));
                        backLabel.setTextColor(getResources().getColor(R.color.white));
                        backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                        bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                        cutLabel.setTextColor(getResources().getColor(R.color.white));
                        duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                        eraseLabel.setTextColor(getResources().getColor(R.color.white));
                        effectsLabel.setTextColor(getResources().getColor(R.color.white));
                        flipLabel.setTextColor(getResources().getColor(R.color.white));
                        stickersLabel.setTextColor(getResources().getColor(R.color.white));
                        saveLabel.setTextColor(getResources().getColor(R.color.white));
                        textLabel.setTextColor(getResources().getColor(R.color.white));
                        setWallLabel.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                // Declining changes nothing but the toolbar look, then closes the dialog.
                alert_box.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Main and basic menu color change
                        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                        backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                        cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                        duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                        eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                        saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                        adjustLabel.setTextColor(getResources().getColor(R.color.white));
                        backLabel.setTextColor(getResources().getColor(R.color.white));
                        backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                        bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                        cutLabel.setTextColor(getResources().getColor(R.color.white));
                        duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                        eraseLabel.setTextColor(getResources().getColor(R.color.white));
                        effectsLabel.setTextColor(getResources().getColor(R.color.white));
                        flipLabel.setTextColor(getResources().getColor(R.color.white));
                        stickersLabel.setTextColor(getResources().getColor(R.color.white));
                        saveLabel.setTextColor(getResources().getColor(R.color.white));
                        textLabel.setTextColor(getResources().getColor(R.color.white));
                        setWallLabel.setTextColor(getResources().getColor(R.color.white));

                        dialog.dismiss();
                    }

                });
                AlertDialog alr = alert_box.create();
                alr.show();
            }
        });





        // Adds a new text layer after resetting the toolbar, highlighting the text item and
        // closing the bar rows.
        textItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Called without starting an activity, so there is no transition here for it to
                // apply to.
                overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));


                flipItem.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);

                textItem.setBackgroundResource(R.drawable.bgstickers);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                effectsItem.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);

                effectListScroll.setVisibility(View.GONE);
                clearCache(ColorsView.this);
                runGarbageCollection();

                int layoutLeft = textItem.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + textItem.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                // The dialog and the text layer are created inside addTextSticker. This handler
                // only prepares the toolbar.
                addTextSticker();

            }


        });

        // Rebuilds the sticker list and shows it in a full-screen dialog with a two-column grid.
        stickersItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                // saveLabel is set twice here.
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                flipItem.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(R.drawable.bgstickers);
                ownBackgroundsLayout.setBackgroundResource(0);
                effectsItem.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);

                effectListScroll.setVisibility(View.GONE);

                clearCache(ColorsView.this);
                runGarbageCollection();



                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                bgListScroll.setVisibility(View.GONE);

                int layoutLeft = stickersItem.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + stickersItem.getWidth() / 2;

                colorScroll.smoothScrollTo(scrollTarget, 0);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                Log.d("start: " + isSaving,
                        "start:; "+stickerItems.size());

                // stickerItemList is created in the constructor, so the check passes. Clearing the
                // list first keeps a second tap from doubling the 20 entries.
                if (stickerItemList != null) {
                    stickerItemList.clear();
                }
                for (int i = 0; i < stickerIds.length; i++) {

                    int imageId = stickerIds[i];

                    Log.d("contdada "+i, "k:asasas "+imageId);

                    // stickerLabels is read with the same index as stickerIds, so it needs at
                    // least as many entries as there are sticker ids.
                    currentStickerItem = new ItemPosition(i, stickerLabels[i], stickerIds[i], stickerIds[i]);
                    stickerItemList.add(currentStickerItem);
                }

                // The adapter gets this same list object, so clearing it on a later tap also
                // empties the list behind any older adapter.
                List<Object> effect = stickerItemList;

                // A new dialog is created on every tap and replaces the stickerDialog field that
                // addSticker cancels.
                stickerDialog = new Dialog(ColorsView.this, R.style.dialog_style);
                stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stickerDialog.setContentView(R.layout.recycle);

                // Looks up adaptive_banner in the activity layout, not in the dialog, and loads a
                // banner there again.
                ViewGroup adPlace = (ViewGroup) findViewById(R.id.adaptive_banner);
                Admob_Native ad = new Admob_Native(ColorsView.this);
                ad.loadAdaptiveBanner(adPlace);


                // Full-screen size and a transparent window background let the recycle layout fill
                // the screen without the default dialog frame.
                stickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                stickerDialog.setCancelable(true);
                stickerDialog.setCanceledOnTouchOutside(true);
                stickerDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                stickerDialog.show();
                TextView title = stickerDialog.findViewById(R.id.txtTitle);
                title.setText("Stickers");


                // The back row gets ColorsClickListener with this activity.
                LinearLayout imgBack = stickerDialog.findViewById(R.id.imgBack);
                imgBack.setOnClickListener(new ColorsClickListener(ColorsView.this));





                // The recycle layout has two grids. Only the first is shown and filled; the second
                // is made invisible but still takes up its space.
                filterRecycler = stickerDialog.findViewById(R.id.recycler_view);
                secondaryRecycler = stickerDialog.findViewById(R.id.recycler_view1);

                // Sticker grid with two columns
                filterRecycler.setVisibility(View.VISIBLE);
                secondaryRecycler.setVisibility(View.INVISIBLE);
                // Two vertical columns of staggered height. setHasFixedSize(true) tells
                // RecyclerView that changes to the adapter's content do not change the grid's own
                // size.
                filterRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                filterRecycler.setHasFixedSize(true);

                galleryAdapter = new ColorsGalleryAdapter(ColorsView.this,effect);
                filterRecycler.setAdapter(galleryAdapter);
                // The listener is set on the adapter after it is attached. Taps on a grid item are
                // handled by ColorsClickListener2 with this activity.
                galleryAdapter.listener = new ColorsClickListener2(ColorsView.this);



                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                stickerDialog.show();

            }
        });





        // Shows or hides the adjust bars after the usual toolbar reset.
        adjustLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                int layoutLeft = adjustLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + adjustLayout.getWidth() / 2;

                colorScroll.smoothScrollTo(scrollTarget, 0);

                flipItem.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);

                adjustLayout.setBackgroundResource(R.drawable.bgstickers);
                clearCache(ColorsView.this);
                runGarbageCollection();

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                // The other bar row and both list rows close first, so at most the adjust bars
                // stay open.
                seekBarLayout.setVisibility(View.GONE);
                bgListScroll.setVisibility(View.GONE);

                effectListScroll.setVisibility(View.GONE);
                // Toggle the adjust seek bars

                if(bottomBarLayout.getVisibility() == View.VISIBLE){
                    // Other handlers set this row to GONE, so the next tap on adjust after using
                    // another item shows the bars again rather than hiding them.
                    bottomBarLayout.setVisibility(View.GONE);
                }else {
                    bottomBarLayout.setVisibility(View.VISIBLE);

                }

            }
        });

        // Opens the background picker
        ownBackgroundsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                int layoutLeft = ownBackgroundsLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + ownBackgroundsLayout.getWidth() / 2;

                colorScroll.smoothScrollTo(scrollTarget, 0);

                flipItem.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(R.drawable.bgstickers);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);
                clearCache(ColorsView.this);
                runGarbageCollection();

                // Setting this to false is what lets the blur bar work once the user comes back.
                hasBackground = false;

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);

                // The picker screen reads these flags, so they are set before startActivity.
                AppState.pickerFromBackgroundEditor = 1;
                AppState.activeTextDialog = 0;

                // This screen is not finished, so it stays in the back stack under the picker.
                Intent i = new Intent(ColorsView.this, inneroffbgActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        });

        // Background color picker
        bgColorLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(final View view) {
                overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
                clearCache(ColorsView.this);
                runGarbageCollection();

                int layoutLeft = bgColorLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + bgColorLayout.getWidth() / 2;

                colorScroll.smoothScrollTo(scrollTarget, 0);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                flipItem.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);

                bgColorLayout.setBackgroundResource(R.drawable.bgstickers);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);

                // Build the color picker dialog
                ColorPickerDialogBuilder colorPicker = new ColorPickerDialogBuilder(ColorsView.this);
                // The title is set directly on the builder's AlertParams, read from the string
                // resource through the builder's own context.
                AlertController.AlertParams titleParams = colorPicker.builder.P;
                titleParams.mTitle = titleParams.mContext.getText(R.string.color_dialog_title);
                // colorIndex stays -1, so the wheel opens on opaque white.
                colorPicker.initialColor[0] = colorIndex;
                // A circular wheel with density 12.
                ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE);
                colorPicker.colorPickerView.setRenderer(renderer);
                colorPicker.colorPickerView.setDensity(12);
                // Only logs each colour change as hex.
                OnColorChangedListener changedListener = new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
                    }
                };
                colorPicker.colorPickerView.colorChangedListeners.add(changedListener);
                OnColorSelectedListener selectedListener = new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                    }
                };
                // Registered with an empty body; colour selection needs no action until ok is
                // pressed.
                colorPicker.colorPickerView.colorSelectedListeners.add(selectedListener);
                ColorPickerClickListener pickerClickListener = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The chosen colour becomes the background, as a bitmap the size of the view.
                        AppState.mainBitmap = Bitmap.createBitmap(backgroundView.getWidth(), backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
                        // eraseColor fills every pixel, so the background becomes one flat colour
                        // that replaces any photo background. backgroundView must already be laid
                        // out with a non-zero size, because createBitmap rejects a width or height
                        // of 0.
                        AppState.mainBitmap.eraseColor(selectedColor);
                        // mainBitmap now holds this colour fill, so a later blur or flip works on
                        // it.
                        backgroundView.setImageBitmap(AppState.mainBitmap);
                    }
                };
                // The ok button gets the picker and pickerClickListener through
                // PositiveButtonListener.
                PositiveButtonListener positiveListener = new PositiveButtonListener(colorPicker, pickerClickListener);
                AlertController.AlertParams buttonParams = colorPicker.builder.P;
                buttonParams.mPositiveButtonText = "ok";
                buttonParams.mPositiveButtonListener = positiveListener;
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only restores the colour item's icon and label.
                        bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                        bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                    }
                };
                buttonParams.mNegativeButtonText = "cancel";
                buttonParams.mNegativeButtonListener = cancelListener;
                colorPicker.isColorEditEnabled = true;
                int editTextColor = ContextCompat.getColor(ColorsView.this, android.R.color.holo_blue_bright);
                colorPicker.colorPickerView.setColorEditTextColor(editTextColor);
                Context pickerContext = colorPicker.builder.P.mContext;
                ColorPickerView pickerView = colorPicker.colorPickerView;
                Integer[] initialColors = colorPicker.initialColor;
                // getStartOffset chooses which entry of initialColors to start from. That entry,
                // or -1 (opaque white) when it is null, becomes the wheel's first colour.
                int selection = colorPicker.getStartOffset(initialColors);
                pickerView.initialColors = initialColors;
                pickerView.colorSelection = selection;
                Integer initialColor = initialColors[selection];
                pickerView.setColor(initialColor == null ? -1 : initialColor, true);
                colorPicker.colorPickerView.setShowBorder(true);
                // Each slider is sized from the library's default_slider_height dimension. It is
                // added to the picker container and then linked to the wheel so that both stay in
                // sync.
                LinearLayout.LayoutParams lightnessParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ColorPickerDialogBuilder.getDimensionAsPx(pickerContext, R.dimen.default_slider_height));
                colorPicker.lightnessSlider = new LightnessSlider(pickerContext);
                colorPicker.lightnessSlider.setLayoutParams(lightnessParams);
                colorPicker.pickerContainer.addView(colorPicker.lightnessSlider);
                colorPicker.colorPickerView.setLightnessSlider(colorPicker.lightnessSlider);
                colorPicker.lightnessSlider.setColor(colorPicker.getStartColor(colorPicker.initialColor));
                colorPicker.lightnessSlider.setShowBorder(true);
                LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ColorPickerDialogBuilder.getDimensionAsPx(pickerContext, R.dimen.default_slider_height));
                colorPicker.alphaSlider = new AlphaSlider(pickerContext);
                colorPicker.alphaSlider.setLayoutParams(alphaParams);
                colorPicker.pickerContainer.addView(colorPicker.alphaSlider);
                colorPicker.colorPickerView.setAlphaSlider(colorPicker.alphaSlider);
                // Both sliders start from the same getStartColor result as the wheel.
                colorPicker.alphaSlider.setColor(colorPicker.getStartColor(colorPicker.initialColor));
                colorPicker.alphaSlider.setShowBorder(true);
                // isColorEditEnabled was set to true above, so this block always runs here and
                // adds the hex field, which starts hidden.
                if (colorPicker.isColorEditEnabled) {
                    LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    colorPicker.colorEdit = (EditText) View.inflate(pickerContext, R.layout.color_edit, null);
                    colorPicker.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    colorPicker.colorEdit.setSingleLine();
                    colorPicker.colorEdit.setVisibility(View.GONE);
                    // setFilters replaces the list set two lines above. The filters in effect are
                    // upper-casing and a 9-character limit, which fits "#" followed by eight hex
                    // digits as produced by Utils.getHexString with alpha.
                    colorPicker.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
                    colorPicker.pickerContainer.addView(colorPicker.colorEdit, editParams);
                    colorPicker.colorEdit.setText(Utils.getHexString(colorPicker.getStartColor(colorPicker.initialColor), true));
                    colorPicker.colorPickerView.setColorEdit(colorPicker.colorEdit);
                }
                // builder.create() runs only after the wheel, sliders and hex field are in place.
                colorPicker.builder.create().show();
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

            }
        });

        // Effects item: it snapshots the canvas with its stickers into AppState.previewBitmap and
        // opens the effects screen.
        effectsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutLeft = effectsItem.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + effectsItem.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                // effectsBar and effectsItem are bound to the same R.id.effects view, so this
                // highlights the tapped item.
                effectsBar.setBackgroundResource(R.drawable.bgstickers);
                closeLayout.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                flipItem.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                bgListScroll.setVisibility(View.GONE);

                // Hand a snapshot of the canvas to the effects screen
                canvasLayout.setDrawingCacheEnabled(true);
                // Builds the cache explicitly before reading it, then frees it with
                // destroyDrawingCache.
                canvasLayout.buildDrawingCache();
                Bitmap drawingCache = canvasLayout.getDrawingCache();
                // previewBitmap must be taken from the cache before destroyDrawingCache below,
                // because that call releases the cache.
                AppState.previewBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                runGarbageCollection();
                canvasLayout.destroyDrawingCache();
                // This screen is not finished, so the effects screen opens on top of it.
                startActivity(new Intent(ColorsView.this, EffectActivity.class));
            }
        });

        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCache(ColorsView.this);
                runGarbageCollection();

                int layoutLeft = eraseLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + eraseLayout.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                // Unlike most handlers, erase sets its own label to blue instead of white.
                eraseLabel.setTextColor(getResources().getColor(R.color.blue));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                closeLayout.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(R.drawable.bgstickers);
                flipItem.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                // Without a photo layer, the tap only changes the toolbar. With one, this screen
                // finishes, so any return here goes through a new instance rebuilt from AppState
                // in onCreate.
                if (AppState.overlayBitmap != null) {
                    startActivity(new Intent(ColorsView.this, EraseActivity.class));
                    finish();
                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                }
            }
        });

        // Opens the exit dialog. Unlike the back key, it does not reset overlayBitmap first.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                closeLayout.setBackgroundResource(R.drawable.bgstickers);
                cutLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                flipItem.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);
                clearCache(ColorsView.this);
                runGarbageCollection();

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                // Ask whether to keep the edit before leaving
                exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                // The message and its gravity are set on every opening, since the same dialog also
                // serves the back key.
                TextView message = (TextView) exitDialog.findViewById(R.id.textView);
                message.setText("Do you want to save this file?");
                message.setGravity(Gravity.CENTER);
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((Button) exitDialog.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Its returned path is ignored. The snapshot below is taken whether or not
                        // a file was written.
                        saveImage();
                        // Clearing stickerBitmap stops the next onCreate from adding the same crop
                        // bitmap again as a sticker.
                        AppState.stickerBitmap = null;
                        canvasLayout.setDrawingCacheEnabled(true);
                        canvasLayout.buildDrawingCache();
                        Bitmap drawingCache = canvasLayout.getDrawingCache();
                        AppState.overlayBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                                drawingCache.getHeight());
                        canvasLayout.destroyDrawingCache();
                        exitDialog.cancel();
                        // MainActivity.mainImage is static and must already be bound, since it is
                        // updated here before this screen finishes.
                        MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                        finish();
                        exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                    }
                });
                ((Button) exitDialog.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Discarding drops the background and crop offset and puts back the photo
                        // saved on entry.
                        AppState.mainBitmap = null;
                        AppState.cropY = 0;
                        AppState.stickerBitmap = null;
                        AppState.overlayBitmap = AppState.initialPhotoBitmap;
                        exitDialog.cancel();
                        finish();
                        exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                    }
                });
                ((Button) exitDialog.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The third button keeps the user on this screen and only restores the
                        // toolbar look.
                        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                        backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                        cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                        duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                        eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                        saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                        adjustLabel.setTextColor(getResources().getColor(R.color.white));
                        backLabel.setTextColor(getResources().getColor(R.color.white));
                        backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                        bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                        cutLabel.setTextColor(getResources().getColor(R.color.white));
                        duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                        eraseLabel.setTextColor(getResources().getColor(R.color.white));
                        effectsLabel.setTextColor(getResources().getColor(R.color.white));
                        flipLabel.setTextColor(getResources().getColor(R.color.white));
                        stickersLabel.setTextColor(getResources().getColor(R.color.white));
                        saveLabel.setTextColor(getResources().getColor(R.color.white));
                        textLabel.setTextColor(getResources().getColor(R.color.white));
                        setWallLabel.setTextColor(getResources().getColor(R.color.white));
                        exitDialog.cancel();
                    }
                });
                // Each opening attaches new listeners to the three buttons, replacing the ones set
                // by the back key or an earlier tap.
                exitDialog.show();
            }
        });

        // Saves, passes the canvas back to the main screen and finishes, with no dialog in
        // between.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutLeft = saveLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + saveLayout.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                closeLayout.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                flipItem.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(R.drawable.bgstickers);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                // The saveImage result is not checked. The canvas snapshot below becomes the new
                // overlayBitmap in either case.
                saveImage();
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache();
                Bitmap drawingCache = canvasLayout.getDrawingCache();
                AppState.overlayBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                canvasLayout.destroyDrawingCache();
                // Clearing mainBitmap means the next onCreate finds no background to show.
                AppState.mainBitmap = null;
                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                finish();
            }
        });

        cutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutLeft = cutLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + cutLayout.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                // Cut also sets its own label to blue.
                cutLabel.setTextColor(getResources().getColor(R.color.blue));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                // As with erase, this screen finishes only when the cut screen actually opens.
                if (AppState.overlayBitmap != null) {
                    startActivity(new Intent(ColorsView.this, CutActivity.class));
                    finish();
                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                }
            }
        });

        // Adds a copy of the current photo layer as a new picture sticker, or shows a toast when
        // there is no photo.
        duplicateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                int layoutLeft = duplicateLayout.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + duplicateLayout.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                closeLayout.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                flipItem.setBackgroundResource(0);
                duplicateLayout.setBackgroundResource(R.drawable.bgstickers);
                saveLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                // Add a copy of the photo as a new sticker
                Bitmap overlay = AppState.overlayBitmap;
                // The sticker is built from AppState.overlayBitmap, the same bitmap shown in the
                // photo layer.
                if (overlay != null) {
                    final StickerView2 sticker = new StickerView2(ColorsView.this);
                    sticker.setOnTouchListener(null);
                    sticker.setBitmap(overlay);
                    Log.d("mViews: " + stickerViews,
                            "mViews: " + stickerViews);
                    // Duplicates get ColorsStickerListener, while addSticker uses
                    // StickerEventListener and the pending crop bitmap uses BasicStickerListener.
                    sticker.setOperationListener(new ColorsStickerListener(ColorsView.this, sticker));
                    canvasContainer.addView(sticker, new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    // Adding to stickerViews and then calling setActiveSticker is what lets the
                    // sticker opacity bar act on this copy.
                    stickerViews.add(sticker);
                    setActiveSticker(sticker);
                    backImageView.setOnTouchListener(new DebugTransformTouchListener());
                } else {
                    Toast.makeText(ColorsView.this, "Add Photo sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Mirrors the background left to right.
        flipItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutLeft = flipItem.getLeft();
                int scrollPosition = layoutLeft - colorScroll.getWidth() / 2;
                scrollTarget = scrollPosition + flipItem.getWidth() / 2;
                colorScroll.smoothScrollTo(scrollTarget, 0);

                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                backgroundIcon.setImageDrawable(getResources().getDrawable(R.drawable.background));
                bgColorIcon.setImageDrawable(getResources().getDrawable(R.drawable.color));
                cutIcon.setImageDrawable(getResources().getDrawable(R.drawable.cut_white));
                duplicateIcon.setImageDrawable(getResources().getDrawable(R.drawable.duplicate));
                eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.earse));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.save));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));

                adjustLabel.setTextColor(getResources().getColor(R.color.white));
                backLabel.setTextColor(getResources().getColor(R.color.white));
                backgroundLabel.setTextColor(getResources().getColor(R.color.white));
                bgColorLabel.setTextColor(getResources().getColor(R.color.white));
                cutLabel.setTextColor(getResources().getColor(R.color.white));
                duplicateLabel.setTextColor(getResources().getColor(R.color.white));
                eraseLabel.setTextColor(getResources().getColor(R.color.white));
                effectsLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                saveLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));

                closeLayout.setBackgroundResource(0);
                cutLayout.setBackgroundResource(0);
                eraseLayout.setBackgroundResource(0);
                flipItem.setBackgroundResource(R.drawable.bgstickers);
                duplicateLayout.setBackgroundResource(0);
                saveLayout.setBackgroundResource(0);
                bgColorLayout.setBackgroundResource(0);
                textItem.setBackgroundResource(0);
                setWallItem.setBackgroundResource(0);
                stickersItem.setBackgroundResource(0);
                ownBackgroundsLayout.setBackgroundResource(0);
                adjustLayout.setBackgroundResource(0);
                effectListScroll.setVisibility(View.GONE);

                if(activeSticker2 != null) {
                    activeSticker2.setInEdit(false);
                }
                if(activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }

                bottomBarLayout.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                // Mirror the background image horizontally
                if (AppState.mainBitmap != null) {
                    Matrix matrix = new Matrix();
                    // A scale of −1 on x mirrors the image horizontally, so a second tap flips it
                    // back.
                    matrix.postScale(-1.0f, 1.0f);
                    // Reads the bitmap shown in backgroundView rather than mainBitmap, so that
                    // drawable must be a BitmapDrawable. After a blur, the shown bitmap is
                    // blurredBitmap, so the flipped result stored in mainBitmap carries that blur.
                    Bitmap bitmap = ((BitmapDrawable) backgroundView.getDrawable()).getBitmap();
                    // The filter flag is true, so the bitmap is filtered while being transformed.
                    AppState.mainBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    backgroundView.setImageBitmap(AppState.mainBitmap);
                }
            }
        });


            Resources r = getResources();
            // A 50 dp value is converted to pixels, and the display width read, without either
            // being used afterwards.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // A background left by another screen is shown at unit scale. It is skipped when the
            // save button or the discard choice cleared mainBitmap.
            if (AppState.mainBitmap != null) {
                Log.d("Const.background_view: " + AppState.mainBitmap.getWidth(),
                        "Const.background_view: " + AppState.mainBitmap.getHeight());


                backgroundView.setScaleX(1.0f);
                backgroundView.setScaleY(1.0f);

                backgroundView.setImageBitmap(AppState.mainBitmap);

            }



        // Each onCreate replaces the static list, so stickers counted by an older instance are no
        // longer in it.
        stickerViews = new ArrayList<>();
        stickerViews.clear();
        // Picture stickers are added as siblings of the photo layer, in its parent.
        canvasContainer = (ViewGroup) backImageView.getParent();
        AlertDialog.Builder alertAdd = new AlertDialog.Builder(this);
        // The photo layer shows AppState.overlayBitmap. The drawable reads a few lines down rely
        // on this being non-null.
        backImageView.setImageBitmap(AppState.overlayBitmap
        );

        opacitySeekBar = findViewById(R.id.opacity);
        blurSeekBar = findViewById(R.id.blur);
        imageOpacitySeekBar = findViewById(R.id.imgopacity);
        // Reads the bar's starting progress into currentProgress; the blur bar's progress read
        // just after is not stored.
        currentProgress = opacitySeekBar.getProgress();
        blurSeekBar.getProgress();


        // A non-null stickerBitmap becomes the first sticker on the canvas. Both exit-dialog buttons
        // that leave the screen set stickerBitmap to null.
        cropBitmap = AppState.stickerBitmap;

        // The pending sticker is placed once. The exit-dialog buttons that leave clear
        // AppState.stickerBitmap.
        if (cropBitmap != null) {
            final StickerView2 sticker = new StickerView2(ColorsView.this);
            sticker.setOnTouchListener(null);

            sticker.setBitmap(cropBitmap);
            Log.d("mViews: " + stickerViews,
                    "mViews: " + stickerViews);


            sticker.setOperationListener(new BasicStickerListener(this,sticker));
            canvasContainer.addView(sticker, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            stickerViews.add(sticker);
            setActiveSticker(sticker);
        }

        // The listeners are attached only after the bars are bound and any pending sticker is
        // placed.
        opacitySeekBar.setOnSeekBarChangeListener(this.stickerOpacityListener);
        imageOpacitySeekBar.setOnSeekBarChangeListener(this.imageOpacityListener);
        blurSeekBar.setOnSeekBarChangeListener(this.blurListener);
        // getDrawable is null when overlayBitmap was null, and the intrinsic size reads depend on
        // it.
        Drawable drawable = backImageView.getDrawable();
        canvasWidth = drawable.getIntrinsicHeight();
        canvasHeight = drawable.getIntrinsicWidth();

        // Scales about the origin, then moves the scaled drawable so its centre sits on the focus
        // point. With a 600 × 400 drawable, scale 1 and focus (540, 1000), canvasHeight is 600 and
        // canvasWidth is 400. The translation is 540 − 300 = 240 on x and 1000 − 200 = 800 on y.
        modifier.postScale(currentScale, currentScale);
        modifier.postTranslate(focusX - ((canvasHeight * currentScale) / 2), focusY - ((canvasWidth * currentScale) / 2));

        // Each detector gets a new instance of one of the inner listener classes.
        scaleDetector = new ScaleGestureDetector(ColorsView.this, new ScaleListener());
        moveDetector = new TouchGestureView(ColorsView.this, new MoveListener());
        layerManager = new LayerManager(ColorsView.this, new AnimationListener());
        layerController = new BitmapLayerManager(ColorsView.this, new LayerChangeHandler());

        // Binds the same ids as earlier in onCreate again, giving the same views.
        seekBarLayout = findViewById(R.id.seekbarlayout);
        scrollView2 = findViewById(R.id.horizontalScrollView2);
        scrollPanel = findViewById(R.id.horizontalScrollView3);
        scrollView4 = findViewById(R.id.horizontalScrollView4);
        // Shrinks to 90% around the view's centre over 150 ms. A repeat count of 3 with REVERSE
        // mode plays it four times (shrink, grow, shrink, grow), so a full run takes 600 ms and
        // ends at full size.
        fadeAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeAnimation.setDuration(150);
        fadeAnimation.setInterpolator(new LinearInterpolator());

        fadeAnimation.setRepeatCount(3);
        fadeAnimation.setRepeatMode(Animation.REVERSE);


    }

    // Declared without a value. No code shown here assigns it.
    public static ImageView previewIcon;
    // Created in the constructor and refilled by the stickers handler on every tap.
    public List<Object> stickerItemList;
    // The pinch zoom factor, starting at 1.0. ScaleListener keeps it between 0.1 and 10.
    public float currentScale = 1.0f;

    // Filled in onCreate with one PlaceholderHolder per entry of backgroundResIds.
    public List<Object> backgroundEntries = new ArrayList<>();


    // Starts true; only read by the log line in the stickers handler.
    public boolean isSaving = true;
    public long lastTapTime;
    // Points at the canvas drawing cache read by saveImage, not at a separate bitmap.
    public Bitmap filteredBitmap;






    public ColorsView() {
        new ArrayList<>();
        // Creating stickerItemList here means it exists before the stickers handler first clears
        // it. The other lists built in this constructor are not kept.
        this.stickerItemList = new ArrayList();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>(Arrays.asList("Hair", "Birds", "Love", "Photo Booth", "Smiley", "Women Hair"));
        // The native library loads when the activity object is built, before onCreate. A missing
        // library throws UnsatisfiedLinkError at that point. Later instances call it again, but
        // the VM loads the library only once.
        System.loadLibrary("NativeImageProcessor");
        lastTapTime = 4000L;
    }

    // Request 1 opens a camera chooser, request 2 opens a gallery chooser.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each granted request opens a chooser. Both the camera and gallery choosers are started
        // with request code 1, and onActivityResult then tells them apart by the returned data.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 1) && (Permissions.allGranted(grantResults))) {
            Uri outputFileUri = getTempImageUri();
            ArrayList intentList = new ArrayList();
            PackageManager pm = this.getPackageManager();
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Lists every activity that handles IMAGE_CAPTURE, then builds one intent per activity
            // with an explicit component, so that each one can appear as its own choice.
            List resolvedActivities = pm.queryIntentActivities(captureIntent, 0);
            Iterator iterator = resolvedActivities.iterator();
            while (iterator.hasNext()) {
                ResolveInfo res = (ResolveInfo) iterator.next();
                Intent candidate = new Intent(captureIntent);
                candidate.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                candidate.setPackage(res.activityInfo.packageName);
                // The output extra asks the camera to write to the temp file. onActivityResult
                // falls back to that file when no data URI comes back.
                if (outputFileUri != null) {
                    candidate.putExtra("output", outputFileUri);
                }
                intentList.add(candidate);
            }
            // By default the last resolved intent becomes the chooser's main intent. A
            // DocumentsActivity entry takes that place when one is found. At least one activity
            // must resolve the intent, because the last entry is read.
            captureIntent = (Intent) intentList.get(intentList.size() - 1);
            iterator = intentList.iterator();
            while (iterator.hasNext()) {
                Intent candidate = (Intent) iterator.next();
                if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    captureIntent = candidate;
                    break;
                }
            }
            // The main intent is taken out of the list so that it does not also appear among the
            // extra choices.
            intentList.remove(captureIntent);
            Intent chooser = Intent.createChooser(captureIntent, "Select source");
            // The remaining intents are offered as extra starting choices next to the main intent
            // in the chooser.
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentList.toArray(new Parcelable[intentList.size()]));
            startActivityForResult(chooser, 1);
        } else if (requestCode == 2 && Permissions.allGranted(grantResults)) {
            // The gallery intents below carry no output extra, so the URI computed here is not
            // passed on.
            this.getTempImageUri();

            ArrayList intentList = new ArrayList();
            PackageManager pm = this.getPackageManager();
            Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
            // Asks for any image type through GET_CONTENT.
            pickIntent.setType("image/*");
            List resolvedActivities = pm.queryIntentActivities(pickIntent, 0);
            Iterator iterator = resolvedActivities.iterator();

            while (iterator.hasNext()) {
                ResolveInfo res = (ResolveInfo) iterator.next();
                Intent candidate = new Intent(pickIntent);
                candidate.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                candidate.setPackage(res.activityInfo.packageName);
                intentList.add(candidate);
            }

            // As in the camera branch, the last entry is the default and DocumentsActivity is
            // preferred. At least one activity must handle GET_CONTENT for images.
            pickIntent = (Intent) intentList.get(intentList.size() - 1);
            iterator = intentList.iterator();

            while (iterator.hasNext()) {
                Intent candidate = (Intent) iterator.next();
                if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                    pickIntent = candidate;
                    break;
                }
            }

            intentList.remove(pickIntent);
            Intent chooser = Intent.createChooser(pickIntent, "Select source");
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentList.toArray(new Parcelable[intentList.size()]));
            // Uses the same result code as the camera chooser, so onActivityResult handles both
            // through the same path.
            this.startActivityForResult(chooser, 1);
        }

    }



    public final void addTextSticker() {


        System.out.println("textview sticker");



        // The edit dialog is shown at once. The text layer it edits is created 100 ms later in the
        // posted runnable.
        final TextEditDialog dialog = new TextEditDialog(this);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // A Handler created with no arguments runs the runnable on the thread that created it,
        // which here is the main thread handling the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {

                final TextLayerAlt textLayer =  new TextLayerAlt(ColorsView.this);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                textLayer.setControlsVisibility(false);
                // When a text layer reports an edit, the previous text layer loses edit mode and
                // controls, and this layer becomes activeSticker.
                textLayer.setOperationListener(new ControlledStickerView.OperationListener() {
                    @Override
                    public void onEdit(ControlledStickerView layer) {
                        if (activeSticker != null) {
                            activeSticker.setInEdit(false);
                            activeSticker.setControlsVisibility(false);
                        }
                        activeSticker = layer;
                    }

                });


                // The dialog gets the new layer before its text and styles are set, so the
                // dialog's fields apply to this layer.
                dialog.stickerView = textLayer;
                // The static string read from ControlledStickerView decides the style. A match
                // with the dialog's default text gives an empty field and a red bubble in
                // fonts/font12.ttf. Any other value gives 40 sp black input text and hides the
                // keyboard.
                String str =  ControlledStickerView.getmStr();

                if (dialog.defaultText.equals(str))
                {
                    final TextEditDialog editDialog = dialog;

                    editDialog.inputText.setText("");
                    editDialog.inputText.setTextSize(24.0F);
                    editDialog.inputText.setTextColor(Color.BLACK);
                    editDialog.inputText.setHintTextColor(Color.BLACK);


                    editDialog.inputText.getPaint().setShader(null);


                    editDialog.bubbleTextView.setText("");
                    editDialog.bubbleTextView.setTextSize(50.0F);
                    editDialog.bubbleTextView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                    editDialog.bubbleTextView.getPaint().setShader(null);

                    editDialog.bubbleTextView.setTextColor(Color.RED);
                    editDialog.bubbleTextView.setHintTextColor(Color.RED);
                    Context dialogContext = dialog.getContext();
                    // createFromAsset throws if the font file is missing from the assets.
                    Typeface font2 = Typeface.createFromAsset(dialogContext.getAssets(), "fonts/font12.ttf");
                    editDialog.bubbleTextView.setTypeface(font2);
                }
                else {
                    final TextEditDialog editDialog = dialog;
                    editDialog.inputText.setTextSize(40.0F);
                    editDialog.inputText.setTextColor(Color.BLACK);
                    editDialog.inputText.setHintTextColor(Color.BLACK);


                    editDialog.inputText.getPaint().setShader(null); // Removes gradient
                    editDialog.inputText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                    InputMethodManager imm = (InputMethodManager)editDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editDialog.inputText.getWindowToken(), 0);
                }

                // TextEditHandler receives the layer, so edits confirmed in the dialog go to this
                // layer.
                dialog.editCallback = new TextEditHandler(textLayer);

                // Text layers go into canvasLayout2, while picture stickers go into
                // canvasContainer.
                ColorsView.canvasLayout2.addView(textLayer);

                // Any picture or text sticker being edited loses edit mode before the new layer
                // becomes the only one in edit mode with controls shown.
                if (activeSticker2 != null) activeSticker2.setInEdit(false);
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                    activeSticker.setControlsVisibility(false);
                }
                activeSticker = textLayer;
                textLayer.setInEdit(true);
                activeSticker.setControlsVisibility(true);

            }
        }, 100);
    }

    public void clearCache(Context context) {
        try {
            // Deletes the whole cache directory, the directory itself included. Any exception is
            // swallowed, so a failure leaves the cache partly cleared and gives no sign.
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }

    // Deletes children first and then the directory, returning true only if every delete
    // succeeded. It stops at the first failure and leaves the rest in place, and a null argument
    // or a path that does not exist returns false. For example, dir holding a.txt and sub/b.txt
    // deletes a.txt, b.txt and sub in list order, then dir.
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (String child : children) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success)
                    return false;
            }
            return fileOrDirectory.delete();
        } else {
            if (fileOrDirectory != null && fileOrDirectory.isFile())
                return fileOrDirectory.delete();
            return false;
        }
    }

    // Requests finalization and a collection. Both are hints that the runtime may ignore.
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    // Points at the file named " img.jpg", as written, in the external cache directory, through
    // this app's FileProvider authority. It returns null when the external cache is not available.
    public final Uri getTempImageUri() {
        File dir = getExternalCacheDir();
        return (dir != null ? FileProvider.getUriForFile(this, "telmelia.bikephotoframe.photoeditor2018", new File(dir.getPath(), " img.jpg")) : null);
    }


    // Writes the canvas as a JPEG under Pictures on external storage and also inserts it into
    // MediaStore. It returns the file path, or null when the folder cannot be made.
    public String saveImage() {
        canvasLayout.setDrawingCacheEnabled(true);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_PICTURES);
        if(!file.exists()){
            if(!file.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // File names follow the pattern IMG_yyyyMMdd_HHmmss.jpg, so two saves in the same second
        // write to the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File mediaFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg" );
        Log.e("PATH",mediaFile.getAbsolutePath());
        canvasLayout.setDrawingCacheEnabled(true);

        // The cache bitmap itself is used for both the MediaStore insert and the file write below.
        filteredBitmap = canvasLayout.getDrawingCache();

        try {
            // MediaStore gets its own copy of the image through insertImage, apart from the JPEG
            // file written next.
            MediaStore.Images.Media.insertImage(getContentResolver(), filteredBitmap, "IMG_" + Calendar.getInstance().getTime(), null);

            FileOutputStream outStream = new FileOutputStream(mediaFile);
            try {
                // Quality 100 is the highest JPEG quality. The drawing cache is turned off only
                // after the compress call has read it.
                filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                canvasLayout.setDrawingCacheEnabled(false);

                outStream.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                outStream.close();
            }
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        }
        // When writing failed, null is returned, as when the folder cannot be made.
        return   mediaFile.getAbsolutePath();
    }

    // Turns off edit mode on the previous picture sticker and on any text layer, then puts only
    // the new picture sticker into edit mode. activeSticker keeps pointing at its old text layer.
    public final void setActiveSticker(StickerView2 newSticker) {
        if (activeSticker2 != null) activeSticker2.setInEdit(false);
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
            activeSticker.setControlsVisibility(false);
        }
        activeSticker2 = newSticker;
        newSticker.setInEdit(true);
    }


    // Back never closes the screen directly, because the superclass is not called. Only the exit
    // dialog's save and discard buttons call finish.
    @Override
    public void onBackPressed() {
        ViewHelper.applyColorsViewDrawable(this, R.drawable.adjust, adjustIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.back, backIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.background, backgroundIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.color, bgColorIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.cut_white, cutIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.duplicate, duplicateIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.earse, eraseIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.effect_white, effectsIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.flip, flipIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.smile, stickersIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.save, saveIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.text, textIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.setwall, setWallIcon);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, adjustLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, backLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, backgroundLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, bgColorLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, cutLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, duplicateLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, eraseLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, effectsLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, flipLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, stickersLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, saveLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, textLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, setWallLabel);
        // overlayBitmap is reset to initialPhotoBitmap before the dialog opens. Choosing the third
        // button keeps this reset, since that button only restores the toolbar.
        AppState.overlayBitmap = AppState.initialPhotoBitmap;
        bottomBarLayout.setVisibility(View.GONE);
        seekBarLayout.setVisibility(View.GONE);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        TextView exitText = exitDialog.findViewById(R.id.textView);
        exitText.setText("Do you want to save this file?");
        exitText.setGravity(Gravity.CENTER);
        // Sets the exit dialog window's colour through ViewHelper, with 0 as the colour.
        ViewHelper.setWindowColor(0, exitDialog.getWindow());
        // Same steps as the close item's save button: save, clear the pending sticker, snapshot
        // the canvas into overlayBitmap, update the main screen, finish.
        exitDialog.findViewById(R.id.button).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                saveImage();
                AppState.stickerBitmap = null;
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache();
                Bitmap screenShot = canvasLayout.getDrawingCache();
                AppState.overlayBitmap = Bitmap.createBitmap(screenShot, 0, 0, screenShot.getWidth(), screenShot.getHeight());
                canvasLayout.destroyDrawingCache();
                exitDialog.cancel();
                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                finish();
                exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            }
        });
        // Same as the close item's discard button: clears mainBitmap, cropY and stickerBitmap and
        // restores the entry photo before finishing.
        exitDialog.findViewById(R.id.button1).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                // Discarding clears mainBitmap and cropY but leaves activeTextDialog as it is.
                AppState.mainBitmap = null;
                AppState.cropY = 0;
                int previousCropX = AppState.activeTextDialog;
                AppState.stickerBitmap = null;
                AppState.overlayBitmap = AppState.initialPhotoBitmap;
                Objects.requireNonNull(ColorsView.this).exitDialog.cancel();
                exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                ColorsView.this.finish();
            }
        });
        // Only restores the toolbar look and closes the dialog.
        exitDialog.findViewById(R.id.button2).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.adjust, adjustIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.back, backIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.background, backgroundIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.color, bgColorIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.cut_white, cutIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.duplicate, duplicateIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.earse, eraseIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.effect_white, effectsIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.flip, flipIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.smile, stickersIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.save, saveIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.text, textIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.setwall, setWallIcon);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, adjustLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, backLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, backgroundLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, bgColorLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, cutLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, duplicateLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, eraseLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, effectsLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, flipLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, stickersLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, saveLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, textLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, setWallLabel);
                exitDialog.cancel();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int currentOrientation = configuration.orientation;
        // Only landscape recomputes the focus point; a change back to portrait leaves it as it is.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = getWindowManager().getDefaultDisplay();
            // With a landscape display of 2400 × 1080, focusX = 1080 / 2 = 540 and focusY = 2400 /
            // 2.4 = 1000. These are the values the portrait setup gives on the same device.
            focusX = display.getHeight() / 2f;
            focusY = display.getWidth() / 2.4f;
            Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a collection after the activity is torn down. This is a hint only.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after the superclass call discards the saved view and fragment state. A
        // recreated screen therefore builds everything again from AppState.
        outState.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so other handling of the view still runs.
        return false;
    }

    // Empty. Every click is handled by the listeners set in onCreate.
    @Override
    public void onClick(View view) {
    }

}
