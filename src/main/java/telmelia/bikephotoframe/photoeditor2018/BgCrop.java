/*
 * Lets the user crop an image held in AppState and hands the result back through the same static
 * state. onCreate takes the picture from AppState.imageUri through loadScaledBitmap, which
 * downsamples it and turns it upright from its EXIF tag, or else reuses AppState.overlayBitmap. It
 * puts the picture into a ratio cropper, a free-form cropper and a plain preview. The ratio
 * buttons, rotate tabs and free crop tab change which view is shown and how it crops, and
 * onActivityResult swaps in a new photo from the camera or a picker. The done tab and the save
 * button of both close dialogs run one commit: crop from the first visible cropper or mask the
 * preview with a shape through maskBitmap, rescale with scaleKeepRatio, then clear cropPending and
 * imageUri, which onCreate and onActivityResult set again when an image arrives.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import app.ads.AppState;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop screen for the image in AppState.imageUri or AppState.overlayBitmap. Committed results are written back
 * to AppState.overlayBitmap, and only pushed to other screens while AppState.cropCaller is 1.
 */
public class BgCrop extends AppCompatActivity {
    /**
     * Static, so it always refers to the layout of the most recently created BgCrop; onCreate and
     * onActivityResult toggle its visibility to show or hide the whole editing area.
     */
    public static RelativeLayout mainLayout;
    public ImageView rotateLeftIcon;
    public TextView rotateLeftText;
    public LinearLayout closeLayout;
    public LinearLayout rotateLeftLayout;
    public LinearLayout rotateRightLayout;
    public LinearLayout doneLayout;
    public LinearLayout close1Layout;
    public ImageView close1Icon;
    public TextView close1Text;
    public Button crop1Button;
    public Button crop10Button;
    public Button crop2Button;
    public Button crop3Button;
    public Button crop4Button;
    public Button crop5Button;
    public Button crop6Button;
    public Button crop7Button;
    public Button crop8Button;
    public Button crop9Button;
    public RelativeLayout cropShapeLayout;
    public DisplayMetrics displayMetrics;
    public LinearLayout freeCropLayout;
    /**
     * Ratio-constrained cropper. The ten ratio buttons set its aspect ratio, and a commit crops
     * from it first whenever it is visible.
     */
    public ImageCropView imageCropView;
    /**
     * Free-form cropper revealed by the free crop tab. The rotate tabs turn only this view's
     * image, and a commit uses it when imageCropView is not visible.
     */
    public CropImageView cropImageView;
    /**
     * Plain preview of the same bitmap; together with shapeImage it feeds the shape-mask commit,
     * which runs only when neither cropper is visible.
     */
    public ImageView mainImage;
    public LinearLayout doneTab;
    public HorizontalScrollView ratioScroll;
    public LinearLayout rotateRightTab;
    public LinearLayout rotateLeftTab;
    /**
     * Last horizontal offset computed by a ratio button handler and passed to
     * ratioScroll.smoothScrollTo.
     */
    public int scrollPosition;
    /**
     * Mask source: its rendered pixels decide, through maskBitmap, which parts of mainImage are
     * removed in a shape commit.
     */
    public ImageView shapeImage;
    /**
     * Sized to the display in onCreate at four bytes per pixel, so a 1080 by 1920 screen takes
     * about 8.3 MB.
     */
    public Bitmap screenBitmap;
    public ImageView closeIcon;
    public TextView closeText;
    public ImageView doneIcon;
    public TextView doneText;
    public ImageView freeIcon;
    public TextView freeText;
    public ImageView rotateRightIcon;
    public TextView rotateRightText;
    /**
     * Pinch zoom factor; ScaleListener multiplies it by each gesture's factor and keeps it within
     * 0.1 to 10.
     */
    public float zoomScale;

    /**
     * Gives zoomScale its starting value of 1.1 before onCreate runs.
     */
    public BgCrop() {
        new Matrix();
        zoomScale = 1.1f;
        new Matrix();
        new PointF();
        new Matrix();
        new PointF();
    }

    /**
     * Wires the whole screen once per creation: binds the views, shows the shared image if there
     * is one, and installs the click handlers, so every tab behaves as set up here until the
     * activity is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The banner container can only be found after setContentView has inflated the layout,
        // which is why the ad load follows it.
        Admob_Native admob_native = new Admob_Native(BgCrop.this);
        admob_native.loadAdaptiveBanner((ViewGroup) findViewById(R.id.adaptive_banner));

        displayMetrics = getResources().getDisplayMetrics();

        // Applies the fade animations to the transition that brought this screen up.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        mainLayout = findViewById(R.id.mainlayout);
        close1Layout = findViewById(R.id.close1);
        rotateLeftLayout = findViewById(R.id.rotateleft);
        rotateRightLayout = findViewById(R.id.rotateright);
        doneLayout = findViewById(R.id.done);

        AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        AnimationUtils.loadAnimation(this, R.anim.blink);
        AnimationUtils.loadAnimation(this, R.anim.blink1);

        new ProgressDialog(this);

        getSharedPreferences("MyPrefs", MODE_PRIVATE);

        rotateLeftIcon = findViewById(R.id.cropRotatelIV);
        rotateRightIcon = findViewById(R.id.cropRotateRIV);
        freeIcon = findViewById(R.id.cropFreeIV);
        closeIcon = findViewById(R.id.cropCloseIV);
        doneIcon = findViewById(R.id.cropDoneIV);
        close1Icon = findViewById(R.id.close1IV);

        rotateLeftText = (TextView) findViewById(R.id.cropRotatelTV);
        rotateRightText = (TextView) findViewById(R.id.cropRotateRTV);
        freeText = (TextView) findViewById(R.id.cropFreeTV);
        closeText = (TextView) findViewById(R.id.cropCloseTV);
        doneText = (TextView) findViewById(R.id.cropDoneTV);
        close1Text = (TextView) findViewById(R.id.close1TV);

        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        @SuppressWarnings("deprecation")
        Display display = getWindowManager().getDefaultDisplay();
        // The Display getters return the size in pixels; the Float values are converted back to
        // int only to size screenBitmap.
        Float width = (float) display.getWidth();
        Float height = (float) display.getHeight();
        screenBitmap = Bitmap.createBitmap(width.intValue(), height.intValue(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenBitmap);
        Paint paint = new Paint();
        this.imageCropView = (ImageCropView) findViewById(R.id.image);
        this.mainImage = (ImageView) findViewById(R.id.mainimg);
        cropImageView = findViewById(R.id.CropImageView);

        System.out.println("Const.bmp_view");

        // An image counts as present when either AppState.imageUri or AppState.overlayBitmap is set. With
        // neither, the editing area stays hidden and both close tabs finish without asking.
        if (AppState.imageUri != null || AppState.overlayBitmap != null) {
            // AppState.cropPending == 1 marks a loaded, uncommitted image. The commit code in the done tab
            // and both save dialogs only runs while it is 1, and resets it to 0.
            AppState.cropPending = 1;
            mainLayout.setVisibility(View.VISIBLE);
            System.out.println("Const.imguri" + AppState.imageUri);
            if (AppState.imageUri == null) {
                System.out.println("Const.bmp_view1" + AppState.overlayBitmap);
            } else {
                System.out.println("Const.bmp_view2" + AppState.overlayBitmap);
                System.out.println("Const.bmp_view2" + AppState.overlayBitmap);

                // A URI takes precedence: the bitmap loaded from it replaces any AppState.overlayBitmap.
                // If loading throws, the previous AppState.overlayBitmap, possibly null, is shown instead.
                try {
                    AppState.overlayBitmap = loadScaledBitmap(this, AppState.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // All three views get the same bitmap, so whichever one the tabs make visible later
            // starts from identical pixels. If the URI load failed and no earlier bitmap existed,
            // all three are given null.
            imageCropView.setImageBitmap(AppState.overlayBitmap);
            mainImage.setImageBitmap(AppState.overlayBitmap);
            cropImageView.setImageBitmap(AppState.overlayBitmap);
        } else {
            // The rotate and free crop tabs test the same two AppState fields, so without an image
            // they only change highlights.
            mainLayout.setVisibility(View.GONE);
        }

        // The ten ratio buttons. Each handler below highlights its own button blue, turns the
        // other nine white and sets one aspect ratio on imageCropView.
        this.crop1Button = (Button) findViewById(R.id.crop1);
        this.crop2Button = (Button) findViewById(R.id.crop2);
        this.crop3Button = (Button) findViewById(R.id.crop3);
        this.crop4Button = (Button) findViewById(R.id.crop4);
        this.crop5Button = (Button) findViewById(R.id.crop5);
        this.crop6Button = (Button) findViewById(R.id.crop6);
        this.crop7Button = (Button) findViewById(R.id.crop7);
        this.crop8Button = (Button) findViewById(R.id.crop8);
        this.crop9Button = (Button) findViewById(R.id.crop9);
        this.crop10Button = (Button) findViewById(R.id.crop10);
        ImageView camera = (ImageView) findViewById(R.id.camera);
        ImageView gallery = (ImageView) findViewById(R.id.gallery);

        cropShapeLayout = (RelativeLayout) findViewById(R.id.cropshape);
        this.shapeImage = (ImageView) findViewById(R.id.shape);

        new ScaleGestureDetector(this, new ScaleListener());

        // Returning true consumes every touch on mainImage, so touches on it are not handed back
        // to its parent and no click or long click fires on it.
        this.mainImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        // Row holding the ratio buttons; each ratio handler scrolls it to an offset derived from
        // the tapped button's position.
        this.ratioScroll = (HorizontalScrollView) findViewById(R.id.ratioscroll);
        this.close1Layout = (LinearLayout) findViewById(R.id.close1);
        // Second close control. It first turns all ten ratio buttons white and marks only the
        // close text blue, then either finishes at once or asks whether to save.
        this.close1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, close1Icon);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.blue, close1Text);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateLeftText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateRightText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.blue, closeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);

                if (AppState.imageUri == null && AppState.overlayBitmap == null) {
                    BgCrop.this.finish();

                    // Called after finish so the zoom animation replaces the default exit
                    // transition of this screen.
                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                } else {
                    // Dialog built from R.layout.exit: R.id.button saves, R.id.button1 discards
                    // and closes, R.id.button2 only dismisses. setCancelable(true) lets the back
                    // key dismiss it without running any of the three handlers.
                    final Dialog dialog = new Dialog(BgCrop.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit);
                    final TextView text = (TextView) dialog.findViewById(R.id.textView);
                    text.setText("Do you want to save this image ?");
                    text.setGravity(Gravity.CENTER);
                    // Clears the default dialog window background so only the views of
                    // R.layout.exit are drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    Button saveButton = (Button) dialog.findViewById(R.id.button);
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissed first, so the dialog is gone before the commit below may
                            // finish the activity.
                            dialog.dismiss();
                            // Tab backgrounds are reset and the done tab highlighted, matching
                            // what the done tab shows when it commits itself.
                            rotateRightLayout.setBackgroundResource(0);
                            rotateLeftLayout.setBackgroundResource(0);
                            closeLayout.setBackgroundResource(0);
                            freeCropLayout.setBackgroundResource(0);
                            doneTab.setBackgroundResource(R.drawable.bgstickers);

                            // Same guard as the done tab: once cropPending is 0, a save here only
                            // changes the tab highlights and leaves AppState untouched.
                            if (AppState.cropPending == 1) {
                                Bitmap croppedBitmap = null;
                                // The first visible cropper wins, checked in this order, so
                                // imageCropView is used even if cropImageView is visible as well.
                                if (imageCropView.getVisibility() == View.VISIBLE) {
                                    croppedBitmap = imageCropView.getCroppedImage();
                                    // Rescaling by the crop's own height: a 1200 by 800 crop
                                    // becomes 800 by 533 (800 / 1.5, truncated), while a 600 by
                                    // 900 crop keeps its size.
                                    AppState.overlayBitmap = scaleKeepRatio(croppedBitmap, croppedBitmap.getHeight());
                                } else if (cropImageView.getVisibility() == View.VISIBLE) {
                                    croppedBitmap = cropImageView.getCroppedImage();
                                    AppState.overlayBitmap = scaleKeepRatio(croppedBitmap, croppedBitmap.getHeight());
                                } else {

                                    // Shape-mask branch. Each view's drawing cache is copied
                                    // before destroyDrawingCache, because the cache bitmap belongs
                                    // to the view and that call drops it.
                                    mainImage.setDrawingCacheEnabled(true);
                                    mainImage.buildDrawingCache();
                                    Bitmap imageCache = mainImage.getDrawingCache();
                                    Bitmap imageCopy = Bitmap.createBitmap(imageCache, 0, 0, imageCache.getWidth(), imageCache.getHeight());
                                    mainImage.destroyDrawingCache();
                                    shapeImage.setDrawingCacheEnabled(true);
                                    shapeImage.buildDrawingCache();
                                    Bitmap shapeCache = shapeImage.getDrawingCache();
                                    Bitmap shapeCopy = Bitmap.createBitmap(shapeCache, 0, 0, shapeCache.getWidth(), shapeCache.getHeight());
                                    shapeImage.destroyDrawingCache();
                                    maskBitmap(BgCrop.this, imageCopy, shapeCopy);
                                }
                                // Same rule as the done tab: only cropCaller == 1 pushes the result
                                // out and finishes the screen.
                                if (AppState.cropCaller == 1) {
                                    // ColorsView1.backImage and MainActivity.mainImage are static
                                    // fields read here, so both must already hold views when a
                                    // commit runs with cropCaller at 1.
                                    AppState.returnedFromCrop = 1;
                                    ColorsView1.backImage.setImageBitmap(AppState.overlayBitmap);
                                    MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                                    // finish only schedules closing, so the flag resets that
                                    // follow still run in this handler.
                                    BgCrop.this.finish();
                                    AppState.cropCaller = 0;
                                    AppState.cropToMainBitmap = 0;
                                }

                                // Runs whatever cropCaller held, so even when the screen stays
                                // open a later save or done does not commit a second time.
                                AppState.cropPending = 0;
                                AppState.imageUri = null;
                            }
                        }
                    });
                    Button discardButton = (Button) dialog.findViewById(R.id.button1);
                    discardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.cancel();

                            // Leaves without committing, and AppState.overlayBitmap keeps whatever it
                            // held. Unlike the close tab's no button, AppState.cropCaller is not reset
                            // here.
                            AppState.imageUri = null;
                            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                            BgCrop.this.finish();

                        }
                    });
                    // Only restores the look: crop1 blue and the other ratio buttons white, every
                    // tab icon and text white, then the dialog closes. AppState and both croppers,
                    // including imageCropView's current aspect ratio, stay as they were.
                    Button cancelButton = (Button) dialog.findViewById(R.id.button2);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop1Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                            ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, close1Icon);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, close1Text);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateLeftText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateRightText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, closeText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);
                            dialog.cancel();

                        }
                    });

                    dialog.show();
                }
            }
        });

        // Main close tab. Unlike close1 it leaves the ratio buttons' colours alone and marks
        // itself with the bgstickers background before finishing or offering the same three-way
        // dialog.
        this.closeLayout = (LinearLayout) findViewById(R.id.close);
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateRightLayout.setBackgroundResource(0);
                rotateLeftLayout.setBackgroundResource(0);
                doneLayout.setBackgroundResource(0);
                freeCropLayout.setBackgroundResource(0);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateLeftText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateRightText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.blue, closeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);
                closeLayout.setBackgroundResource(R.drawable.bgstickers);

                if (AppState.imageUri == null && AppState.overlayBitmap == null) {
                    BgCrop.this.finish();

                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                } else {
                    final Dialog dialog = new Dialog(BgCrop.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit);
                    final TextView text = (TextView) dialog.findViewById(R.id.textView);
                    text.setText("Do you want to save this image ?");
                    text.setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    // Same commit sequence as close1's save. doneLayout and doneTab are the same
                    // R.id.done view, so clearing its background and then setting bgstickers
                    // leaves it highlighted.
                    Button saveButton = (Button) dialog.findViewById(R.id.button);
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            rotateRightLayout.setBackgroundResource(0);
                            rotateLeftLayout.setBackgroundResource(0);
                            doneLayout.setBackgroundResource(0);
                            freeCropLayout.setBackgroundResource(0);
                            doneTab.setBackgroundResource(R.drawable.bgstickers);

                            // Guarded by cropPending like every commit path, so tapping save after
                            // an earlier commit only repaints the tabs.
                            if (AppState.cropPending == 1) {
                                Bitmap croppedBitmap = null;
                                if (imageCropView.getVisibility() == View.VISIBLE) {
                                    // getCroppedImage returns the bitmap of the selected area; its
                                    // height then becomes the bound passed to scaleKeepRatio.
                                    croppedBitmap = imageCropView.getCroppedImage();
                                    AppState.overlayBitmap = scaleKeepRatio(croppedBitmap, croppedBitmap.getHeight());
                                } else if (cropImageView.getVisibility() == View.VISIBLE) {
                                    croppedBitmap = cropImageView.getCroppedImage();
                                    AppState.overlayBitmap = scaleKeepRatio(croppedBitmap, croppedBitmap.getHeight());
                                } else {

                                    mainImage.setDrawingCacheEnabled(true);
                                    mainImage.buildDrawingCache();
                                    Bitmap imageCache = mainImage.getDrawingCache();
                                    Bitmap imageCopy = Bitmap.createBitmap(imageCache, 0, 0, imageCache.getWidth(), imageCache.getHeight());
                                    mainImage.destroyDrawingCache();
                                    shapeImage.setDrawingCacheEnabled(true);
                                    shapeImage.buildDrawingCache();
                                    Bitmap shapeCache = shapeImage.getDrawingCache();
                                    Bitmap shapeCopy = Bitmap.createBitmap(shapeCache, 0, 0, shapeCache.getWidth(), shapeCache.getHeight());
                                    shapeImage.destroyDrawingCache();
                                    maskBitmap(BgCrop.this, imageCopy, shapeCopy);
                                }
                                // When cropCaller is not 1 the new bitmap stays in
                                // AppState.overlayBitmap, nothing else is updated, and the screen
                                // stays open behind the dismissed dialog.
                                if (AppState.cropCaller == 1) {
                                    AppState.returnedFromCrop = 1;
                                    ColorsView1.backImage.setImageBitmap(AppState.overlayBitmap);
                                    MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                                    BgCrop.this.finish();
                                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                                    AppState.cropCaller = 0;
                                    AppState.cropToMainBitmap = 0;
                                }

                                AppState.cropPending = 0;
                                AppState.imageUri = null;
                            }
                        }
                    });
                    Button discardButton = (Button) dialog.findViewById(R.id.button1);
                    discardButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.cancel();

                            // Resetting AppState.cropCaller keeps a later commit from pushing into
                            // ColorsView1 and MainActivity until something sets it back to 1.
                            AppState.cropCaller = 0;
                            AppState.imageUri = null;
                            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                            BgCrop.this.finish();
                            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                        }
                    });
                    // Restores tab icons and text colours only. The ratio buttons are left as they
                    // are, since this tab never recoloured them, and closeLayout keeps its
                    // bgstickers background.
                    Button cancelButton = (Button) dialog.findViewById(R.id.button2);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                            ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateLeftText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateRightText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, closeText);
                            ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);
                            dialog.cancel();

                        }
                    });

                    dialog.show();
                }
            }
        });

        // Looks up the same R.id.rotateleft view that rotateLeftLayout already holds, under a
        // second field.
        this.rotateLeftTab = (LinearLayout) findViewById(R.id.rotateleft);
        rotateLeftTab.setVisibility(View.VISIBLE);

        // Turns cropImageView's image by -90 degrees, counter-clockwise, and marks this tab. The
        // rotation reaches a commit only when cropImageView is the cropper used, that is while
        // imageCropView is hidden.
        rotateLeftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rotateRightLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                freeCropLayout.setBackgroundResource(0);
                doneLayout.setBackgroundResource(0);
                freeCropLayout.setBackgroundResource(0);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                // This tab alone tints its icon with a colour filter on top of the drawable; the
                // other tabs only change their text colour.
                rotateLeftIcon.setColorFilter(ContextCompat.getColor(BgCrop.this.getBaseContext(), R.color.blue));
                rotateLeftLayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.blue, rotateLeftText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateRightText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, closeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);
                if (AppState.imageUri != null || AppState.overlayBitmap != null) {
                    BgCrop.this.cropImageView.rotateImage(-90);
                }

            }
        });

        this.rotateRightTab = (LinearLayout) findViewById(R.id.rotateright);
        rotateRightTab.setVisibility(View.VISIBLE);

        // Turns cropImageView's image by +90 degrees, clockwise. Unlike rotate left it tints only
        // its text blue, not its icon.
        rotateRightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rotateLeftLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                freeCropLayout.setBackgroundResource(0);
                doneLayout.setBackgroundResource(0);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateLeftText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.blue, rotateRightText);
                rotateRightLayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, closeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);

                if (AppState.imageUri != null || AppState.overlayBitmap != null) {
                    // Four taps in one direction bring the image back to its starting orientation,
                    // since each tap adds a quarter turn.
                    BgCrop.this.cropImageView.rotateImage(90);
                }

            }
        });

        // Every ratio handler follows one pattern: read the button's left edge, turn it into a
        // scroll offset through the two ViewHelper calls, scroll smoothly there, recolour the ten
        // buttons and set imageCropView's aspect ratio, here 1 by 1.
        this.crop1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLeft is measured from the button's parent, not from the screen.
                int left = BgCrop.this.crop1Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop1Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                imageCropView.setAspectRatio(1, 1);
            }
        });

        // Aspect ratio with width first: 2 wide for every 3 tall.
        this.crop2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop2Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop2Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);

                imageCropView.setAspectRatio(2, 3);
            }
        });
        // 3 wide by 4 tall. The colour calls list the buttons in a different order than crop1's
        // handler, but the outcome is the same: only the tapped button is blue.
        this.crop3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop3Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop3Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);

                imageCropView.setAspectRatio(3, 4);
            }
        });
        // 4 wide by 3 tall, the inverse of crop3's frame.
        this.crop4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop4Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop4Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);

                imageCropView.setAspectRatio(4, 3);
            }
        });
        // 4 by 6 gives the same proportion as crop2's 2 by 3: a frame about 0.667 as wide as it is
        // tall.
        this.crop5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop5Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop5Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                imageCropView.setAspectRatio(4, 6);
            }
        });
        // 6 by 4, the inverse of crop5: width 1.5 times height.
        this.crop6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop6Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop6Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                imageCropView.setAspectRatio(6, 4);
            }
        });
        // 7 by 8, nearly square but slightly taller than wide, width 0.875 of height.
        this.crop7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop7Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop7Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                imageCropView.setAspectRatio(7, 8);
            }
        });
        // 8 by 7, width about 1.143 times height.
        this.crop8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop8Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop8Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                imageCropView.setAspectRatio(8, 7);
            }
        });
        // 9 by 16, a tall frame whose width is 0.5625 of its height.
        this.crop9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop9Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop9Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop10Button);
                imageCropView.setAspectRatio(9, 16);
            }
        });
        // 16 by 9, the inverse of crop9. Ratios only constrain imageCropView, and the free crop
        // tab hides both that view and ratioScroll.
        this.crop10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int left = BgCrop.this.crop10Button.getLeft();
                int remaining = ViewHelper.getScrollRemaining(BgCrop.this.ratioScroll, 2, left);
                scrollPosition = ViewHelper.getButtonWidthOffset(BgCrop.this.crop10Button, 2, remaining);

                BgCrop.this.ratioScroll.smoothScrollTo(scrollPosition, 0);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.blue, crop10Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop1Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop3Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop4Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop5Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop6Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop7Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop8Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop9Button);
                ViewHelper.ApplyButtonColor(BgCrop.this, R.color.white, crop2Button);
                imageCropView.setAspectRatio(16, 9);
            }
        });
        // Assigned after the close handlers that use them were installed; this order works because
        // those handlers only run on a tap, after onCreate has set both.
        this.freeCropLayout = (LinearLayout) findViewById(R.id.freecrop);
        this.doneTab = (LinearLayout) findViewById(R.id.done);
        // Switches editing to the free-form cropper. Afterwards commits take the cropImageView
        // branch and the shape-mask path is no longer reached, since nothing in this class shows
        // imageCropView or cropShapeLayout again or hides cropImageView.
        this.freeCropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both rotate tabs are made fully opaque, because rotation acts on the cropper
                // this tab reveals.
                rotateRightTab.setAlpha(1.0f);
                rotateLeftTab.setAlpha(1.0f);

                rotateLeftLayout.setBackgroundResource(0);
                rotateRightLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                doneLayout.setBackgroundResource(0);

                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_left, rotateLeftIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.rotate_right, rotateRightIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.free, freeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.close, closeIcon);
                ViewHelper.ApplyDrawable(BgCrop.this, R.drawable.ok, doneIcon);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateLeftText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, rotateRightText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, freeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, closeText);
                ViewHelper.ApplyTextColor(BgCrop.this, R.color.white, doneText);
                freeCropLayout.setBackgroundResource(R.drawable.bgstickers);

                doneTab.setBackgroundResource(0);
                // Only with an image present; otherwise just the highlight changes and the visible
                // views stay as they were.
                if (AppState.imageUri != null || AppState.overlayBitmap != null) {
                    close1Layout.setVisibility(View.GONE);
                    imageCropView.setVisibility(View.GONE);
                    cropShapeLayout.setVisibility(View.GONE);
                    cropImageView.setVisibility(View.VISIBLE);
                    ratioScroll.setVisibility(View.GONE);
                }

            }
        });

        // Commits directly, without a dialog: it highlights itself, then runs the shared commit
        // when cropPending is 1.
        this.doneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rotateLeftLayout.setBackgroundResource(0);
                rotateRightLayout.setBackgroundResource(0);
                closeLayout.setBackgroundResource(0);
                freeCropLayout.setBackgroundResource(0);

                doneTab.setBackgroundResource(R.drawable.bgstickers);

                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                if (AppState.cropPending == 1) {
                    Bitmap croppedBitmap = null;
                    if (imageCropView.getVisibility() == View.VISIBLE) {
                        croppedBitmap = imageCropView.getCroppedImage();
                        AppState.overlayBitmap = scaleKeepRatio(croppedBitmap, croppedBitmap.getHeight());
                    } else if (cropImageView.getVisibility() == View.VISIBLE) {
                        croppedBitmap = cropImageView.getCroppedImage();
                        AppState.overlayBitmap = scaleKeepRatio(croppedBitmap, croppedBitmap.getHeight());
                    } else {

                        mainImage.setDrawingCacheEnabled(true);
                        mainImage.buildDrawingCache();
                        Bitmap imageCache = mainImage.getDrawingCache();
                        Bitmap imageCopy = Bitmap.createBitmap(imageCache, 0, 0, imageCache.getWidth(), imageCache.getHeight());
                        mainImage.destroyDrawingCache();
                        shapeImage.setDrawingCacheEnabled(true);
                        shapeImage.buildDrawingCache();
                        Bitmap shapeCache = shapeImage.getDrawingCache();
                        Bitmap shapeCopy = Bitmap.createBitmap(shapeCache, 0, 0, shapeCache.getWidth(), shapeCache.getHeight());
                        shapeImage.destroyDrawingCache();
                        // maskBitmap writes AppState.overlayBitmap itself, so this branch assigns nothing
                        // here.
                        maskBitmap(BgCrop.this, imageCopy, shapeCopy);
                    }
                    // Only when AppState.cropCaller is 1 is the result pushed to ColorsView1 and
                    // MainActivity and the screen finished. Otherwise the new AppState.overlayBitmap is
                    // kept and the activity stays open. cropCaller and cropToMainBitmap are reset, so the next
                    // visit starts from 0.
                    if (AppState.cropCaller == 1) {
                        AppState.returnedFromCrop = 1;
                        ColorsView1.backImage.setImageBitmap(AppState.overlayBitmap);
                        MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                        BgCrop.this.finish();
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        AppState.cropCaller = 0;
                        AppState.cropToMainBitmap = 0;
                    }
                    // Clearing cropPending and imageUri makes a second commit do nothing until a new image
                    // is loaded.
                    AppState.cropPending = 0;
                    AppState.imageUri = null;
                }

            }
        });

    }

    /**
     * Rotates through a Matrix with filtering and recycles src, so callers must drop their
     * reference to the input and use only the returned bitmap. At 90 or 270 degrees width and
     * height swap, so a 1000 by 600 bitmap comes back 600 by 1000.
     */
    public static Bitmap rotateBitmap(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        src.recycle();
        return bmp;
    }

    /**
     * Fits the bitmap inside an i by i square while keeping its proportions: the longer side
     * becomes i and the shorter one is truncated. For 300 by 500 and i = 1000 the ratio 0.6 gives
     * 600 by 1000; a square input takes the else branch and becomes i by i.
     */
    public Bitmap scaleKeepRatio(Bitmap bitmap, int i) {
        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        System.out.println("bitmapRatio" + bitmapRatio);
        int width = i;
        int height = i;
        if (bitmapRatio > 1.0f) {
            height = (int) (width / bitmapRatio);
        } else {
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Opens the URI three times: once to read only the bounds, once to decode with a sample size,
     * and once to read the EXIF orientation. It returns the decoded bitmap turned upright, or as
     * decoded when no rotation applies. An IOException from opening or reading any of the streams
     * propagates to the caller.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri) throws IOException {
        //Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the size
        // test does not load the photo.
        options.inJustDecodeBounds = true;

        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int origHeight = options.outHeight;
        int origWidth = options.outWidth;

        int MAX_IMAGE_DIMENSION = 1024;
        int resizeScale;
        // Images within 1024 on both sides are decoded at full size.
        if (origHeight <= MAX_IMAGE_DIMENSION && origWidth <= MAX_IMAGE_DIMENSION) {
            resizeScale = 1;
        } else {
            // Example: 4000 by 3000 is 12,000,000 pixels; scale 2 leaves 3,000,000, still above
            // 2097152, and scale 3 leaves about 1,333,333, so 3 is used. A 1500 by 1000 image
            // exceeds 1024 but has only 1,500,000 pixels, so the loop stops at 1.
            float maxDimension = MAX_IMAGE_DIMENSION;
            Math.round(origHeight / maxDimension);
            Math.round(origWidth / maxDimension);
            // smallest sample size that keeps the decoded pixel count within 2097152
            for (resizeScale = 1; (float) (origWidth * origHeight) / (resizeScale * resizeScale) > 2097152; resizeScale++) {
            }
        }

        //Load, respecting resize scale
        options.inSampleSize = resizeScale;
        // Switched back so the second decode returns real pixels, reduced by inSampleSize.
        options.inJustDecodeBounds = false;
        // A fresh stream is needed because the bounds pass already read from the first one and
        // closed it.
        inputStream = context.getContentResolver().openInputStream(uri);
        Bitmap resizedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        /* Check the EXIF for the correct orientation and rotate if necessary */
        InputStream in = context.getContentResolver().openInputStream(uri);
        ExifInterface exifInterface;
        // The InputStream constructor of ExifInterface exists from API 24, so older devices read
        // the tags from uri.getPath() instead.
        if (Build.VERSION.SDK_INT > 23)
            exifInterface = new ExifInterface(in);
        else
            exifInterface = new ExifInterface(uri.getPath());
        in.close();

        // A missing tag reads as ORIENTATION_NORMAL and falls to the default branch.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;

            // Every other value, including the mirrored orientations, returns the bitmap as
            // decoded.
            default:
                return resizedBitmap;
        }
        return rotateBitmap(resizedBitmap, degrees);
    }

    /**
     * Any RESULT_OK result is taken as a new image, whatever the request code; other result codes
     * leave the screen and AppState unchanged.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);
        if (resultcode == Activity.RESULT_OK) {

            Uri uri = null;

            final boolean isCamera;
            // Missing data is treated as a camera capture, as is an intent whose action is
            // IMAGE_CAPTURE; the image is then read from the fixed cache file below.
            if (intent == null || intent.getData() == null) {
                isCamera = true;
            } else {

                final String action = intent.getAction();
                if (action == null) {
                    isCamera = false;
                } else {
                    isCamera = action.equals("android.media.action.IMAGE_CAPTURE");
                }
            }

            if (isCamera) {

                File cacheDir = getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable; uri then
                // stays null and AppState.imageUri is cleared below.
                if (cacheDir != null) {
                    // Fixed file name in the app's external cache directory, so every capture
                    // yields the same URI.
                    uri = Uri.fromFile(new File(cacheDir.getPath(), " img.jpg"));
                }

            } else {
                // A picker result carries the chosen image's URI in its data.
                uri = intent.getData();
            }
            // cropPending is set to 1 even when uri is null.
            AppState.cropPending = 1;
            AppState.imageUri = uri;

            System.out.println("result" + AppState.imageUri);
            System.out.println("Bitmap1234");

            // Unlike onCreate, the views load straight from the URI, so AppState.overlayBitmap is
            // not updated here and loadScaledBitmap's downsampling and EXIF rotation are not
            // applied; cropImageView loads its copy asynchronously.
            mainLayout.setVisibility(View.VISIBLE);
            imageCropView.setImageURI(AppState.imageUri);
            mainImage.setImageURI(AppState.imageUri);
            cropImageView.setImageUriAsync(AppState.imageUri);
        }
    }

    /**
     * super.onBackPressed is not called, so back does not finish the activity here; it calls
     * AdHelper.showAd and sets the zoom transition, and leaving goes through the close or done
     * tabs.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showAd();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

    }

    /**
     * Pinch listener that accumulates zoomScale: 1.1 times a factor of 1.5 gives 1.65, and a
     * running 6 times a factor of 2 gives 12, clamped to 10. Returning true consumes the event, so
     * the detector measures the next factor from this step.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomScale *= detector.getScaleFactor();
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 10.0f));

            return true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super has just saved the view hierarchy and fragment state, and clear() discards all of
        // it, so a recreated screen gets an empty bundle and rebuilds only from AppState in
        // onCreate.
        outState.clear();
    }

    /**
     * Cuts shape out of image and stores the result in AppState.overlayBitmap. Neither
     * input is recycled, and callers get nothing back.
     */
    public static void maskBitmap(BgCrop crop, Bitmap image, Bitmap shape) {
        // The image is stretched to the shape's exact size without keeping its ratio, so both
        // bitmaps share one pixel grid at 0,0.
        Bitmap scaled = Bitmap.createScaledBitmap(image, shape.getWidth(), shape.getHeight(), true);
        // A new ARGB_8888 bitmap starts fully transparent, so pixels erased by DST_OUT end up
        // truly transparent.
        Bitmap result = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Anti-aliasing smooths the edges where the mask is drawn.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the image only where the shape is transparent: each shape pixel multiplies
        // the image pixel below it by one minus the shape's alpha, so opaque shape areas are
        // erased.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The image is drawn first and with no paint, because the mode acts on what is already on
        // the canvas when the shape is drawn.
        canvas.drawBitmap(scaled, 0.0f, 0.0f, null);
        canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        AppState.overlayBitmap = result;
        // The stored result is rescaled by its own height, as in Crop: a landscape result
        // shrinks so its width equals its old height, a portrait one keeps its size.
        AppState.overlayBitmap = crop.scaleKeepRatio(result, result.getHeight());
        crop.scaleKeepRatio(result, result.getHeight());
    }

}
