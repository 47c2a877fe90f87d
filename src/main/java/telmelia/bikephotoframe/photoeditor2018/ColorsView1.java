/*
 * An editing screen that layers a background photo, a frame overlay, stickers and text inside one
 * layout, then renders that layout to a bitmap to save it, set it as wallpaper, send it to the
 * effects screen or hand it back. Images come in through shared AppState fields: overlayBitmap
 * holds the background, frameBitmap the overlay and stickerBitmap a sticker to restore. The result
 * leaves the same way, and MainActivity.mainImage is updated directly before finish(). Most
 * bottom-menu items first reset every icon and label, highlight themselves, deselect the active
 * sticker and text layer, and then run their own action. Camera and gallery picks return through
 * onActivityResult, which passes the image URI on to BgCrop.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import app.ads.AppState;
import app.ads.BitmapLayerManager;
import app.ads.ColorsHolder;
import app.ads.EditLayerListener;
import app.ads.TransformTouchListener;
import app.ads.LayerManager;
import app.ads.ResetClickListener;
import app.ads.SimpleLayerListener;
import app.ads.TouchGestureView;
import app.gallery.adapters.ColorsGalleryAdapter;
import app.editor.listeners.ControlledLayer;
import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.StickerView2;
import app.editor.listeners.TextEditorDialog;
import app.editor.listeners.TextLayer;
import app.editor.model.ItemPosition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import app.helpers.Permissions;

public class ColorsView1 extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener
{

    /**
     * Container that showTextSticker adds new text layers to. Like the other static view fields,
     * it is overwritten by each new instance's onCreate.
     */
    public static FrameLayout canvasLayout;
    /**
     * Frame overlay view. It shows AppState.frameBitmap, both after a crop round-trip and in the
     * frame check near the end of onCreate.
     */
    public static ImageView effectImage;

    /**
     * The sticker currently in edit mode. Every path in this class that assigns a new one first
     * turns edit mode off on the previous one, so at most one of them shows its edit state.
     */
    public static StickerView2 activeSticker;

    /**
     * Background photo view. It is filled from AppState.overlayBitmap in onCreate, mirrored by the
     * flip item, faded by the image-opacity bar, and gets a fresh TransformTouchListener whenever
     * a sticker or photo is added.
     */
    public static ImageView backImage;

    public int maxAlpha = 255;
    public float rotationAngle = 0.0F;
    /**
     * Multiplied by each pinch step in ScaleListener and kept within 0.1 to 10. onCreate reads it
     * once, at its start value 1, to build imageMatrix.
     */
    public float scaleFactor = 1.0F;
    public static TextView flipLabel, backLabel, framesLabel, addPhotoLabel, adjustLabel,
            setWallLabel, stickersLabel, textLabel, effectsLabel;
    public static ImageView backIcon, framesIcon, addPhotoIcon, effectsIcon, adjustIcon,
            setWallIcon, stickersIcon, textIcon, flipIcon;

    /**
     * The point the background image is centred on when imageMatrix is built. onCreate sets it
     * from the display size, and onConfigurationChanged resets it in landscape.
     */
    public float focusX = 0;
    public float focusY = 0;

    /**
     * Scroll offset computed by the last menu tap and passed to smoothScrollTo; every tap
     * recomputes it from scratch.
     */
    public int scrollTarget;
    public static HorizontalScrollView backgroundList;
    public HorizontalScrollView menuScroll;

    public int imageWidth, imageHeight;
    /**
     * Built once in onCreate: it scales by scaleFactor, then translates so an imageWidth x
     * imageHeight image has its centre at (focusX, focusY).
     */
    public Matrix imageMatrix = new Matrix();

    public static LinearLayout effects;
    public LinearLayout close, save, flip, own, text, background, setWall, stickers, adjust;
    public static LinearLayout effectsPanel;

    public static RelativeLayout seekbarlayout, seekbarlayout1;

    public ViewGroup canvasParent;

    public static ControlledLayer activeText;

    public static SeekBar opacity, imgopacity;
    public int seekProgress;

    public ScaleGestureDetector scaleGestureDetector;
    public TouchGestureView moveDetector;
    public LayerManager rotateDetector;
    public BitmapLayerManager flingDetector;

    public static ScrollView horizontalScrollView3;
    /**
     * savedBitmap and wallpaperBitmap hold the view's own drawing-cache bitmap, not a copy, so
     * they are only valid while caching on firstLinl stays enabled. initialBitmap is the sticker
     * image restored from AppState.stickerBitmap.
     */
    public Bitmap savedBitmap, initialBitmap, wallpaperBitmap;
    public WallpaperManager myWallpaperManager;
    /**
     * dialogSticker is rebuilt on every stickers tap and closed by addSticker. dialogExit is built
     * once in onCreate and reused by the close item and the back key. dialogCamera is rebuilt on
     * every add-photo tap.
     */
    public Dialog dialogSticker, dialogExit, dialogCamera;

    public LinearLayout firstLinl;

    /**
     * Pixel size of the default display, read once in onCreate; rotation does not update these.
     */
    public static int screenheight, screenwidth;

    /**
     * Every sticker view added to the canvas. The opacity bar uses only its size, to tell whether
     * any sticker exists. onCreate replaces it with a new list, so each instance starts empty.
     */
    public static ArrayList<View> mViews;

    public Animation anim;
    public CountDownTimer timer;

    /**
     * The 20 stickers offered in the picker, in display order. Index k here pairs with index k of
     * mStickerNames when the stickers item builds its list.
     */
    public int[] mStickersDrawableIds = {
            R.drawable.stick01,
            R.drawable.stick02,
            R.drawable.stick03,
            R.drawable.stick04,
            R.drawable.stick05,
            R.drawable.stick06,
            R.drawable.stick07,
            R.drawable.stick08,
            R.drawable.stick09,
            R.drawable.stick10,
            R.drawable.stick11,
            R.drawable.stick12,
            R.drawable.stick13,
            R.drawable.stick14,
            R.drawable.stick15,
            R.drawable.stick16,
            R.drawable.stick17,
            R.drawable.stick18,
            R.drawable.stick19,
            R.drawable.stick20};
    public List<Object> temp;
    /**
     * Thirty labels, repeating every ten entries. The stickers loop is bounded by the 20 drawable
     * ids, so only indices 0 to 19 are read.
     */
    public String[] mStickerNames = {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10","1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10","1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10"


    };

    /**
     * Rebuilt from empty on each stickers tap, so repeated taps never pile up duplicate entries.
     */
    public List<Object> mStickerItemList = new ArrayList<>();
    /**
     * Static copy of the same 20 ids in the same order, readable without an activity instance.
     */
    public static int[] mStickersDrawableIds1 = {

            R.drawable.stick01,
            R.drawable.stick02,
            R.drawable.stick03,
            R.drawable.stick04,
            R.drawable.stick05,
            R.drawable.stick06,
            R.drawable.stick07,
            R.drawable.stick08,
            R.drawable.stick09,
            R.drawable.stick10,
            R.drawable.stick11,
            R.drawable.stick12,
            R.drawable.stick13,
            R.drawable.stick14,
            R.drawable.stick15,
            R.drawable.stick16,
            R.drawable.stick17,
            R.drawable.stick18,
            R.drawable.stick19,
            R.drawable.stick20};



    public RecyclerView mRecyclerView, mSecondaryRecyclerView;
    public ColorsGalleryAdapter mAdapter;
    /**
     * Holds the last ItemPosition the stickers loop built; after a full pass that is the entry for
     * index 19.
     */
    public ItemPosition mSelectedStickerItem;

    public boolean isStarted = true;
    public long timeout = 4000L;

    public ColorsView1() {
        new ArrayList<>(Arrays.asList("Hair", "Birds", "Love", "Photo Booth", "Smiley", "Women Hair"));
    }


    /**
     * Puts a resource sticker on the canvas and makes it the one being edited. It assumes onCreate
     * has run, since it uses canvasParent, mViews, backImage and opacity. It also assumes
     * dialogSticker exists, which means the stickers item has been tapped at least once, because
     * it cancels that dialog at the end.
     */
    public static void addSticker(ColorsView1 activity, int resId) {

        final StickerView2 view1 = new StickerView2(activity);
        // With no outside touch listener, touches reach the sticker view's own touch handling.
        view1.setOnTouchListener(null);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                resId);


        view1.setImageResource(resId);
        Log.d("mViews: "+mViews,"mViews: "+mViews);
        // Resource stickers report their operations to EditLayerListener; the sticker restored in
        // onCreate uses SimpleLayerListener instead.
        view1.setOperationListener(new EditLayerListener(activity,view1));
        // MATCH_PARENT on both axes makes the sticker view span all of canvasParent, and the
        // sticker is drawn inside that area.
        activity.canvasParent.addView(view1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


        // The view is added to mViews and made active before the seek bar reset below, and that
        // order matters; see the note on setProgress.
        mViews.add(view1);
        if(activeSticker!=null) activeSticker.setInEdit(false);
        activeSticker = view1;
        activeSticker.setInEdit(true);

        // Replaces the background's touch listener with a new instance, so gesture state held by
        // the previous one is dropped.
        backImage.setOnTouchListener(new TransformTouchListener());

        // If the bar was not at 0, this fires opacityListener. By then mViews is non-empty and
        // activeSticker is the new view, so the new view gets alpha 1. For example, with the bar
        // at 50 of 100, the old sticker keeps 0.5, the new one gets 1.0, and the bar then reads 0.
        opacity.setProgress(0);
        activity.dialogSticker.cancel();

    }

    /**
     * Builds a URI for one fixed file in the external cache directory. Each capture overwrites the
     * last one, and onActivityResult can rebuild the same URI without storing it.
     * getExternalCacheDir returns null when external storage is not available, and then this
     * returns null. getUriForFile throws IllegalArgumentException unless the authority matches a
     * FileProvider declared for the app.
     */
    public final Uri createImageUri() {
        File cameraImageDir = getExternalCacheDir();
        if (cameraImageDir != null) {
            File outputImagePath = new File(cameraImageDir.getPath(), " img.jpg");
            return FileProvider.getUriForFile(this, "telmelia.bikephotoframe.photoeditor2018", outputImagePath);
        }
        return null;
    }


    /**
     * Ignores requestCode, because the camera and the gallery are both started with code 1 and are
     * told apart by the returned intent. A non-OK result, such as a cancel, returns before
     * AppState is touched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        boolean camera;

        // A capture started with EXTRA_OUTPUT can come back with no data URI, so a missing intent
        // or URI counts as a capture. A returned URI counts as a capture only when the intent's
        // action is ACTION_IMAGE_CAPTURE; otherwise it is the gallery pick.
        if (data == null || data.getData() == null) {
            camera = true;
        } else {
            String action = data.getAction();
            camera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        Uri inputUri;
        if (camera) {
            // Points at the same fixed file the camera app was told to write. It can be null if
            // the external cache directory is gone.
            inputUri = createImageUri();
        } else {
            inputUri = data.getData();
        }


        System.out.println("Croping");

        // These shared fields are set before startActivity so that BgCrop finds them when it
        // starts. This activity is not finished and stays underneath.
        AppState.imageUri = inputUri;
        AppState.cropCaller = 1;
        AppState.cropToMainBitmap = 1;
        startActivity(new Intent(ColorsView1.this, BgCrop.class));
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start1);

        // The banner container lives in the activity layout; the native ad below goes into a
        // container inside the exit dialog's own layout.
        ViewGroup  adaptiveContainer = findViewById(R.id.adaptive_banner);
        Admob_Native AdsManager = new Admob_Native(ColorsView1.this);
        AdsManager.loadAdaptiveBanner(adaptiveContainer);

        // Built once per creation. The close item and the back key later only rebind its three
        // buttons and show it again.
        dialogExit = new Dialog(this);
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExit.setContentView(R.layout.exit);
        ViewGroup   nativeAdContainer = dialogExit.findViewById(R.id.native_container);
        AdsManager=new Admob_Native(ColorsView1.this);
        AdsManager.loadNativeAd(nativeAdContainer);


        // clearCache empties getCacheDir, the internal cache, on every creation. The external
        // cache file used by createImageUri is in a different directory and is not affected.
        forceGc();
        clearCache(this);

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Example: a 1080 x 1920 portrait screen gives screenwidth 1080 and screenheight 1920.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenwidth = dm.widthPixels;
        screenheight = dm.heightPixels;
        Log.d("mVoolwidth" + screenwidth, "mVoolheight" + screenheight);


        temp = new ArrayList<>();

        new ArrayList<>();
        new ArrayList<>();
        ScrollView scrollView2, scrollView4;

        Display display = getWindowManager().getDefaultDisplay();


        // With 1080 x 1920 this gives focusX 540 and focusY 1920 / 2.4 = 800, which sits a little
        // above the vertical middle.
        focusX  = screenwidth / 2.0f;
        focusY  = screenheight / 2.4f;


        Log.d("mFocusX:value: " + focusX, "mFocusX: mFocusY " + focusY);

        firstLinl = findViewById(R.id.first);
        seekbarlayout = findViewById(R.id.seekbarlayout);
        canvasLayout = findViewById(R.id.vg_canvas);
        seekbarlayout1 = (RelativeLayout) findViewById(R.id.seekbarlayout1);
        scrollView2 = findViewById(R.id.horizontalScrollView2);
        horizontalScrollView3 = (ScrollView) findViewById(R.id.horizontalScrollView3);
        scrollView4 = findViewById(R.id.horizontalScrollView4);
        adjust = (LinearLayout) findViewById(R.id.adjust);
        effectsPanel=(LinearLayout)findViewById(R.id.fEffects);

        menuScroll=(HorizontalScrollView)findViewById(R.id.startmenu);

        effectImage = (ImageView) findViewById(R.id.iv_effect_img);
        effects = (LinearLayout) findViewById(R.id.fEffects);

        backIcon = (ImageView)findViewById(R.id.fBackIV);
        framesIcon = (ImageView)findViewById(R.id.fFramesIV);
        adjustIcon = (ImageView)findViewById(R.id.fAdjustIV);
        effectsIcon = (ImageView)findViewById(R.id.fEffectsIV);
        flipIcon = (ImageView)findViewById(R.id.fFlipIV);
        addPhotoIcon = (ImageView)findViewById(R.id.fAddPhotoIV);
        setWallIcon = (ImageView)findViewById(R.id.fsetwalIV);
        stickersIcon = (ImageView)findViewById(R.id.fStickersIV);
        textIcon = (ImageView)findViewById(R.id.fTextIV);

        backLabel = (TextView)findViewById(R.id.fBackTV);
        framesLabel = (TextView)findViewById(R.id.fFramesTV);
        adjustLabel = (TextView)findViewById(R.id.fAdjustTV);
        effectsLabel = (TextView)findViewById(R.id.fEffectsTV);
        flipLabel = (TextView)findViewById(R.id.fFlipTV);
        addPhotoLabel = (TextView)findViewById(R.id.fAddPhotoTV);
        setWallLabel = (TextView)findViewById(R.id.fsetwalTV);
        stickersLabel = (TextView)findViewById(R.id.fStickersTV);
        textLabel = (TextView)findViewById(R.id.fTextTV);


        // returnedFromCrop makes the thumbnail apply once: it is shown and returnedFromCrop reset to 0, so
        // later creations skip this branch. The thumbnail check further down still reapplies the
        // bitmap if it is non-null.
        if (AppState.returnedFromCrop == 1) {
            effectImage.setImageBitmap(AppState.frameBitmap);
            AppState.returnedFromCrop = 0;
        }

        flip = (LinearLayout) findViewById(R.id.flip);
        save = (LinearLayout) findViewById(R.id.save);
        close = (LinearLayout) findViewById(R.id.close);
        own = (LinearLayout) findViewById(R.id.own);
        text = (LinearLayout) findViewById(R.id.text);
        setWall = (LinearLayout) findViewById(R.id.setwal);
        stickers = (LinearLayout) findViewById(R.id.stickers);
        LinearLayout seek = (LinearLayout) findViewById(R.id.seek);

        background = (LinearLayout) findViewById(R.id.backgroundsOwn);
        backgroundList = (HorizontalScrollView) findViewById(R.id.bglist);


        backImage = (ImageView) findViewById(R.id.iv_back_img);


        // Tapping the root layout only turns edit mode and controls off. activeSticker and
        // activeText keep their references, so the opacity bar still acts on the last sticker.
        firstLinl.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if(activeSticker!=null) activeSticker.setInEdit(false);

                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }
            }
        });

        // Set again later in onCreate and on each sticker or photo add; each call replaces the
        // previous listener.
        backImage.setOnTouchListener(new TransformTouchListener());


        final LinearLayout l1 = (LinearLayout) findViewById(R.id.st1);
        final LinearLayout l2 = (LinearLayout) findViewById(R.id.st2);
        final LinearLayout l3 = (LinearLayout) findViewById(R.id.st3);


        // Wallpaper item: after the shared menu reset, it asks for confirmation and then installs
        // a snapshot of the whole composition as the system wallpaper.
        setWall.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Center the tapped item in the menu scroller
                int xtrans = setWall.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                // Worked example: with scrollX 0, a 1080-wide menu and an item 120 wide at left
                // 600, the result is (0 + 540 - 600) / 2 + 60 = 30. Every menu handler below
                // repeats this same arithmetic with its own item.
                scrollTarget = ((scrollleft-xtrans)/2)+(setWall.getWidth()/2);

                menuScroll.smoothScrollTo(scrollTarget, 0);

                // Every icon gets back its default drawable and every label turns white, which
                // clears whichever item was highlighted before. The same block repeats in the
                // other handlers and dialog buttons.
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));


                // Background 0 removes the highlight; only the tapped item receives bgstickers.
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);
                effectsPanel.setBackgroundResource(0);
                setWall.setBackgroundResource(R.drawable.bgstickers);
                text.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);


                if(activeSticker!=null)activeSticker.setInEdit(false);

                // Both seek bar panels are hidden. Only the adjust item shows one again.
                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ColorsView1.this);
                alertDialogBuilder.setMessage("Do you want to set this image as wallpaper");

                alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {

                        // Admob_Interstitial receives an intent for this same activity with
                        // FLAG_ACTIVITY_REORDER_TO_FRONT. The wallpaper steps below run straight
                        // after this call returns, in the same click handler.
                        Admob_Interstitial Ads=new Admob_Interstitial(ColorsView1.this);
                        Ads.showInterstitial(new Intent(ColorsView1.this,ColorsView1.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),false);

                        if (wallpaperBitmap != null) {
                            wallpaperBitmap = null;
                        }
                        // Get the current displayed bitmap from the custom surface
                        firstLinl.setDrawingCacheEnabled(true);
                        // getDrawingCache returns the cache bitmap itself, which stays valid only
                        // while caching is on. For that reason caching is turned off only after
                        // setBitmap, in both the success and the failure branch.
                        wallpaperBitmap = firstLinl.getDrawingCache();
                        new BitmapDrawable(wallpaperBitmap);

                        if (myWallpaperManager != null) {
                            myWallpaperManager = null;
                        }

                        // Set wallpaper
                        myWallpaperManager = WallpaperManager.getInstance(ColorsView1.this);
                        myWallpaperManager.setWallpaperOffsetSteps(1, 1);
                        // Asks for a wallpaper exactly the size of the snapshot, so its pixel size
                        // matches what was rendered.
                        myWallpaperManager.suggestDesiredDimensions(
                                wallpaperBitmap.getWidth(),
                                wallpaperBitmap.getHeight());

                        try {
                            myWallpaperManager.setBitmap(wallpaperBitmap);
                            firstLinl.setDrawingCacheEnabled(false);
                            Toast.makeText(ColorsView1.this, "Setwall Done", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            firstLinl.setDrawingCacheEnabled(false);
                            Toast.makeText(ColorsView1.this, "Setwall failed", Toast.LENGTH_SHORT).show();
                        }
                        // The Yes path resets icons and labels again after the work, just as the
                        // No path does.
                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                        framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                        addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                        backLabel.setTextColor(getResources().getColor(R.color.white));
                        framesLabel.setTextColor(getResources().getColor(R.color.white));
                        addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                        flipLabel.setTextColor(getResources().getColor(R.color.white));
                        stickersLabel.setTextColor(getResources().getColor(R.color.white));
                        setWallLabel.setTextColor(getResources().getColor(R.color.white));
                        textLabel .setTextColor(getResources().getColor(R.color.white));
                        adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                        effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                    }

                });


                // No only resets the menu look and closes the dialog; nothing is rendered.
                alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {


                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                        framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                        addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                        backLabel.setTextColor(getResources().getColor(R.color.white));
                        framesLabel.setTextColor(getResources().getColor(R.color.white));
                        addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                        flipLabel.setTextColor(getResources().getColor(R.color.white));
                        stickersLabel.setTextColor(getResources().getColor(R.color.white));
                        setWallLabel.setTextColor(getResources().getColor(R.color.white));
                        textLabel .setTextColor(getResources().getColor(R.color.white));
                        adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                        effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                        dialog.dismiss();

                    }
                });
                AlertDialog alertDialog=alertDialogBuilder.create();
                alertDialog.show();

            }
        });


        // Text item: after the shared reset, it clears the cache and opens the text editor.
        // showTextSticker attaches the new layer about 100 ms later.
        text.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);
                effectsPanel.setBackgroundResource(0);

                text.setBackgroundResource(R.drawable.bgstickers);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);


                // The same cache wipe and collection request as onCreate, repeated on each tap of
                // this item.
                clearCache(ColorsView1.this);
                forceGc();

                int xtrans = text.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(text.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);



                if(activeSticker!=null) {
                    activeSticker.setInEdit(false);

                }

                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }
                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);
                // The text layer is created and attached inside showTextSticker's delayed
                // runnable, not here.
                showTextSticker();

            }
        });


        // Stickers item: it rebuilds the 20-entry item list, then opens a full-screen picker
        // dialog whose grid taps go to ColorsHolder.
        stickers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                effectsPanel.setBackgroundResource(0);
                stickers.setBackgroundResource(R.drawable.bgstickers);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);


                clearCache(ColorsView1.this);
                forceGc();

                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);
                backgroundList.setVisibility(View.GONE);
                int xtrans = stickers.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(stickers.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);

                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


                Log.d("start: "+isStarted ,"start:; "+temp.size());

                // The list is created at declaration, so it is always non-null here; clearing it
                // is what keeps each tap at exactly 20 entries.
                if(mStickerItemList != null)
                    mStickerItemList.clear();

                for(int k=0;k<mStickersDrawableIds.length;k++)
                {
                    String name=mStickerNames[k];
                    int id=mStickersDrawableIds[k];
                    // size gets the same drawable id as id, so each ItemPosition is built as
                    // (index, name, id, id). For k = 0 that is (0, "1", stick01, stick01).
                    int size=mStickersDrawableIds[k];
                    Log.d("contdada "+k,"k:asasas "+ id);
                    mSelectedStickerItem=new ItemPosition(k,name,id,size);
                    mStickerItemList.add(mSelectedStickerItem);

                }

                // The raw List alias points at the same mStickerItemList object that is handed to
                // the adapter.
                final List listType=mStickerItemList;

                    // A new dialog is built on every tap; the field then refers to the newest one,
                    // which addSticker cancels.
                    dialogSticker = new Dialog(ColorsView1.this,R.style.dialog_style);
                    dialogSticker.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogSticker.setContentView(R.layout.recycle);
                    ViewGroup  adaptiveContainer1 = findViewById(R.id.adaptive_banner);
                    Admob_Native AdsManager1 = new Admob_Native(ColorsView1.this);
                    AdsManager1.loadAdaptiveBanner(adaptiveContainer1);

                // setLayout after setContentView stretches the window to full screen, and the
                // transparent drawable removes the default window frame.
                dialogSticker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                dialogSticker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                // The picker closes on back or on a touch outside, as well as from addSticker.
                dialogSticker.setCancelable(true);
                dialogSticker.setCanceledOnTouchOutside(true);
                dialogSticker.show();

                    TextView mTitle=(TextView)dialogSticker.findViewById(R.id.txtTitle);
                    mTitle.setText("Stickers");

                    LinearLayout mBack=(LinearLayout)dialogSticker.findViewById(R.id.imgBack);
                    mBack.setOnClickListener(new ResetClickListener(ColorsView1.this));

                    mRecyclerView=(RecyclerView)dialogSticker.findViewById(R.id.recycler_view);
                    mSecondaryRecyclerView=dialogSticker.findViewById(R.id.recycler_view1);

                    // Only the primary grid is used. The secondary one is INVISIBLE rather than
                    // GONE, so it still takes up its layout space.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mSecondaryRecyclerView.setVisibility(View.INVISIBLE);

                    // Recycle view initialization
                    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                    // A two-column vertical staggered grid. setHasFixedSize tells RecyclerView
                    // that the adapter's contents do not change the view's size.
                    mRecyclerView.setHasFixedSize(true);
                    mAdapter = new ColorsGalleryAdapter(ColorsView1.this, listType);
                    mRecyclerView.setAdapter(mAdapter);

                    // The listener is assigned after the adapter is attached; grid item taps are
                    // reported to ColorsHolder, built with this activity.
                    mAdapter.listener = new ColorsHolder(ColorsView1.this);

                    dialogSticker.show();

            }
        });


        // Effects item: after the shared reset, it hands a full-size copy of the composition to
        // EffectActivity2 through AppState.previewBitmap. This activity is not finished.
        effects.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                int xtrans = effects.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(effects.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);


                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                effectsPanel.setBackgroundResource(R.drawable.bgstickers);
                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);


                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);

                // The composed view is copied into `AppState.previewBitmap` before the effects
                // screen opens. The copy is made before destroyDrawingCache releases the cache
                // buffer.
                firstLinl.setDrawingCacheEnabled(true);
                firstLinl.buildDrawingCache();
                Bitmap bitmap = firstLinl.getDrawingCache();
                AppState.previewBitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                // The collection request falls between the copy and the release of the cache; the
                // copy stays reachable through AppState.previewBitmap.
                forceGc();
               firstLinl.destroyDrawingCache();

                Intent mainIntent1 = new Intent(ColorsView1.this, EffectActivity2.class);
                ColorsView1.this.startActivity(mainIntent1);

            }
        });

        // Adjust item: after the shared reset, it toggles seekbarlayout1 and hides the other
        // panels.
        adjust.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                int xtrans = adjust.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(adjust.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);

                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(R.drawable.bgstickers);

                clearCache(ColorsView1.this);
                forceGc();



                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


                seekbarlayout.setVisibility(View.GONE);
                backgroundList.setVisibility(View.GONE);

                // Toggle: the first tap shows the panel and a second tap hides it. Tapping any
                // other menu item also hides it.
                if(seekbarlayout1.getVisibility()==View.VISIBLE) seekbarlayout1.setVisibility(View.GONE);
                else  seekbarlayout1.setVisibility(View.VISIBLE);



            }
        });

        // Background item: after the shared reset, it sets two AppState flags and opens
        // inneroffbgActivity with a zoom transition.
        background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                int xtrans = background.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(background.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);


                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(R.drawable.bgstickers);
                adjust.setBackgroundResource(0);

                clearCache(ColorsView1.this);
                forceGc();



                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);


                // Set before startActivity so the next screen reads them when it starts; their
                // meaning is defined by that screen.
                AppState.pickerFromFrameEditor=1;
                AppState.activeTextDialog=0;
                startActivity(new Intent(ColorsView1.this,inneroffbgActivity.class));
               overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

            }
        });

        // Close item: it highlights itself, turns only the back label blue, and opens the shared
        // exit dialog with Yes, No and Cancel.
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                // This is the only place where a label is set to blue; every other reset sets all
                // labels to white.
                backLabel.setTextColor(getResources().getColor(R.color.blue));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(R.drawable.bgstickers);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);

                clearCache(ColorsView1.this);
                forceGc();



                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);


                // The window animation, message and background are applied again on every open;
                // the dialog's content view was set once in onCreate.
                dialogExit.getWindow().setWindowAnimations(R.style.DialogAnimation);

                TextView txt=(TextView)dialogExit.findViewById(R.id.textView);
                txt.setText("Do you want to save this file?");
                txt.setGravity(Gravity.CENTER);

                dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Button yes=(Button)dialogExit.findViewById(R.id.button);

                // setOnClickListener replaces the earlier handler, so rebinding on each open
                // leaves exactly one handler per button.
                yes.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Clearing stickerBitmap means the next creation of this screen restores
                        // no sticker, because initialBitmap will be null. The copy made next
                        // becomes overlayBitmap, so the whole composition shows up as the
                        // background the next time the screen opens.
                        AppState.stickerBitmap =null;
                        firstLinl.setDrawingCacheEnabled(true);
                        firstLinl.buildDrawingCache();
                        Bitmap bitmap = firstLinl.getDrawingCache();
                        // The bitmap is copied before destroyDrawingCache releases the cache it
                        // came from.
                        bitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        AppState.overlayBitmap=bitmap;
                        firstLinl.destroyDrawingCache();


                        dialogExit.cancel();
                        // MainActivity.mainImage is a static view reference and is updated
                        // directly, before finish().
                        MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                        finish();
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                    }
                });

                Button no=(Button)dialogExit.findViewById(R.id.button1);

                no.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No drops the frame, the crop offset and the sticker, and leaves
                        // overlayBitmap unchanged. Nothing is rendered.
                        AppState.frameBitmap =null;
                        AppState.cropY=0;
                        AppState.stickerBitmap =null;

                        dialogExit.cancel();
                        finish();
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);


                    }
                });

                Button cancel=(Button)dialogExit.findViewById(R.id.button2);


                // Cancel only restores the menu look, including the back label that the close item
                // turned blue, and closes the dialog.
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                        framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                        addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                        backLabel.setTextColor(getResources().getColor(R.color.white));
                        framesLabel.setTextColor(getResources().getColor(R.color.white));
                        addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                        flipLabel.setTextColor(getResources().getColor(R.color.white));
                        stickersLabel.setTextColor(getResources().getColor(R.color.white));
                        setWallLabel.setTextColor(getResources().getColor(R.color.white));
                        textLabel.setTextColor(getResources().getColor(R.color.white));
                        adjustLabel.setTextColor(getResources().getColor(R.color.white));
                        effectsLabel.setTextColor(getResources().getColor(R.color.white));
                        dialogExit.cancel();

                    }



                });

                dialogExit.show();

            }
        });

        // Save item: it writes the composition to a JPEG file and to the media store, then returns
        // it to MainActivity the same way the exit dialog's Yes does. Unlike the other items it
        // does not reset icons or labels.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int xtrans = save.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(save.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);

                forceGc();

                clearCache(ColorsView1.this);

                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(0);
                save.setBackgroundResource(R.drawable.bgstickers);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);

                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }

                firstLinl.setDrawingCacheEnabled(true);
                // The Pictures directory under the external storage root. If it is missing and
                // mkdirs fails, only a log line is written, but the snapshot below still goes back
                // to MainActivity and the screen still finishes.
                File picturesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        Environment.DIRECTORY_PICTURES);
                if (!picturesDir.exists() && !picturesDir.mkdirs()) {
                    Log.d("MyCameraApp", "failed to create directory");
                } else {
                    // The file name is IMG_ followed by the current time in yyyyMMdd_HHmmss form,
                    // so saves made in different seconds do not collide.
                    File imageFile = new File(picturesDir.getPath() + File.separator + "IMG_"
                            + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                    Log.e("PATH", imageFile.getAbsolutePath());
                    firstLinl.setDrawingCacheEnabled(true);
                    savedBitmap = firstLinl.getDrawingCache();
                    try {
                        // Two copies are made: one added to the media store with a title built
                        // from IMG_ and Date.toString(), and one JPEG at quality 100 written to
                        // the file above.
                        MediaStore.Images.Media.insertImage(getContentResolver(), savedBitmap,
                                "IMG_" + Calendar.getInstance().getTime(), null);
                        FileOutputStream stream = new FileOutputStream(imageFile);
                        savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        // Caching is turned off right after compress, which has already encoded
                        // the bitmap, and before the stream is flushed and closed.
                        firstLinl.setDrawingCacheEnabled(false);
                        stream.flush();
                        stream.close();
                    } catch (FileNotFoundException e) {
                        Log.e("GREC", e.getMessage(), e);
                    } catch (IOException e) {
                        Log.e("GREC", e.getMessage(), e);
                    }
                    imageFile.getAbsolutePath();
                }

                // A second, separate snapshot is copied for overlayBitmap. frameBitmap is cleared
                // but stickerBitmap is not, and the screen finishes with the default transition.
                firstLinl.setDrawingCacheEnabled(true);
                firstLinl.buildDrawingCache();
                Bitmap bitmap = firstLinl.getDrawingCache();
                AppState.overlayBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                firstLinl.destroyDrawingCache();
                AppState.frameBitmap = null;
                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                finish();

            }
        });

        // Add-photo item: after the shared reset, it builds a new chooser dialog with a camera
        // button and a gallery button, each checking permissions first.
        own.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                int xtrans = own.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(own.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);

                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(0);
                flip.setBackgroundResource(0);
                own.setBackgroundResource(R.drawable.bgstickers);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);

                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


               dialogCamera = new Dialog(ColorsView1.this);
                dialogCamera.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogCamera.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogCamera.setContentView(R.layout.getphoto);
                dialogCamera.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ImageView camera=(ImageView)dialogCamera.findViewById(R.id.camera);

                camera.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                        addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                        // Each chooser button replaces the background's touch listener with a
                        // fresh one.
                        backImage.setOnTouchListener(new TransformTouchListener());

                        // Without both permissions the system prompt is raised, and its grant
                        // resumes the capture (code 1) or the gallery pick (code 2).
                        if (!hasPermissions())
                        {
                            ActivityCompat.requestPermissions(ColorsView1.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    1);
                        }
                        else if (Build.VERSION.SDK_INT >= 23 &&
                                (ContextCompat.checkSelfPermission(ColorsView1.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(ColorsView1.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                        {
                            ActivityCompat.requestPermissions(ColorsView1.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    1);
                        }
                        else
                        {
                            // The chooser closes only on this granted path. The capture writes to
                            // the fixed cache file from createImageUri and returns with request
                            // code 1.
                            dialogCamera.cancel();
                            Uri imageUri = createImageUri();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, 1);
                        }
                    }


                });

                ImageView gallery = (ImageView)dialogCamera.findViewById(R.id.gallery);


                gallery.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v)
                    {

                        addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                        addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                        backImage.setOnTouchListener(new TransformTouchListener());

                        if (!hasPermissions())
                        {
                            ActivityCompat.requestPermissions(ColorsView1.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    2);
                        }
                        else if (Build.VERSION.SDK_INT >= 23 &&
                                (ContextCompat.checkSelfPermission(ColorsView1.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(ColorsView1.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                        {
                            ActivityCompat.requestPermissions(ColorsView1.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    2);
                        }
                        else
                        {
                            dialogCamera.cancel();
                            // The gallery pick also uses request code 1; onActivityResult tells it
                            // apart from a capture by the returned data URI. When permission is
                            // still missing, the chooser stays open.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 1);

                        }
                    }
                });

                dialogCamera.show();

            }
        });

        // Flip item: after the shared reset, it mirrors the background horizontally when a
        // background bitmap has been handed in.
        flip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                int xtrans = flip.getLeft();
                int scrollleft = menuScroll.getScrollX();
                int padding=(menuScroll.getWidth()/2);
                scrollleft=scrollleft+padding;
                scrollTarget = ((scrollleft-xtrans)/2)+(flip.getWidth()/2);
                menuScroll.smoothScrollTo(scrollTarget, 0);


                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));

                close.setBackgroundResource(0);
                flip.setBackgroundResource(R.drawable.bgstickers);
                own.setBackgroundResource(0);
                save.setBackgroundResource(0);

                text.setBackgroundResource(0);
                setWall.setBackgroundResource(0);
                stickers.setBackgroundResource(0);
                background.setBackgroundResource(0);
                adjust.setBackgroundResource(0);

                if(activeSticker!=null) activeSticker.setInEdit(false);



                if(activeText!=null)
                {
                    activeText.setInEdit(false);
                    activeText.setControlsVisibility(false);
                }


                seekbarlayout1.setVisibility(View.GONE);
                seekbarlayout.setVisibility(View.GONE);

                // The check is on AppState.overlayBitmap, while the pixels come from backImage's
                // drawable. The cast assumes that drawable is a BitmapDrawable, as set by
                // setImageBitmap in onCreate or by an earlier flip.
                if(AppState.overlayBitmap !=null)
                {
                    // Mirror the background image horizontally
                    Matrix matrix = new Matrix();
                    // Scaling x by -1 mirrors around x = 0. createBitmap with a matrix shifts the
                    // mapped bounds back to the origin, so the result keeps the source's width and
                    // height.
                    matrix.postScale(-1f, 1f);

                    BitmapDrawable drawable = (BitmapDrawable) backImage.getDrawable();
                    Bitmap source = drawable.getBitmap();
                    Bitmap bitmap = Bitmap.createBitmap(source,0,0,source.getWidth(),source.getHeight(),matrix,true);
                    // The mirrored bitmap becomes the source for the next flip and for the next
                    // creation of this screen, so flipping twice returns the original orientation.
                    AppState.overlayBitmap = bitmap ;
                    backImage.setImageBitmap(bitmap);

                }



            }
        });

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The frame overlay is reapplied at scale 1 on both axes whenever a frame bitmap is
        // present.
        if(AppState.frameBitmap !=null)
        {
            Log.d("Const.frames_view: "+ AppState.frameBitmap.getWidth(),"Const.frames_view: "+ AppState.frameBitmap.getHeight());
            effectImage.setScaleX (1f);
            effectImage.setScaleY(1f);
            effectImage.setImageBitmap(AppState.frameBitmap);

        }
        // activeSticker starts as a StickerView2 that is never added to the canvas, so it is
        // non-null before any real sticker exists.
        activeSticker = new StickerView2(ColorsView1.this);
        mViews = new ArrayList<>();
        mViews.clear();

        // Stickers are added to backImage's parent. Text layers go into canvasLayout instead.
        canvasParent = (ViewGroup) backImage.getParent();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        backImage.setImageBitmap(AppState.overlayBitmap);

        backImage.setOnTouchListener(new TransformTouchListener());

        opacity = (SeekBar) findViewById(R.id.opacity);
        imgopacity = (SeekBar) findViewById(R.id.imgopacity);
        seekProgress = opacity.getProgress();

        // Restores a sticker passed in through AppState.stickerBitmap. It is drawn from a bitmap
        // rather than a resource, uses SimpleLayerListener, and becomes the active sticker in edit
        // mode.
        initialBitmap = AppState.stickerBitmap;
        if (initialBitmap != null)
        {
            StickerView2 view1 = new StickerView2(ColorsView1.this);
            view1.setOnTouchListener(null);
            view1.setBitmap(initialBitmap);
            Log.d("mViews: "+mViews,"mViews: "+mViews);
            view1.setOperationListener(new SimpleLayerListener(ColorsView1.this, view1));
            canvasParent.addView(view1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            mViews.add(view1);

            if(activeSticker!=null)activeSticker.setInEdit(false);

            activeSticker = view1;
            activeSticker.setInEdit(true);
        }

        // The listeners are attached only after the restore; nothing above changes either bar's
        // progress.
        opacity.setOnSeekBarChangeListener(opacityListener);

        imgopacity.setOnSeekBarChangeListener(imageOpacityListener);

        Drawable bitmapDrawable = backImage.getDrawable();
        imageHeight =  bitmapDrawable.getIntrinsicHeight();
        imageWidth = bitmapDrawable.getIntrinsicWidth();

        imageMatrix.postScale(scaleFactor, scaleFactor);
        // Worked example: a 600 x 800 image with focus (540, 800) and scale 1 is translated by
        // (540 - 300, 800 - 400) = (240, 400).
        imageMatrix.postTranslate(focusX - imageWidth * scaleFactor / 2f, focusY - imageHeight * scaleFactor/ 2f);

        // Each gesture helper is built with one of the listener classes below; ScaleListener is
        // the one that changes state, through scaleFactor.
        scaleGestureDetector = new ScaleGestureDetector(ColorsView1.this, new ScaleListener());
        rotateDetector = new LayerManager(ColorsView1.this, new RotateListener());
        moveDetector = new TouchGestureView(ColorsView1.this, new MoveListener());
        flingDetector = new BitmapLayerManager(ColorsView1.this, new FlingListener());

        // These repeat lookups from earlier in onCreate with the same ids and return the same
        // views.
        seekbarlayout = (RelativeLayout) findViewById(R.id.seekbarlayout);

        scrollView2 = findViewById(R.id.horizontalScrollView2);
        horizontalScrollView3 = (ScrollView) findViewById(R.id.horizontalScrollView3);
        scrollView4 = findViewById(R.id.horizontalScrollView4);

        // A pulse around the view's centre: 1 to 0.9 in 150 ms, then three reversed repeats. That
        // makes four passes, 600 ms in all, ending back at scale 1 because the last pass runs 0.9
        // to 1.
        anim = new ScaleAnimation(1f, 0.9f, 1f,0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(150);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(3);
        anim.setRepeatMode(ScaleAnimation.REVERSE);


    }


    /**
     * Folds each pinch step into scaleFactor and clamps it. For example, 8 x 1.5 = 12 is clamped
     * to 10, and 0.2 x 0.4 = 0.08 is raised to 0.1. Returning true tells the detector the step was
     * used, so the next factor is measured from the current span.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector)
        {
          scaleFactor *= scaleGestureDetector.getScaleFactor();
            scaleFactor  = Math.max(0.1f, Math.min(scaleFactor, 10.0f));
            return true;
        }
    }

    /**
     * Adds nothing; all behaviour comes from LayerManager.RotateGestureListener.
     */
    public class RotateListener extends LayerManager.RotateGestureListener
    {
    }


    /**
     * Adds nothing; all behaviour comes from TouchGestureView.NoOpGestureListener.
     */
    public class MoveListener extends TouchGestureView.NoOpGestureListener
    {
    }

    /**
     * True only when both storage read and camera are granted, and it is checked fresh on each
     * chooser tap. Either one missing sends the user to the system prompt.
     */
    public final boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(ColorsView1.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ColorsView1.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Code 1 came from the camera button and code 2 from the gallery button. When
     * Permissions.allGranted accepts the results, the matching launch is repeated, both with
     * activity request code 1. Otherwise nothing happens, and the chooser dialog, which was not
     * cancelled on this path, stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (Permissions.allGranted(grantResults)) {
                    Uri imageUri = createImageUri();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 1);
                }
                break;
            case 2:
                if (Permissions.allGranted(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
                break;
        }

    }

    /**
     * Adds nothing; all behaviour comes from BitmapLayerManager.FlingGestureListener.
     */
    public class FlingListener extends BitmapLayerManager.FlingGestureListener
    {

    }


    /**
     * Opens the text editor dialog full screen, then after about 100 ms creates a TextLayer, links
     * it to the dialog as the item being edited, attaches it to canvasLayout and makes it the
     * active text layer.
     */
    public final void showTextSticker() {
        System.out.println("textview sticker");
        final TextEditorDialog textEditorDialog = new TextEditorDialog(this);

        this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        textEditorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent drawable removes the default dialog frame. Like the sticker picker, the
        // editor closes on back or on a touch outside.
        textEditorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        textEditorDialog.setCancelable(true);
        textEditorDialog.setCanceledOnTouchOutside(true);
        textEditorDialog.show();
        // new Handler() is bound to the calling thread's looper, which is the main thread here.
        // The runnable therefore runs on the UI thread after show() has returned.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                final TextLayer controlledLayer = new TextLayer(ColorsView1.this);
                controlledLayer.setControlsVisibility(false);
                // When a layer reports an edit, the previous active text layer loses edit mode and
                // controls before the reference moves to the new one. The cast assumes the
                // reporting layer is a ControlledLayer.
                controlledLayer.setOperationListener(new ControlledLayer.OverlayOperationListener() {
                    @Override
                    public void onEdit(ControlledStickerView layer) {
                        if (activeText != null) {
                            activeText.setInEdit(false);
                            activeText.setControlsVisibility(false);
                        }
                        activeText = (ControlledLayer) layer;
                    }

                });

                textEditorDialog.textItem = controlledLayer;
                // Compares the dialog's emptyText with the shared static
                // ControlledLayer.getmStr(). On a match, both fields are reset to blank: a 24 sp
                // black input and a 50 sp red preview in the font12 asset. Otherwise the input is
                // set to 40 sp and the soft keyboard is hidden.
                if (textEditorDialog.emptyText.equals(ControlledLayer.getmStr())) {
                    textEditorDialog.inputField.setText("");
                    textEditorDialog.inputField.setTextSize(24);
                    textEditorDialog.inputField.setTextColor(Color.BLACK);
                    textEditorDialog.inputField.setHintTextColor(Color.BLACK);
                    textEditorDialog.inputField.getPaint().setShader(null);

                    textEditorDialog.previewText.setText("");
                    textEditorDialog.previewText.setTextSize(50);
                    textEditorDialog.previewText.setShadowLayer(0, 0, 0, 0);
                    textEditorDialog.previewText.getPaint().setShader(null);
                    textEditorDialog.previewText.setTextColor(Color.RED);
                    textEditorDialog.previewText.setHintTextColor(Color.RED);
                    textEditorDialog.previewText.setTypeface(Typeface.createFromAsset(textEditorDialog.getContext().getAssets(), "fonts/font12.ttf"));
                } else {
                    textEditorDialog.inputField.setTextSize(40);
                    textEditorDialog.inputField.setTextColor(Color.BLACK);
                    textEditorDialog.inputField.setHintTextColor(Color.BLACK);
                    textEditorDialog.inputField.getPaint().setShader(null);
                    textEditorDialog.inputField.setShadowLayer(0, 0, 0, 0);
                    InputMethodManager lManager = (InputMethodManager) textEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.hideSoftInputFromWindow(
                            textEditorDialog.inputField.getWindowToken(), 0);
                }
                // The callback stores the layer through TextDoneCallback's constructor, and both
                // of its methods are empty here.
                textEditorDialog.listener = new LayerClickListener.TextDoneCallback(controlledLayer) {
                    @Override
                    public void onTextCloseButtonClick() {

                    }

                    @Override
                    public void onTextDoneClick(ControlledLayer item) {

                    }
                };

                // The layer joins the canvas right away, before any text is confirmed. It is made
                // the active text layer with its controls visible, and the current sticker leaves
                // edit mode.
                canvasLayout.addView(controlledLayer);

                if (activeSticker != null) activeSticker.setInEdit(false);
                activeText = controlledLayer;
                controlledLayer.setInEdit(true);
                activeText.setControlsVisibility(true);
            }
        };
        handler.postDelayed(r, 100);
    }


    /**
     * Deletes the app's internal cache directory together with everything in it. Any exception is
     * swallowed, so a failed delete quietly leaves the remaining files in place.
     */
    public void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth first: for cache/a/b.txt it deletes b.txt, then a, then cache itself. The first failed
     * delete returns false at once and leaves later siblings untouched. A path that is neither a
     * directory nor a file, for example one that does not exist, returns false.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Runs pending finalizers and then makes two collection requests; the runtime may ignore both
     * requests.
     */
    public void forceGc() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * Does not call super, so the back key never closes the screen by itself. It shows the same
     * exit dialog as the close item, and only its Yes and No buttons finish the activity.
     */
    @Override
    public void onBackPressed()
    {

        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
        framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
        addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
        stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
        setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
        adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
        effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

        backLabel.setTextColor(getResources().getColor(R.color.white));
        framesLabel.setTextColor(getResources().getColor(R.color.white));
        addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
        flipLabel.setTextColor(getResources().getColor(R.color.white));
        stickersLabel.setTextColor(getResources().getColor(R.color.white));
        setWallLabel.setTextColor(getResources().getColor(R.color.white));
        textLabel .setTextColor(getResources().getColor(R.color.white));
        adjustLabel  .setTextColor(getResources().getColor(R.color.white));
        effectsLabel  .setTextColor(getResources().getColor(R.color.white));


        seekbarlayout1.setVisibility(View.GONE);
        seekbarlayout.setVisibility(View.GONE);

        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        dialogExit.getWindow().setWindowAnimations(R.style.DialogAnimation);



        TextView txt=(TextView)dialogExit.findViewById(R.id.textView);
        txt.setText("Do you want to save this file?");
        txt.setGravity(Gravity.CENTER);
        dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Same as the close item's Yes: it drops the sticker hand-off, copies the composition into
        // overlayBitmap, pushes it to MainActivity and finishes.
        Button yes=(Button)dialogExit.findViewById(R.id.button);
        yes.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v) {

                AppState.stickerBitmap =null;
                firstLinl.setDrawingCacheEnabled(true);
                firstLinl.buildDrawingCache();
                Bitmap bitmap = firstLinl.getDrawingCache();
                bitmap =  Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                AppState.overlayBitmap=bitmap;
                firstLinl.destroyDrawingCache();

                dialogExit.cancel();
                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                finish();
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

            }
        });

        Button no=(Button)dialogExit.findViewById(R.id.button1);

        // Same as the close item's No: it clears the frame, crop offset and sticker without
        // rendering, then finishes.
        no.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppState.frameBitmap =null;
                AppState.cropY=0;


                AppState.stickerBitmap =null;

                dialogExit.cancel();
                finish();

                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

            }


        });

        Button cancel=(Button)dialogExit.findViewById(R.id.button2);
        // Restores the default look and closes the dialog; the screen stays open.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.back));
                framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.frame1));
                addPhotoIcon.setImageDrawable(getResources().getDrawable(R.drawable.photo));
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.flip));
                stickersIcon.setImageDrawable(getResources().getDrawable(R.drawable.smile));
                setWallIcon.setImageDrawable(getResources().getDrawable(R.drawable.setwall));
                textIcon.setImageDrawable(getResources().getDrawable(R.drawable.text));
                adjustIcon.setImageDrawable(getResources().getDrawable(R.drawable.adjust));
                effectsIcon.setImageDrawable(getResources().getDrawable(R.drawable.effect_white));

                backLabel.setTextColor(getResources().getColor(R.color.white));
                framesLabel.setTextColor(getResources().getColor(R.color.white));
                addPhotoLabel.setTextColor(getResources().getColor(R.color.white));
                flipLabel.setTextColor(getResources().getColor(R.color.white));
                stickersLabel.setTextColor(getResources().getColor(R.color.white));
                setWallLabel.setTextColor(getResources().getColor(R.color.white));
                textLabel .setTextColor(getResources().getColor(R.color.white));
                adjustLabel  .setTextColor(getResources().getColor(R.color.white));
                effectsLabel  .setTextColor(getResources().getColor(R.color.white));


                dialogExit.cancel();

            }



        });


        dialogExit.show();
    }


    /**
     * Returning false leaves the event unconsumed, so any view using this listener still gets its
     * own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * In landscape, the display's height and width swap roles in the focus formula. A 1920 x 1080
     * landscape display gives focusX 540 and focusY 800, the same point as 1080 x 1920 in
     * portrait. Portrait changes nothing, and imageMatrix is not rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                Display display = getWindowManager().getDefaultDisplay();

                focusX  = display.getHeight() / 2.0f;
                focusY  =  display.getWidth() / 2.4f;

                Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape "+focusY);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                break;
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // A collection request after the activity is torn down.
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onSaveInstanceState(Bundle outstate)
    {
        super.onSaveInstanceState(outstate);
        // Clearing after super throws away everything super saved, view hierarchy state included.
        // A recreated instance therefore rebuilds only from AppState in onCreate.
        outstate.clear();
    }



    /**
     * Fades the active sticker: alpha = 1 - progress / max, so with max 100 a progress of 25 gives
     * 0.75. With no stickers it forces the bar back to 0; that call re-enters this method once
     * with progress 0, while the list is still empty.
     */
    public SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener()
    {


        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser)
        {
            seekProgress = opacity.getProgress();
            float alpha=1.0f- (float)seekProgress / (float)opacity.getMax() ;


            if (mViews.size() == 0)
            {
                opacity.setProgress(0);

            }
            else
            {
                // At progress equal to max, alpha is 0 and this is skipped, so the sticker keeps
                // its last alpha. For example, it stays at 0.01 if the bar was at 99 of 100 just
                // before.
                if(alpha!=0.0)
                {
                    System.out.println("alpha" + alpha);
                    activeSticker.setAlpha(alpha);
                    System.out.println("aaa" + activeSticker.getAlpha());

                }

            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar bar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar)
        {

            // Releasing the bar with no stickers snaps it to 0 and shows a hint toast.
            if (mViews.size() == 0)
            {
                opacity.setProgress(0);
                Toast.makeText(ColorsView1.this, "Add Stickers", Toast.LENGTH_SHORT).show();


            }
        }


    };


    /**
     * Fades the background with the same formula, 1 - progress / max. It has no empty check,
     * because backImage always exists after onCreate.
     */
    public SeekBar.OnSeekBarChangeListener imageOpacityListener = new SeekBar.OnSeekBarChangeListener()
    {


        @Override
        public void onProgressChanged(SeekBar bar, int progressValue, boolean fromUser)
        {
            seekProgress = imgopacity.getProgress();
            float alpha=1.0f- (float)seekProgress/(float)imgopacity.getMax();
            System.out.println("alpha"+alpha);

            // As with stickers, a full bar (alpha 0) is skipped, so the background keeps its
            // previous alpha rather than disappearing.
            if(alpha != 0.0)  backImage.setAlpha(alpha);
            System.out.println("aaaimg" + backImage.getAlpha());

        }

        @Override
        public void onStartTrackingTouch(SeekBar bar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar)

        {

        }


    };


    /**
     * Empty; every menu item has its own listener set in onCreate.
     */
    @Override
    public void onClick(View v)
    {
    }

    /**
     * The text menu's callbacks: TextDoneCallback carries the text layer the dialog edits.
     */
    public static class LayerClickListener {
        /**
         * Abstract holder that stores the text layer it was built with. Subclasses supply the
         * TextEditorDialog.OnTextDoneListener callbacks, as the anonymous one in showTextSticker
         * does with empty bodies.
         */
        public abstract static class TextDoneCallback implements TextEditorDialog.OnTextDoneListener {
            /**
             * The layer this callback belongs to, fixed at construction.
             */
            public final ControlledLayer layer;

            public TextDoneCallback(ControlledLayer layer) {
                this.layer = layer;
            }
        }
    }

}
