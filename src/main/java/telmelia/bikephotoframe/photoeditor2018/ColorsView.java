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
import app.photo.editor.AppState;
import app.ads.BitmapLayerManager;
import app.ads.ImageTouchListener;
import app.ads.LayerManager;
import app.ads.StickerEventListener;
import app.ads.TouchGestureView;
import app.gallery.adapters.ColorsGalleryAdapter;
import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.StickerView2;
import app.photo.editor.tools.EditorTools;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor screen that lays stickers over a back image and blurs the main bitmap into the
 * background. Many views are static, so the seek-bar listeners and addSticker reach them through
 * the class rather than an instance.
 */
public class ColorsView extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    public class AnimationListener extends LayerManager.RotateGestureListener {
        private AnimationListener() {
        }
    }

    public class LayerChangeHandler extends BitmapLayerManager.FlingGestureListener {
        private LayerChangeHandler() {
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scale factors multiply, so a pinch always compounds on the previous scale. For
            // example, 8.0 times a factor of 1.5 gives 12.0, which is then clamped to 10.0.
            currentScale *= detector.getScaleFactor();
            // This keeps the scale within 0.1 to 10.0, so repeated pinches can neither collapse
            // the image to nothing nor grow it without limit.
            currentScale = Math.max(0.1f, Math.min(currentScale, 10.0f));
            return true;
        }
    }

    public static ScrollView toolScroll;
    public static int screenHeight;
    public static int scrollTarget;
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
    public static RelativeLayout topBarLayout;
    public static RelativeLayout bottomToolsLayout;
    public static ControlledStickerView activeSticker;
    public static SeekBar opacitySeekBar;
    public static SeekBar imageOpacitySeekBar;
    public static HorizontalScrollView bgListScroll;
    public static SeekBar blurSeekBar;
    public static boolean noBackground;
    public static FrameLayout canvasLayout2;
    public static StickerView2 activeSticker2;
    public static ArrayList<View> mViews;
    public static ImageView backgroundView;
    public static ImageView backImageView;
    public static int[] backgroundResIds = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4,
            R.drawable.v5, R.drawable.v6, R.drawable.v7, R.drawable.v8, R.drawable.v9, R.drawable.v10,
            R.drawable.v11, R.drawable.v12, R.drawable.v13, R.drawable.v14, R.drawable.v15, R.drawable.v16,
            R.drawable.v17, R.drawable.v18, R.drawable.v19, R.drawable.v20, R.drawable.v21, R.drawable.v22,
            R.drawable.v23};
    public static int[] stickerDrawables = {R.drawable.stick01, R.drawable.stick02, R.drawable.stick03,
            R.drawable.stick04, R.drawable.stick05, R.drawable.stick06, R.drawable.stick07, R.drawable.stick08,
            R.drawable.stick09, R.drawable.stick10, R.drawable.stick11, R.drawable.stick12, R.drawable.stick13,
            R.drawable.stick14, R.drawable.stick15, R.drawable.stick16, R.drawable.stick17, R.drawable.stick18,
            R.drawable.stick19, R.drawable.stick20};
    public LinearLayout stickersLayout;
    public LinearLayout textLayout;
    public LinearLayout backgroundLayout;
    public int canvasWidth;
    public int canvasHeight;
    public TouchGestureView moveDetector;
    public BitmapLayerManager layerController;
    public ScaleGestureDetector scaleDetector;
    public LayerManager layerManager;
    public Animation slideAnimation;
    public Bitmap originalBitmap;
    public WallpaperManager wallpaperManager;
    public Dialog stickerDialog;
    public Bitmap backgroundBitmap;
    public RecyclerView filterRecycler;
    public ColorsGalleryAdapter editorState;
    public List<Object> stickerList;
    public LinearLayout seekBarLayout;
    public RecyclerView secondaryRecycler;
    public LinearLayout bottomBarLayout;
    public int selectedIndex;
    public LinearLayout cropPanel;
    public Bitmap shareBitmap;
    public EditorTools editorTools;
    public HorizontalScrollView colorScroll;
    public LinearLayout optionsPanel;
    public LinearLayout bottomPanel;
    public LinearLayout canvasLayout;
    public ViewGroup canvasContainer;
    public int opacityProgress;
    public Dialog optionsDialog;
    public LinearLayout adjustLayout;
    public Bitmap blurredBitmap;
    public LinearLayout saveLayout;
    public LinearLayout flipLayout;
    public CountDownTimer autoSaveTimer;
    public LinearLayout eraseLayout;
    public LinearLayout cutLayout;
    public HorizontalScrollView frameScroll;
    public LinearLayout duplicateLayout;
    public int selectedStickerIndex = -1;
    public int[] stickerIds = {R.drawable.stick01, R.drawable.stick02, R.drawable.stick03,
            R.drawable.stick04, R.drawable.stick05, R.drawable.stick06, R.drawable.stick07, R.drawable.stick08,
            R.drawable.stick09, R.drawable.stick10, R.drawable.stick11, R.drawable.stick12, R.drawable.stick13,
            R.drawable.stick14, R.drawable.stick15, R.drawable.stick16, R.drawable.stick17, R.drawable.stick18,
            R.drawable.stick19, R.drawable.stick20};
    public String[] stickerLabels = {"1", "2", "3", "4", "5", "6", "7", "View.GONE", "9", "10", "1", "2", "3", "4", "5", "6", "7",
            "View.GONE", "9", "10", "1", "2", "3", "4", "5", "6", "7", "View.GONE", "9", "10"};

    // Changes the transparency of the active sticker.
    public SeekBar.OnSeekBarChangeListener stickerOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser) {
            ColorsView.this.opacityProgress = ColorsView.opacitySeekBar.getProgress();
            // The bar runs backwards: progress 0 means fully opaque. With a max of 100, a progress
            // of 25 gives an alpha of 0.75.
            float alpha = 1.0F - (float) ColorsView.this.opacityProgress / ColorsView.opacitySeekBar.getMax();
            // With no stickers placed, the bar is pushed back to 0 so it cannot show a
            // transparency that applies to nothing.
            if (ColorsView.mViews.size() == 0) {
                ColorsView.opacitySeekBar.setProgress(0);
            } else if (alpha != 0.0F) {
                System.out.println("alpha" + alpha);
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
            // The toast fires only on release, so dragging over an empty canvas gives one message,
            // not one per step.
            if (ColorsView.mViews.size() == 0) {
                ColorsView.opacitySeekBar.setProgress(0);
                Toast.makeText(ColorsView.this, "Add Stickers", 0).show();
            }
        }
    };

    // Changes the transparency of the back image.
    public SeekBar.OnSeekBarChangeListener imageOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser) {
            ColorsView.this.opacityProgress = ColorsView.imageOpacitySeekBar.getProgress();
            // This uses the same inverted mapping as the sticker bar. At full progress the alpha
            // would be 0, which is skipped, so the back image always stays visible.
            float alpha = 1.0F - (float) ColorsView.this.opacityProgress / ColorsView.imageOpacitySeekBar.getMax();
            System.out.println("alpha" + alpha);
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
            // Without a background there is nothing to blur, so the bar is held at 0 instead of
            // producing a blurred bitmap.
            boolean missing = ColorsView.noBackground;
            if (!missing) {
                if (AppState.mainBitmap != null) {
                    // This runs on every progress step, so each step builds a fresh RenderScript
                    // context and a full-size bitmap. The previous blurred bitmap is simply
                    // replaced.
                    int progress = ColorsView.blurSeekBar.getProgress();
                    ColorsView view = ColorsView.this;
                    Bitmap source = AppState.mainBitmap;
                    // A progress of 0 becomes 0.1 (the lightest blur) and a progress of 40 becomes
                    // 25.
                    float radius = progress;
                    // ScriptIntrinsicBlur only accepts radii in (0, 25]
                    if (radius <= 0.0F) {
                        radius = 0.1F;
                    } else if (radius > 25.0F) {
                        radius = 25.0F;
                    }
                    // The output matches the source's width and height, and ARGB_8888 has 4 bytes
                    // per pixel to match the U8_4 element used by the blur.
                    Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    RenderScript script = RenderScript.create(view);
                    Allocation input = Allocation.createFromBitmap(script, source);
                    Allocation output = Allocation.createFromBitmap(script, bitmap);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                    blur.setInput(input);
                    blur.setRadius(radius);
                    blur.forEach(output);
                    // The result must be copied back from the output allocation before the context
                    // is destroyed, otherwise the bitmap stays blank.
                    output.copyTo(bitmap);
                    // The context is destroyed after every call, so none of the allocations or the
                    // script can be reused on the next step.
                    script.destroy();
                    view.blurredBitmap = bitmap;
                    Log.e("seek......", "" + progress);
                    ColorsView.backgroundView.setImageBitmap(ColorsView.this.blurredBitmap);
                }
            } else if (missing) {
                // noBackground is always true on this branch.
                ColorsView.blurSeekBar.setProgress(0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onStopTrackingTouch(SeekBar bar) {
            if (ColorsView.noBackground) {
                ColorsView.blurSeekBar.setProgress(0);
                Toast.makeText(ColorsView.this, "Add Background", 0).show();
            }
        }
    };
    public int selectedBackgroundIndex = -1;
    public int imageAlpha = 255;
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    public Matrix matrix = new Matrix();
    public List<Object> itemModels;
    public float pivotX;
    public float currentScale;
    public List<Object> redoList;
    public boolean saveImage;
    public long lastTapTime;

    // Places a new sticker with the given drawable on the canvas and makes it the active one.
    public static void addSticker(ColorsView view, int resId) {
        // Each call creates a new sticker view; it never reuses an existing one.
        StickerView2 sticker = new StickerView2(view);
        sticker.setOnTouchListener(null);
        BitmapFactory.decodeResource(view.getResources(), resId);
        sticker.setImageResource(resId);
        Log.d("mViews: " + mViews, "mViews: " + mViews);
        sticker.setOperationListener(new StickerEventListener(view, sticker));
        // With -1 for both width and height (MATCH_PARENT), the sticker view fills the container.
        view.canvasContainer.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        // Registering the sticker in mViews is what lets the opacity bar act. While mViews is
        // empty, the bar resets to 0.
        mViews.add(sticker);
        view.setActiveTextSticker(sticker);
        backImageView.setOnTouchListener(new ImageTouchListener());
        // Resetting to 0 shows the new sticker at full opacity instead of inheriting the last
        // sticker's setting.
        opacitySeekBar.setProgress(0);
        // stickerDialog must already exist here, because addSticker closes it after placing the
        // sticker.
        view.stickerDialog.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Camera is the default. A result with no data or no URI is treated as a camera
            // capture and read from the temporary URI.
            boolean isCamera = true;
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                // When a URI is present, only this exact action counts as a camera capture. A null
                // action means the image came from a picker.
                isCamera = action == null ? false : action.equals("bikephotoframe.media.action.IMAGE_CAPTURE");
            }
            // data.getData() is reached only when isCamera is false, and that only happens after
            // data and its URI were checked to be non-null.
            Uri capturedImageUri = isCamera ? getTempImageUri() : data.getData();
            // and now crop the picked image
            System.out.println("Croping");
            AppState.cropUri = capturedImageUri;
            // Setting aspectX and aspectY to 1 asks BgCrop for a square crop.
            AppState.aspectY = 1;
            AppState.aspectX = 1;
            startActivity(new Intent(this, BgCrop.class));
        }
    }
}
