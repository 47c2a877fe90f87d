/*
 * Lets the user reshape one picture and hand it back to the screen that opened this activity,
 * passing everything through static AppState fields rather than intent extras. onCreate loads the
 * picture from AppState.imageUri, or reuses AppState.overlayBitmap, into all three crop views, and
 * onActivityResult reloads the views from a picked or captured image. The ratio, free-crop and
 * rotate buttons only change what the views show. A result is built only by Done or by the save
 * button of either exit dialog, and only while AppState.cropPending is 1. When cropCaller is 0 or
 * 1, each of those paths then updates that caller's static view and finishes, and all of them
 * clear cropPending and imageUri, so a second save needs a new load.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppState;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop screen that shows one image in three views: ratio crop (imageCropView), free crop
 * (cropImageView) and shape cut-out (mainImageView with shapeIV). Whichever view is visible
 * decides how the result is built. The result goes into AppState.mainBitmap when cropToMainBitmap is 1,
 * otherwise into AppState.overlayBitmap. It is then handed to MainActivity or ColorsView according
 * to cropCaller.
 */
public class Crop extends AppCompatActivity {

    /**
     * Ten aspect-ratio buttons for imageCropView. Tapping one turns its text blue and the other
     * nine white, so the text colour marks the active ratio, and close1's handlers turn all ten
     * white again.
     */
    public Button crop1Button, crop2Button, crop3Button, crop4Button, crop5Button, crop6Button, crop7Button, crop8Button, crop9Button, crop10Button;
    /**
     * Holds the shape mask. Free crop hides it together with imageCropView.
     */
    public RelativeLayout cropShapeLayout;

    /**
     * Horizontal target for ratioScroll, recomputed by every ratio button from that button's left
     * edge just before smoothScrollTo.
     */
    public int scrollX;
    /**
     * Free-crop view. The rotate buttons act only on this view, so a rotation appears in the
     * result only when Done takes the free-crop path.
     */
    public CropImageView cropImageView;
    /**
     * Ratio-crop view. While it is visible, Done and the save buttons crop from it before checking
     * the other views.
     */
    public ImageCropView imageCropView;
    /**
     * mainImageView and shapeIV are read through their drawing caches for the shape cut-out. The
     * other ImageViews are tool icons whose drawables are reapplied whenever a tool is tapped.
     */
    public ImageView mainImageView, shapeIV, cropRotateRIV, rotateLeftIV, cropFreeIV, cropCloseIV, cropDoneIV, close1IV;
    /**
     * Background holders that mark the selected tool: the chosen one gets R.drawable.bgstickers
     * and the rest get resource 0, which removes the background.
     */
    public LinearLayout rotateLeftLayout, rotateRightLayout, freeCropLayout, closeLayout, doneLayout, close1Layout;
    /**
     * Looked up by the same ids as rotateLeftLayout, rotateRightLayout and doneLayout, so each
     * pair names one view. A background or click listener set through either name lands on the
     * same layout.
     */
    public LinearLayout rotateLeftContainer, rotateRightContainer, doneContainer;
    public HorizontalScrollView ratioScroll;

    /**
     * Screen-sized ARGB_8888 bitmap created in onCreate. At 1080 x 2340 it takes 1080 * 2340 * 4 =
     * 10,108,800 bytes.
     */
    public Bitmap displayBitmap;
    public TextView rotateLeftTV, cropRotateRTV, cropFreeTV, cropCloseTV, cropDoneTV, close1TV;
    /**
     * Static so onActivityResult and onCreate share it. It is VISIBLE only once an image is loaded
     * and GONE on an empty start.
     */
    public static RelativeLayout mainLayout;

    public Crop() {
        new Matrix();
        new PointF();
        new Matrix();
        new PointF();
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage before a large crop bitmap is
     * built. These calls are requests, so no amount of freed memory is promised.
     */
    public void forceGc() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    // Cuts the shape mask out of the image and stores the result in the shared state
    public static void cutOutBitmap(Crop cropActivity, Bitmap image, Bitmap shape) {
        // Stretches the image to exactly the shape's size so both line up pixel for pixel. A 1080
        // x 1440 capture with a 500 x 500 mask becomes 500 x 500, distorting the aspect if the two
        // differ.
        Bitmap scaled = Bitmap.createScaledBitmap(image, shape.getWidth(), shape.getHeight(), true);
        // ARGB_8888 keeps an alpha channel, which the cut-out needs for its transparent pixels.
        Bitmap result = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the already drawn image only where the mask is transparent: result alpha =
        // image alpha * (1 - mask alpha). Opaque mask pixels therefore punch holes and clear mask
        // pixels keep the picture.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The image must be drawn first so it is the destination that the mask then erases.
        // Drawing with a null paint copies it unchanged.
        canvas.drawBitmap(scaled, 0.0f, 0.0f, null);
        canvas.drawBitmap(shape, 0.0f, 0.0f, paint);
        // Clears the transfer mode from the paint once both draws are done.
        paint.setXfermode(null);
        // cropToMainBitmap 1 routes the result to mainBitmap and any other value to overlayBitmap, the
        // same rule the crop paths use.
        if (AppState.cropToMainBitmap == 1) {
            AppState.mainBitmap = result;
            // scaleBitmap is given the bitmap's own height. For a 500 x 500 cut-out the ratio is
            // 1, so the else branch keeps 500 x 500 and returns a fresh copy of the same size.
            AppState.mainBitmap = cropActivity.scaleBitmap(result, result.getHeight());
        } else {
            AppState.overlayBitmap = result;
            // Same scaling as the mainBitmap branch, stored in the overlay slot instead.
            AppState.overlayBitmap = cropActivity.scaleBitmap(result, result.getHeight());
        }
        cropActivity.scaleBitmap(result, result.getHeight());
    }

    /**
     * Empties the app's internal cache directory, the directory itself included once it is empty.
     * Any exception is printed and swallowed, so callers go on whether or not deletion worked.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete. Children go before their directory, because a non-empty directory cannot
     * be removed. It returns false at the first failure and leaves the remaining entries in place.
     * A null or nonexistent path also gives false.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (String name : list) {
                if (!deleteRecursive(new File(file, name))) {
                    return false;
                }
            }
            // Reached only after every child was deleted, so the directory is empty at this point.
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            // Plain files are deleted directly, and the result reports whether the delete worked.
            return file.delete();
        }
    }

    /**
     * Decodes in two passes: first only the dimensions, then the pixels at a sample size chosen to
     * keep memory down. It then applies the EXIF rotation. IOExceptions from opening or reading
     * the Uri reach the caller.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri) throws IOException {
        int sampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream reads only the header into outWidth and
        // outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        // A fresh stream is opened for each pass, because the first decode consumes the stream and
        // a content stream cannot be rewound.
        InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(openInputStream, null, options);
        openInputStream.close();
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Images no larger than 1024 on both sides keep sampleSize 1 and are decoded at full size.
        if (outHeight > 1024 || outWidth > 1024) {
            Math.round(((float) outHeight) / 1024f);
            Math.round(((float) outWidth) / 1024f);
            // Grow the sample size until the decoded image has at most 2097152 pixels
            while (((float) (outWidth * outHeight)) / ((float) (sampleSize * sampleSize)) > 2097152.0f) {
                // Example: 4000 x 3000 is 12,000,000 pixels. With sampleSize 1 that is over the
                // limit; with 2 it is 3,000,000, still over; with 3 it is about 1,333,333, so the
                // loop stops at 3.
                sampleSize++;
            }
        }
        // The chosen value is handed to BitmapFactory, which reads every sampleSize-th pixel along
        // each axis.
        options.inSampleSize = sampleSize;
        // Switching bounds-only off makes the second decode return real pixel data.
        options.inJustDecodeBounds = false;
        InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
        // This is the decode whose result is returned or rotated below.
        Bitmap bitmap = BitmapFactory.decodeStream(openInputStream2, null, options);
        openInputStream2.close();
        openInputStream2 = context.getContentResolver().openInputStream(uri);
        // The InputStream constructor of ExifInterface is available from API 24, which is what
        // SDK_INT > 23 selects. Older devices read EXIF through uri.getPath() as a file path
        // instead.
        ExifInterface exifInterface = Build.VERSION.SDK_INT > 23 ? new ExifInterface(openInputStream2) : new ExifInterface(uri.getPath());
        openInputStream2.close();
        // A missing orientation tag yields the default 1, meaning no rotation. The standard EXIF
        // values 3, 6 and 8 mean turn by 180, 90 and 270 degrees clockwise. Mirrored values fall
        // to default and are returned as decoded.
        switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            case 3:
                return rotateBitmap(bitmap, 180);
            case 6:
                return rotateBitmap(bitmap, 90);
            case 8:
                return rotateBitmap(bitmap, 270);
            default:
                return bitmap;
        }
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must use only the returned bitmap
     * afterwards. For 90 or 270 degrees width and height swap: 3000 x 2000 becomes 2000 x 3000.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths pixels when the matrix moves them off the integer grid.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return createBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave the current image and state
        // untouched.
        if (resultCode == RESULT_OK) {
            Uri data;
            int fromCapture;
            // A missing intent or missing data is treated as a camera capture, whose image is read
            // from a fixed file rather than from the intent.
            if (intent == null || intent.getData() == null) {
                fromCapture = 1;
            } else {
                String action = intent.getAction();
                // An intent whose action is the standard image-capture action also counts as a
                // capture, even when it carries data.
                if (action == null || !action.equals("android.media.action.IMAGE_CAPTURE")) {
                    fromCapture = 0;
                } else {
                    fromCapture = 1;
                }
            }
            if (fromCapture != 0) {
                File externalCacheDir = getExternalCacheDir();
                // Captures are read from a fixed file in the external cache directory. Without
                // that directory the Uri, and so AppState.imageUri, becomes null.
                data = externalCacheDir != null ? Uri.fromFile(new File(externalCacheDir.getPath(), " img.jpg")) : null;
            } else {
                data = intent.getData();
            }
            // cropPending 1 is what lets Done and Save produce a crop. Both reset it to 0 afterwards.
            AppState.cropPending = 1;
            AppState.imageUri = data;
            System.out.println("result" + AppState.imageUri);
            System.out.println("Bitmap1234");

            // The crop area is shown here because onCreate hides it when it started with nothing
            // to crop.
            mainLayout.setVisibility(View.VISIBLE);
            System.out.println("Bitmap12");
            // All three views get the same Uri, so switching tools later shows the same picture.
            // AppState.overlayBitmap is not updated here, only the views.
            imageCropView.setImageURI(AppState.imageUri);
            mainImageView.setImageURI(AppState.imageUri);
            // cropImageView loads asynchronously, so its picture may appear after this method
            // returns.
            cropImageView.setImageUriAsync(AppState.imageUri);

        }
    }

    @Override
    public void onBackPressed() {
        AdHelper.onBack();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The layout must be set before any findViewById below, or every lookup would return null.
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        Admob_Native bannerAds = new Admob_Native(this);
        // The banner goes into the adaptive_banner FrameLayout of this layout.
        bannerAds.loadAdaptiveBanner((FrameLayout) findViewById(R.id.adaptive_banner));

        rotateLeftLayout = (LinearLayout) findViewById(R.id.rotateleft);
        rotateRightLayout = (LinearLayout) findViewById(R.id.rotateright);
        doneLayout = (LinearLayout) findViewById(R.id.done);

        rotateLeftIV = (ImageView) findViewById(R.id.cropRotatelIV);
        cropRotateRIV = (ImageView) findViewById(R.id.cropRotateRIV);
        cropFreeIV = (ImageView) findViewById(R.id.cropFreeIV);
        cropCloseIV = (ImageView) findViewById(R.id.cropCloseIV);
        cropDoneIV = (ImageView) findViewById(R.id.cropDoneIV);
        close1IV = (ImageView) findViewById(R.id.close1IV);

        rotateLeftTV = (TextView) findViewById(R.id.cropRotatelTV);
        cropRotateRTV = (TextView) findViewById(R.id.cropRotateRTV);
        cropFreeTV = (TextView) findViewById(R.id.cropFreeTV);
        cropCloseTV = (TextView) findViewById(R.id.cropCloseTV);
        cropDoneTV = (TextView) findViewById(R.id.cropDoneTV);
        close1TV = (TextView) findViewById(R.id.close1TV);
        // Written to the static field so onActivityResult can show or hide the crop area.
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
        close1Layout = (LinearLayout) findViewById(R.id.close1);
        AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        AnimationUtils.loadAnimation(this, R.anim.blink);
        AnimationUtils.loadAnimation(this, R.anim.blink1);
        new ProgressDialog(this);
        getSharedPreferences("MyPrefs", 0);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // The bitmap matches the display's pixel size as reported by getWidth and getHeight.
        displayBitmap = Bitmap.createBitmap(defaultDisplay.getWidth(), defaultDisplay.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(displayBitmap);
        new Paint();
        this.imageCropView = (ImageCropView) findViewById(R.id.image);
        this.mainImageView = (ImageView) findViewById(R.id.mainimg);
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        System.out.println("Const.bmp_view");
        // A Uri takes priority: it is decoded afresh and replaces overlayBitmap. With only
        // overlayBitmap set, that bitmap is shown as is.
        if (AppState.imageUri != null || AppState.overlayBitmap != null) {
            // Marks the shown image as ready, so Done and the save buttons build a crop without a
            // new pick.
            AppState.cropPending = 1;
            mainLayout.setVisibility(View.VISIBLE);
            System.out.println("Const.imguri" + AppState.imageUri);
            if (AppState.imageUri == null) {
                System.out.println("Const.bmp_view1" + AppState.overlayBitmap);
            } else {
                System.out.println("Const.bmp_view2" + AppState.overlayBitmap);

                try {
                    // On an IOException the stack trace is printed and overlayBitmap keeps its
                    // previous value, which may be null.
                    AppState.overlayBitmap = loadBitmapFromUri(this, AppState.imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The three views receive the same Bitmap instance. This is why the ratio path rebinds
            // the views before it recycles the old overlay.
            this.imageCropView.setImageBitmap(AppState.overlayBitmap);
            this.mainImageView.setImageBitmap(AppState.overlayBitmap);
            this.cropImageView.setImageBitmap(AppState.overlayBitmap);
        } else {
            // With nothing to show, the crop area stays hidden until onActivityResult delivers an
            // image.
            mainLayout.setVisibility(View.GONE);
        }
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
        ImageView cam_img = (ImageView) findViewById(R.id.camera);
        ImageView gal_img = (ImageView) findViewById(R.id.gallery);
        this.cropShapeLayout = (RelativeLayout) findViewById(R.id.cropshape);
        this.shapeIV = (ImageView) findViewById(R.id.shape);
        // Returning false leaves every touch unconsumed, so the events fall through to the rest of
        // the view's handling.
        this.mainImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        this.ratioScroll = (HorizontalScrollView) findViewById(R.id.ratioscroll);
        this.close1Layout = (LinearLayout) findViewById(R.id.close1);
        // close1 asks whether to save before leaving. It first resets every ratio button and tool
        // icon to its unselected look.
        this.close1Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.close1IV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.close1TV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);


                // closeLayout is assigned further down in onCreate. Clicks arrive only after
                // onCreate has finished, so the field is set by the time this runs.
                Crop.this.closeLayout.setBackgroundResource(R.drawable.bgstickers);
                // With neither a Uri nor a bitmap there is nothing to save. MainActivity's image
                // is set to the null overlay, which clears it, and the screen closes without a
                // dialog.
                if (AppState.imageUri == null && AppState.overlayBitmap == null) {

                    MainActivity.campicView.setVisibility(View.VISIBLE);
                    MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                    Crop.this.finish();
                    Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    return;
                }
                // The same exit dialog is built in the closeLayout handler. Both use R.layout.exit
                // with buttons button1, button and button2.
                final Dialog dialog = new Dialog(Crop.this);
                // Window features must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.exit);
                TextView text = (TextView) dialog.findViewById(R.id.textView);
                text.setText("Do you want to save this image ?");
                text.setGravity(Gravity.CENTER);
                // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Back or an outside touch cancels the dialog without running any button handler.
                dialog.setCancelable(true);
                Button done = (Button) dialog.findViewById(R.id.button1);
                // No leaves without saving, as in BgCrop's twin dialog.
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        // Clearing the Uri keeps a later onCreate from reloading the image this
                        // choice discarded.
                        AppState.imageUri = null;
                        Crop.this.finish();
                        Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    }
                });
                ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                    // Save: builds the result from whichever crop view is showing and returns it
                    // to the caller chosen by cropCaller.
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Crop.this.forceGc();
                        // clearCache runs before cropping. It also deletes an external-cache
                        // capture only if that lives under the internal cache directory, which
                        // getCacheDir does not include.
                        Crop.clearCache(Crop.this);
                        Crop.this.freeCropLayout.setBackgroundResource(0);
                        Crop.this.rotateRightLayout.setBackgroundResource(0);
                        Crop.this.rotateLeftLayout.setBackgroundResource(0);
                        Crop.this.closeLayout.setBackgroundResource(0);
                        // doneContainer is the same view as doneLayout, so this marks Done as the
                        // selected tool.
                        Crop.this.doneContainer.setBackgroundResource(R.drawable.bgstickers);
                        // Without a freshly loaded image (cropPending 1) nothing is cropped; only the
                        // reset at the end runs.
                        if (AppState.cropPending == 1) {
                            Bitmap croppedBitmap;
                            // The visible view picks the path: ratio
                            // crop, free crop, or, with both hidden, the shape cut-out.
                            if (Crop.this.imageCropView.getVisibility() == View.VISIBLE) {
                                // The crop is taken from the ratio view at the aspect ratio last
                                // set by a ratio button.
                                croppedBitmap = Crop.this.imageCropView.getCroppedImage();
                                // With maxSize equal to the height, a portrait crop keeps its
                                // size. A landscape 800 x 600 crop has ratio 1.33, so scaleBitmap
                                // makes it 600 x 450.
                                croppedBitmap = Crop.this.scaleBitmap(croppedBitmap, croppedBitmap.getHeight());
                                // cropToMainBitmap 1 stores the result in mainBitmap; any other value
                                // stores it in overlayBitmap.
                                if (AppState.cropToMainBitmap != 1) {
                                    // Only the overlay slot rebinds the views before recycling.
                                    // The main-bitmap branch below recycles mainBitmap directly.
                                    if (AppState.overlayBitmap != null) {
                                        // The views let go of the old bitmap before it is recycled.
                                        Crop.this.imageCropView.setImageBitmap(croppedBitmap);
                                        Crop.this.mainImageView.setImageBitmap(croppedBitmap);
                                        Crop.this.cropImageView.setImageBitmap(croppedBitmap);
                                        AppState.overlayBitmap.recycle();
                                        AppState.overlayBitmap = null;
                                    }

                                    // The new crop becomes the overlay that MainActivity reads
                                    // when cropCaller is 0.
                                    AppState.overlayBitmap = croppedBitmap;
                                } else {
                                    // The previous main bitmap is recycled before the slot is
                                    // overwritten, so nothing may still draw it after this line.
                                    if (AppState.mainBitmap != null) {
                                        AppState.mainBitmap.recycle();
                                        AppState.mainBitmap = null;
                                    }

                                    AppState.mainBitmap = croppedBitmap;
                                }
                            } else if (Crop.this.cropImageView.getVisibility() == View.VISIBLE) {
                                // The free-crop view gives the area the user dragged, including
                                // any rotation applied by the rotate buttons.
                                croppedBitmap = Crop.this.cropImageView.getCroppedImage();
                                croppedBitmap = Crop.this.scaleBitmap(croppedBitmap, croppedBitmap.getHeight());
                                // Same routing as the ratio path, but the previous bitmap is only
                                // replaced here, not recycled.
                                if (AppState.cropToMainBitmap != 1) {
                                    AppState.overlayBitmap = croppedBitmap;
                                } else {
                                    AppState.mainBitmap = croppedBitmap;
                                }
                            } else {
                                // Shape path: the drawing cache renders the view as it appears on
                                // screen, so the result has the view's on-screen size and scaling,
                                // not the source bitmap's.
                                Crop.this.mainImageView.setDrawingCacheEnabled(true);
                                Crop.this.mainImageView.buildDrawingCache();
                                Bitmap imageCache = Crop.this.mainImageView.getDrawingCache();
                                // The cache bitmap belongs to the view and is released by
                                // destroyDrawingCache on the next line, so a copy is made first.
                                Bitmap imageCopy = Bitmap.createBitmap(imageCache, 0, 0, imageCache.getWidth(), imageCache.getHeight());
                                Crop.this.mainImageView.destroyDrawingCache();
                                Crop.this.shapeIV.setDrawingCacheEnabled(true);
                                Crop.this.shapeIV.buildDrawingCache();
                                Bitmap shapeCache = Crop.this.shapeIV.getDrawingCache();
                                Bitmap shapeCopy = Bitmap.createBitmap(shapeCache, 0, 0, shapeCache.getWidth(), shapeCache.getHeight());
                                Crop.this.shapeIV.destroyDrawingCache();
                                // cutOutBitmap stores the cut-out in mainBitmap or overlayBitmap
                                // according to cropToMainBitmap.
                                Crop.cutOutBitmap(Crop.this, imageCopy, shapeCopy);
                            }
                            // cropCaller 0 returns the overlay to MainActivity and 1 returns
                            // mainBitmap to ColorsView. Any other value leaves this screen open.
                            if (AppState.cropCaller == 0) {
                                // MainActivity's static views are updated directly because no
                                // result intent is sent back.
                                MainActivity.campicView.setVisibility(View.VISIBLE);
                                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                                Crop.this.finish();
                                // Both routing flags return to 0, so the next crop defaults to the
                                // overlay slot and MainActivity.
                                AppState.cropCaller = 0;
                                AppState.cropToMainBitmap = 0;
                            } else if (AppState.cropCaller == 1) {
                                // Set to 1 before the result goes to ColorsView.backgroundView.
                                AppState.returnedFromCrop = 1;
                                ColorsView.backgroundView.setImageBitmap(AppState.mainBitmap);
                                Crop.this.finish();
                                AppState.cropCaller = 0;
                                AppState.cropToMainBitmap = 0;
                            }
                        }
                        // Runs whether or not a crop was built, so another save needs a new load
                        // through onCreate or onActivityResult.
                        AppState.cropPending = 0;
                        AppState.imageUri = null;
                    }
                });
                ((Button) dialog.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                        ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.close1IV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.close1TV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);

                        dialog.cancel();
                    }
                });
                // Until a button or a cancel closes it, the dialog stays on top and this screen
                // does nothing else.
                dialog.show();
            }
        });
        // The close button asks the same save question as close1, but its discard button acts
        // differently.
        this.closeLayout = (LinearLayout) findViewById(R.id.close);
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.rotateRightLayout.setBackgroundResource(0);
                Crop.this.rotateLeftLayout.setBackgroundResource(0);
                Crop.this.doneLayout.setBackgroundResource(0);
                Crop.this.freeCropLayout.setBackgroundResource(0);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);
                Crop.this.closeLayout.setBackgroundResource(R.drawable.bgstickers);
                // The same empty check as close1: with no image, MainActivity's picture is cleared
                // and the screen closes at once.
                if (AppState.imageUri == null && AppState.overlayBitmap == null) {
                    MainActivity.campicView.setVisibility(View.VISIBLE);
                    MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                    Crop.this.finish();
                    Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    return;
                }
                final Dialog dialog = new Dialog(Crop.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.exit);
                TextView text = (TextView) dialog.findViewById(R.id.textView);
                text.setText("Do you want to save this image ?");
                text.setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);
                ((Button) dialog.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Discard clears cropCaller and imageUri on both branches. When the caller
                        // is MainActivity, its image is also reset to the current overlayBitmap.
                        if (AppState.cropCaller == 0) {

                            dialog.cancel();
                            AppState.cropCaller = 0;
                            AppState.imageUri = null;
                            MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);


                        } else {
                            dialog.cancel();
                            AppState.cropCaller = 0;
                            AppState.imageUri = null;
                            Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        }
                        // Reached on both branches, so discard always leaves the screen.
                        Crop.this.finish();
                        Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

                    }
                });
                ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                    // Save: matches close1's save step for step, except it also sets the zoom
                    // transition after each finish.
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Crop.this.forceGc();
                        Crop.clearCache(Crop.this);
                        Crop.this.rotateRightLayout.setBackgroundResource(0);
                        Crop.this.rotateLeftLayout.setBackgroundResource(0);
                        Crop.this.doneLayout.setBackgroundResource(0);
                        Crop.this.freeCropLayout.setBackgroundResource(0);
                        // Highlights Done, since saving from the dialog produces the same result
                        // as tapping Done.
                        Crop.this.doneContainer.setBackgroundResource(R.drawable.bgstickers);
                        // Without a freshly loaded image (cropPending 1) nothing is cropped; only the
                        // reset at the end runs.
                        if (AppState.cropPending == 1) {
                            Bitmap croppedBitmap;
                            if (Crop.this.imageCropView.getVisibility() == View.VISIBLE) {
                                // Ratio view first, then free crop, then the shape cut-out, in the
                                // same order as Done.
                                croppedBitmap = Crop.this.imageCropView.getCroppedImage();
                                croppedBitmap = Crop.this.scaleBitmap(croppedBitmap, croppedBitmap.getHeight());
                                if (AppState.cropToMainBitmap != 1) {
                                    // The views get the new crop before the old overlay is
                                    // recycled, because all three may still be showing it.
                                    if (AppState.overlayBitmap != null) {
                                        // The views let go of the old bitmap before it is recycled.
                                        Crop.this.imageCropView.setImageBitmap(croppedBitmap);
                                        Crop.this.mainImageView.setImageBitmap(croppedBitmap);
                                        Crop.this.cropImageView.setImageBitmap(croppedBitmap);
                                        AppState.overlayBitmap.recycle();
                                        AppState.overlayBitmap = null;
                                    }

                                    AppState.overlayBitmap = croppedBitmap;
                                } else {
                                    if (AppState.mainBitmap != null) {
                                        AppState.mainBitmap.recycle();
                                        AppState.mainBitmap = null;
                                    }

                                    AppState.mainBitmap = croppedBitmap;
                                }
                            } else if (Crop.this.cropImageView.getVisibility() == View.VISIBLE) {
                                // The free-crop result replaces whichever slot cropToMainBitmap
                                // selects.
                                croppedBitmap = Crop.this.cropImageView.getCroppedImage();
                                croppedBitmap = Crop.this.scaleBitmap(croppedBitmap, croppedBitmap.getHeight());
                                if (AppState.cropToMainBitmap != 1) {
                                    AppState.overlayBitmap = croppedBitmap;
                                } else {
                                    AppState.mainBitmap = croppedBitmap;
                                }
                            } else {
                                // The shape path reads both on-screen views through their drawing
                                // caches and copies each before releasing the cache.
                                Crop.this.mainImageView.setDrawingCacheEnabled(true);
                                Crop.this.mainImageView.buildDrawingCache();
                                Bitmap imageCache = Crop.this.mainImageView.getDrawingCache();
                                Bitmap imageCopy = Bitmap.createBitmap(imageCache, 0, 0, imageCache.getWidth(), imageCache.getHeight());
                                Crop.this.mainImageView.destroyDrawingCache();
                                Crop.this.shapeIV.setDrawingCacheEnabled(true);
                                Crop.this.shapeIV.buildDrawingCache();
                                Bitmap shapeCache = Crop.this.shapeIV.getDrawingCache();
                                Bitmap shapeCopy = Bitmap.createBitmap(shapeCache, 0, 0, shapeCache.getWidth(), shapeCache.getHeight());
                                Crop.this.shapeIV.destroyDrawingCache();
                                Crop.cutOutBitmap(Crop.this, imageCopy, shapeCopy);
                            }
                            // Only cropCaller 0 or 1 closes the screen. Any other value stores the
                            // crop and stays here.
                            if (AppState.cropCaller == 0) {
                                MainActivity.campicView.setVisibility(View.VISIBLE);
                                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                                Crop.this.finish();
                                Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                                AppState.cropCaller = 0;
                                AppState.cropToMainBitmap = 0;
                            } else if (AppState.cropCaller == 1) {
                                AppState.returnedFromCrop = 1;
                                ColorsView.backgroundView.setImageBitmap(AppState.mainBitmap);
                                Crop.this.finish();
                                Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                                AppState.cropCaller = 0;
                                AppState.cropToMainBitmap = 0;
                            }
                        }
                        // The reset runs even if no crop was built, so a repeated save with no new
                        // image does nothing.
                        AppState.cropPending = 0;
                        AppState.imageUri = null;
                    }
                });
                ((Button) dialog.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                        ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                        ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);
                        dialog.cancel();

                    }

                });
                dialog.show();
            }
        });
        this.rotateLeftContainer = (LinearLayout) findViewById(R.id.rotateleft);
        this.rotateLeftContainer.setVisibility(View.VISIBLE);
        this.rotateLeftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every other tool loses its highlight and this one gains bgstickers below, so
                // exactly one tool looks selected.
                Crop.this.rotateRightLayout.setBackgroundResource(0);
                Crop.this.closeLayout.setBackgroundResource(0);
                Crop.this.freeCropLayout.setBackgroundResource(0);
                Crop.this.doneLayout.setBackgroundResource(0);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);
                Crop.this.rotateLeftLayout.setBackgroundResource(R.drawable.bgstickers);
                if (AppState.imageUri == null) {
                    Bitmap overlay = AppState.overlayBitmap;
                }
                // Only cropImageView turns. imageCropView and mainImageView keep their
                // orientation, so the ratio and shape paths ignore this rotation.
                Crop.this.cropImageView.rotateImage(-90);
            }
        });
        // Free crop switches to cropImageView and hides the ratio and shape tools.
        this.freeCropLayout = (LinearLayout) findViewById(R.id.freecrop);
        this.freeCropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An alpha of 1 makes both rotate buttons fully opaque, since rotation now affects
                // the view in use.
                Crop.this.rotateRightContainer.setAlpha(1);
                Crop.this.rotateLeftContainer.setAlpha(1);
                Crop.this.rotateLeftLayout.setBackgroundResource(0);
                Crop.this.closeLayout.setBackgroundResource(0);
                Crop.this.rotateRightLayout.setBackgroundResource(0);
                Crop.this.doneLayout.setBackgroundResource(0);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);
                Crop.this.freeCropLayout.setBackgroundResource(R.drawable.bgstickers);
                // Switching needs a loaded image. With
                // imageCropView hidden and cropImageView shown, Done takes the free-crop path.
                if (AppState.imageUri != null || AppState.overlayBitmap != null) {
                    // close1 is hidden, so closeLayout is the remaining way to leave while free
                    // crop is active.
                    Crop.this.close1Layout.setVisibility(View.GONE);
                    Crop.this.imageCropView.setVisibility(View.GONE);
                    Crop.this.cropShapeLayout.setVisibility(View.GONE);
                    Crop.this.cropImageView.setVisibility(View.VISIBLE);
                    // The ratio strip is hidden because its buttons set ratios only on
                    // imageCropView.
                    Crop.this.ratioScroll.setVisibility(View.GONE);
                }

            }
        });
        // This is the same view as rotateRightLayout.
        this.rotateRightContainer = (LinearLayout) findViewById(R.id.rotateright);
        this.rotateRightContainer.setVisibility(View.VISIBLE);
        this.rotateRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.rotateLeftLayout.setBackgroundResource(0);
                Crop.this.closeLayout.setBackgroundResource(0);
                Crop.this.freeCropLayout.setBackgroundResource(0);
                Crop.this.doneLayout.setBackgroundResource(0);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_left, Crop.this.rotateLeftIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.rotate_right, Crop.this.cropRotateRIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.free, Crop.this.cropFreeIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.close, Crop.this.cropCloseIV);
                ViewHelper.applyCropDrawable(Crop.this, R.drawable.ok, Crop.this.cropDoneIV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.rotateLeftTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropRotateRTV);
                Crop.this.rotateRightLayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropFreeTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropCloseTV);
                ViewHelper.applyCropTextColor(Crop.this, R.color.white, Crop.this.cropDoneTV);

                if (AppState.imageUri == null) {
                    Bitmap overlay = AppState.overlayBitmap;
                }
                // Rotates cropImageView 90 degrees, the opposite direction of rotate-left's -90.
                // Each tap adds to the previous rotation.
                Crop.this.cropImageView.rotateImage(90);
            }
        });
        this.crop1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewHelper computes the scroll target from this button's left edge and
                // ratioScroll, then scrollX holds it for the smooth scroll below.
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop1Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop1Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 1:1 limits the ratio view's crop frame to a square.
                Crop.this.imageCropView.setAspectRatio(1, 1);

            }
        });
        this.crop2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop2Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop2Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);

                // The ratio is passed as width 2, height 3, a portrait frame.
                Crop.this.imageCropView.setAspectRatio(2, 3);
            }
        });
        this.crop3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop3Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop3Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 3:4 portrait frame; the next button swaps it to 4:3.
                Crop.this.imageCropView.setAspectRatio(3, 4);
            }
        });
        this.crop4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop4Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop4Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 4:3 landscape frame, the swap of crop3's 3:4.
                Crop.this.imageCropView.setAspectRatio(4, 3);

            }
        });
        this.crop5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop5Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop5Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 4:6 reduces to 2:3, so this frame has the same shape as crop2's.
                Crop.this.imageCropView.setAspectRatio(4, 6);

            }
        });
        this.crop6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop6Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop6Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 6:4 reduces to 3:2, the landscape swap of crop5's frame.
                Crop.this.imageCropView.setAspectRatio(6, 4);

            }
        });
        this.crop7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop7Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop7Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 7:8 frame, slightly taller than wide.
                Crop.this.imageCropView.setAspectRatio(7, 8);

            }
        });
        this.crop8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop8Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop8Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 8:7 frame, the swap of crop7's.
                Crop.this.imageCropView.setAspectRatio(8, 7);

            }
        });
        this.crop9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop9Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop9Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop10Button);
                // 9:16 tall frame.
                Crop.this.imageCropView.setAspectRatio(9, 16);
            }
        });
        this.crop10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Crop.this.scrollX = ViewHelper.getButtonWidthOffset(Crop.this.crop10Button, 2, ViewHelper.getScrollRemaining(Crop.this.ratioScroll, 2, Crop.this.crop10Button.getLeft()));
                Crop.this.ratioScroll.smoothScrollTo(Crop.this.scrollX, 0);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.blue, Crop.this.crop10Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop1Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop3Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop4Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop5Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop6Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop7Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop8Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop9Button);
                ViewHelper.applyCropButtonTextColor(Crop.this, R.color.white, Crop.this.crop2Button);
                // 16:9 wide frame, the swap of crop9's.
                Crop.this.imageCropView.setAspectRatio(16, 9);

            }
        });
        // Done is the same view as doneLayout. It builds the crop directly, with no confirmation
        // dialog.
        this.doneContainer = (LinearLayout) findViewById(R.id.done);
        this.doneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap croppedBitmap;
                // Memory is requested back and the cache emptied before a new bitmap is allocated
                // for the crop.
                Crop.this.forceGc();
                Crop.clearCache(Crop.this);
                // Sets the zoom transition now. It is set again right after each finish below.
                Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                Crop.this.rotateLeftLayout.setBackgroundResource(0);
                Crop.this.rotateRightLayout.setBackgroundResource(0);
                Crop.this.closeLayout.setBackgroundResource(0);
                Crop.this.freeCropLayout.setBackgroundResource(0);
                // Highlights Done and clears the other tools' backgrounds above.
                Crop.this.doneContainer.setBackgroundResource(R.drawable.bgstickers);
                // Without a freshly loaded image (cropPending 1) nothing is cropped; only the reset
                // at the end runs.
                if (AppState.cropPending == 1) {
                    // The ratio view is checked first, then the free-crop
                    // view, and with both hidden the shape cut-out is used.
                    if (Crop.this.imageCropView.getVisibility() == View.VISIBLE) {
                        // The crop frame of the ratio view at its current aspect ratio.
                        croppedBitmap = Crop.this.imageCropView.getCroppedImage();
                        // As in the dialogs, landscape crops shrink until their width equals the
                        // original height, and portrait crops keep their size.
                        croppedBitmap = Crop.this.scaleBitmap(croppedBitmap, croppedBitmap.getHeight());
                        // cropToMainBitmap 1 fills mainBitmap, and any other value fills
                        // overlayBitmap.
                        if (AppState.cropToMainBitmap != 1) {
                            if (AppState.overlayBitmap != null) {
                                // The views let go of the old bitmap before it is recycled.
                                Crop.this.imageCropView.setImageBitmap(croppedBitmap);
                                Crop.this.mainImageView.setImageBitmap(croppedBitmap);
                                Crop.this.cropImageView.setImageBitmap(croppedBitmap);
                                AppState.overlayBitmap.recycle();
                                AppState.overlayBitmap = null;
                            }

                            // The overlay slot now holds the crop that MainActivity shows when
                            // cropCaller is 0.
                            AppState.overlayBitmap = croppedBitmap;
                        } else {
                            // The old main bitmap is recycled before being replaced, so it must no
                            // longer be drawn anywhere.
                            if (AppState.mainBitmap != null) {
                                AppState.mainBitmap.recycle();
                                AppState.mainBitmap = null;
                            }

                            AppState.mainBitmap = croppedBitmap;
                        }
                    } else if (Crop.this.cropImageView.getVisibility() == View.VISIBLE) {
                        // The free-crop view's dragged area, including any rotation taken from the
                        // rotate buttons.
                        croppedBitmap = Crop.this.cropImageView.getCroppedImage();
                        croppedBitmap = Crop.this.scaleBitmap(croppedBitmap, croppedBitmap.getHeight());
                        if (AppState.cropToMainBitmap != 1) {
                            AppState.overlayBitmap = croppedBitmap;
                        } else {
                            AppState.mainBitmap = croppedBitmap;
                        }
                    } else {
                        // Neither crop view is visible, so the shape cut-out is built from the
                        // views as they look on screen.
                        Crop.this.mainImageView.setDrawingCacheEnabled(true);
                        Crop.this.mainImageView.buildDrawingCache();
                        Bitmap imageCache = Crop.this.mainImageView.getDrawingCache();
                        // Copied before destroyDrawingCache releases the cache on the next line.
                        Bitmap imageCopy = Bitmap.createBitmap(imageCache, 0, 0, imageCache.getWidth(), imageCache.getHeight());
                        Crop.this.mainImageView.destroyDrawingCache();
                        Crop.this.shapeIV.setDrawingCacheEnabled(true);
                        Crop.this.shapeIV.buildDrawingCache();
                        Bitmap shapeCache = Crop.this.shapeIV.getDrawingCache();
                        // The mask is copied the same way before its cache is released.
                        Bitmap shapeCopy = Bitmap.createBitmap(shapeCache, 0, 0, shapeCache.getWidth(), shapeCache.getHeight());
                        Crop.this.shapeIV.destroyDrawingCache();
                        // The cut-out goes to the slot chosen by cropToMainBitmap.
                        Crop.cutOutBitmap(Crop.this, imageCopy, shapeCopy);
                    }
                    // cropCaller 0 hands the overlay back to MainActivity and 1 hands
                    // mainBitmap to ColorsView. Any other value leaves this screen open.
                    if (AppState.cropCaller == 0) {
                        // MainActivity's static views are updated in place before this screen
                        // finishes.
                        MainActivity.campicView.setVisibility(View.VISIBLE);
                        MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                        Crop.this.finish();
                        Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        AppState.cropCaller = 0;
                        AppState.cropToMainBitmap = 0;
                    } else if (AppState.cropCaller == 1) {
                        // Set to 1 before ColorsView.backgroundView is given mainBitmap.
                        AppState.returnedFromCrop = 1;
                        ColorsView.backgroundView.setImageBitmap(AppState.mainBitmap);
                        Crop.this.finish();
                        Crop.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        AppState.cropCaller = 0;
                        AppState.cropToMainBitmap = 0;
                    }
                }
                // The Uri is cleared so a later onCreate starts empty unless a caller sets a new
                // Uri or overlay.
                AppState.cropPending = 0;
                AppState.imageUri = null;
            }
        });
    }

    /**
     * Scales the bitmap so its longer side equals maxSize and keeps the aspect. The cast on each
     * derived side drops the fraction. With maxSize equal to the height, portrait images keep
     * their size and landscape ones shrink.
     */
    public Bitmap scaleBitmap(Bitmap bm, int maxSize) {
        // Width over height: 800 x 600 gives 1.33 and 600 x 800 gives 0.75.
        float bitmapRatio = (float) bm.getWidth() / (float) bm.getHeight();
        System.out.println("bitmapRatio" + bitmapRatio);
        int width = maxSize;
        int height = maxSize;
        if (bitmapRatio > 1) {
            width = maxSize;
            // Landscape: 1000 x 300 with maxSize 300 gives ratio 3.33, width 300 and height
            // (int)(300 / 3.33) = 90.
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            // Portrait or square: 600 x 800 with maxSize 800 keeps height 800 and gets width
            // (int)(800 * 0.75) = 600.
            width = (int) (height * bitmapRatio);
        }
        // Always returns a newly scaled bitmap and leaves the input unrecycled, so the caller
        // holds both until one is dropped.
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super throws away the view and fragment state that super stored, so a
        // recreated screen rebuilds only from AppState in onCreate.
        outState.clear();
    }
}
