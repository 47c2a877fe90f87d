/*
 * Runs the editor's home screen. It gets a photo from the camera or the gallery, stores its URI in
 * AppState and opens Crop. Once AppState.overlayBitmap holds an image, which this class only
 * reads, each background tile decodes a bundled drawable into AppState.mainBitmap and opens
 * ColorsView. Each filter tile fills AppState.frameBitmap and opens ColorsView1. The tool buttons
 * open Crop, Cut, EffectActivity3 or Erase, and the share button writes the image to a JPEG and
 * offers it to other apps. Without that bitmap, tiles show a camera-or-gallery chooser and tools
 * show a "Please Add Photo." prompt.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import app.ads.AppState;
import app.ads.PrivacyMenuClickListener;
import app.ads.FeedbackClickListener;
import app.ads.RateAppClickListener;
import app.ads.RateAppClickListener2;
import app.ads.ThankClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every listener is created once in onCreate, but each one reads AppState.overlayBitmap again when
 * it is clicked. So the same tile either opens an editor or asks for a photo, depending on what
 * other screens have stored by that moment. The intents built here carry no extras, so images and
 * flags reach the next screen only through static AppState fields.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Chooser dialog that a tile click builds again whenever no photo is loaded. It is static so
     * that launchCamera and pickFromGallery can dismiss it. It stays null until the first such
     * click, and those two methods expect it to be set. Each click replaces the reference without
     * dismissing any earlier dialog.
     */
    public static Dialog photoDialog;

    static {
        new ArrayList<>();
    }

    public List<Object> items = new ArrayList<>();
    /**
     * Container of the preview image, made visible at the end of onCreate only when a photo
     * exists. Because the field is static, it holds the view of whichever MainActivity instance
     * ran onCreate last.
     */
    public static LinearLayout campicView;
    /**
     * Preview ImageView that onCreate fills from AppState.overlayBitmap. It is static like
     * campicView, so a newly created instance replaces it.
     */
    public static ImageView mainImage;
    public String privacyPolicyUrl = "https://privacy-policy.example/p/blog-page.html";
    /**
     * The four tool buttons open their editor when AppState.overlayBitmap is set. Otherwise they
     * show a local "Please Add Photo." popup instead of the photo chooser.
     */
    public LinearLayout eraseButton;
    public LinearLayout cropButton;
    public LinearLayout cutButton;
    public LinearLayout effectButton;
    /**
     * The ten background tiles map in order to drawables v1 through v10. All ten follow the same
     * steps, so a change to one usually has to be repeated in the other nine.
     */
    public LinearLayout bgOption1;
    public LinearLayout bgOption2;
    public LinearLayout bgOption3;
    public LinearLayout bgOption4;
    public LinearLayout bgOption5;
    public LinearLayout bgOption6;
    public LinearLayout bgOption7;
    public LinearLayout bgOption8;
    public LinearLayout bgOption9;
    public LinearLayout bgOption10;
    /**
     * The ten filter tiles map in order to drawables f1 through f10. They mirror the background
     * tiles but write AppState.frameBitmap and open ColorsView1.
     */
    public LinearLayout filterOption1;
    public LinearLayout filterOption2;
    public LinearLayout filterOption3;
    public LinearLayout filterOption4;
    public LinearLayout filterOption5;
    public LinearLayout filterOption6;
    public LinearLayout filterOption7;
    public LinearLayout filterOption8;
    public LinearLayout filterOption9;
    public LinearLayout filterOption10;
    /**
     * Both buttons open offbgActivity. They differ only in AppState.pickerListsFrames: 0 for
     * backgrounds, 1 for filters.
     */
    public LinearLayout moreBackgroundsButton;
    public LinearLayout moreFiltersButton;
    public LinearLayout shareButton;
    /**
     * These start the camera or the system picker directly, without photoDialog, and only after
     * the permission check in their listeners passes.
     */
    public LinearLayout cameraButton;
    public LinearLayout galleryButton;
    /**
     * Built once in onCreate from exit_dialog, with its native ad already requested. onBackPressed
     * only rebinds its two buttons and shows it.
     */
    public Dialog exitDialog;

    /**
     * Empties the app's internal cache directory through deleteRecursive, which removes the
     * directory entry itself as well. Callers get no result: the boolean from deleteRecursive is
     * discarded, and any exception is only printed. The external cache directory used by
     * createCaptureUri is a different directory, so the capture file is not touched here.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deletes a file, or a directory with everything below it.
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Children go first because File.delete fails on a directory that still has entries.
        // Example: for cache/ holding a.txt and sub/b.txt, the calls delete a.txt, then b.txt and
        // sub, then cache/, and return true. Children are visited in whatever order list()
        // returns.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            // The loop stops at the first child that cannot be removed and returns false at once.
            // That child, any children not yet visited and the directory itself all stay in place.
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            // The result is true only when every child was removed and the now-empty directory was
            // deleted too.
            return fileOrDirectory.delete();
        }

        // A plain file is deleted directly. A null argument, or a path that is neither a file nor
        // a directory (for example one that no longer exists), gives false.
        if (fileOrDirectory != null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();
        else
            return false;

    }

    /**
     * Builds a content URI for one fixed file in the external cache directory, under the
     * FileProvider authority written below. The file name never changes, so launchCamera, the
     * camera button and onActivityResult can each call this separately and still agree on where
     * the camera writes and where the result is read. It returns null when getExternalCacheDir
     * returns null, which happens when shared storage is not available.
     */
    public final Uri createCaptureUri() {
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null) {
            // The name string is used exactly as written. The capture and the later read depend on
            // it being identical on every call.
            File file = new File(cacheDir.getPath(), " img.jpg");
            // getUriForFile throws IllegalArgumentException if the file is not under a path that
            // this provider exposes.
            return FileProvider.getUriForFile(this, "telmelia.bikephotoframe.photoeditor2018", file);
        } else {
            return null;
        }
    }

    /**
     * Called from the chooser dialog. It dismisses photoDialog, then asks a camera app to save a
     * full-size image to the capture URI. Unlike the camera button's listener, it checks no
     * permission. It uses request code 1, the same code as gallery picks, so onActivityResult
     * tells the two apart by the returned data, not by the code.
     */
    public void launchCamera() {
        photoDialog.dismiss();
        Uri captureUri = createCaptureUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If createCaptureUri returned null, this extra is null and the capture has no output
        // location set.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Dismisses photoDialog and opens the system picker over external image media. The chosen
     * item's content URI comes back in onActivityResult as data.getData().
     */
    public void pickFromGallery() {
        photoDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled pick, is ignored, and
        // AppState.imageUri keeps its earlier value. requestCode is never read, because every
        // launch from this class uses 1.
        if (resultCode == RESULT_OK) {
            // A camera result carries no data, so the photo is read from the capture file.
            boolean useCaptureUri = (data == null || data.getData() == null) ||
                    (data.getAction() != null &&
                            data.getAction().equals("android.media.action.IMAGE_CAPTURE"));
            // Example: a gallery pick returns an intent whose getData() is a content URI and whose
            // action is null, so that URI is kept. A camera capture returns null data, so the
            // capture URI is rebuilt instead. The stored value is null when createCaptureUri finds
            // no external cache directory.
            AppState.imageUri = useCaptureUri ? createCaptureUri() : data.getData();
            // Memory is reclaimed and the internal cache emptied before the next screen works on
            // the new image.
            runGarbageCollection();
            clearCache(this);
            // Reset so Crop starts from index 0 for every newly picked image, and hands back home.
            AppState.cropCaller = 0;
            AppState.cropToMainBitmap = 0;
            // Crop is started directly, with no interstitial and no extras. The new image reaches
            // it only through AppState.imageUri, which is set above.
            startActivity(new Intent(this, Crop.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super.onBackPressed, so the activity does not finish from here. Back
        // only shows exitDialog, and each press binds fresh listener instances to its lat and rate
        // views. The dialog is created in onCreate, so this depends on onCreate having run.
        TextView no = (TextView) this.exitDialog.findViewById(R.id.lat);
        ((TextView) this.exitDialog.findViewById(R.id.rate)).setOnClickListener(new RateAppClickListener(this));
        no.setOnClickListener(new ThankClickListener(this));
        this.exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the ads, the exit dialog and the background cleanup, finds every view, and then
        // attaches all listeners. The preview is filled last, after the listeners exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Two separate Admob_Native instances are used: one for the adaptive banner on the main
        // layout and one for the native ad inside exitDialog.
        new Admob_Native(this).loadAdaptiveBanner((ViewGroup) findViewById(R.id.adaptive_banner));
        this.exitDialog = new Dialog(this, R.style.fulldialog);
        // The dialog's content view has to be set before the next lines look up native_container
        // inside it. Otherwise findViewById would find nothing to load the native ad into.
        this.exitDialog.setContentView(R.layout.exit_dialog);
        // Zoom animations are requested here, and the same call is made again after the background
        // task is queued.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        new Admob_Native(this).loadNativeAd((ViewGroup) this.exitDialog.findViewById(R.id.native_container));
        // Garbage collection and cache clearing run on AsyncTask's shared background executor, so
        // they do not block layout. They can still be running when the first tile or tool click
        // calls clearCache itself.
        AsyncTask.execute(new Runnable() {
            public void run() {
                MainActivity.this.runGarbageCollection();
                MainActivity.clearCache(MainActivity.this);
            }
        });
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        getResources().getDisplayMetrics();

        ScrollView mainscroll = (ScrollView) findViewById(R.id.mainscroll);
        // Smooth scrolling makes programmatic scrolls of the main ScrollView animate instead of
        // jumping.
        mainscroll.setSmoothScrollingEnabled(true);
        // campicView and mainImage are static, so assigning them through this stores them for the
        // whole class, not just for this instance.
        this.campicView = (LinearLayout) findViewById(R.id.campic);
        this.cameraButton = (LinearLayout) findViewById(R.id.camera);
        this.galleryButton = (LinearLayout) findViewById(R.id.gallery);
        this.mainImage = (ImageView) findViewById(R.id.mainimg);
        this.cropButton = (LinearLayout) findViewById(R.id.cropimg);
        this.cutButton = (LinearLayout) findViewById(R.id.cutimg);
        this.eraseButton = (LinearLayout) findViewById(R.id.eraseimg);
        this.moreBackgroundsButton = (LinearLayout) findViewById(R.id.bgsmore);
        this.moreFiltersButton = (LinearLayout) findViewById(R.id.fmore);
        this.shareButton = (LinearLayout) findViewById(R.id.share);
        this.effectButton = (LinearLayout) findViewById(R.id.effimg);
        this.bgOption1 = (LinearLayout) findViewById(R.id.bg1);
        this.bgOption2 = (LinearLayout) findViewById(R.id.bg2);
        this.bgOption3 = (LinearLayout) findViewById(R.id.bg3);
        this.bgOption4 = (LinearLayout) findViewById(R.id.bg4);
        this.bgOption5 = (LinearLayout) findViewById(R.id.bg5);
        this.bgOption6 = (LinearLayout) findViewById(R.id.bg6);
        this.bgOption7 = (LinearLayout) findViewById(R.id.bg7);
        this.bgOption8 = (LinearLayout) findViewById(R.id.bg8);
        this.bgOption9 = (LinearLayout) findViewById(R.id.bg9);
        this.bgOption10 = (LinearLayout) findViewById(R.id.bg10);
        this.filterOption1 = (LinearLayout) findViewById(R.id.f1);


        this.filterOption2 = (LinearLayout) findViewById(R.id.f2);
        this.filterOption3 = (LinearLayout) findViewById(R.id.f3);
        this.filterOption4 = (LinearLayout) findViewById(R.id.f4);
        this.filterOption5 = (LinearLayout) findViewById(R.id.f5);
        this.filterOption6 = (LinearLayout) findViewById(R.id.f6);
        this.filterOption7 = (LinearLayout) findViewById(R.id.f7);
        this.filterOption8 = (LinearLayout) findViewById(R.id.f8);
        this.filterOption9 = (LinearLayout) findViewById(R.id.f9);

        this.filterOption10 = (LinearLayout) findViewById(R.id.f10);
        // Shares the current edited image by writing it to a JPEG in shared storage and sending a
        // content URI for that file through a chooser.
        this.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is fixed under DCIM/Camera, so each share overwrites the previous
                // image.jpg.
                File filePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/DCIM/Camera/image.jpg");
                // Any failure here, including a null overlayBitmap, is only printed, and nothing
                // is shared.
                try {
                    // mkdirs creates any missing parent directories. createNewFile returns false
                    // when the file already exists, and the output stream below truncates it in
                    // either case.
                    filePath.getParentFile().mkdirs();
                    filePath.createNewFile();
                    try (FileOutputStream ostream = new FileOutputStream(filePath)) {
                        // Quality 100 is the highest JPEG setting. The try-with-resources block
                        // closes the stream even if compress throws.
                        AppState.overlayBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Only a type pattern is declared, so the chooser lists any app that accepts
                // images. The text extra carries a store-page address built from this app's
                // package name.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append("http://play.google.com/store/apps/details?id=")
                        .append(MainActivity.this.getPackageName()).toString());
                // The stream is a content URI for the path written above, served by the app's
                // FileProvider and readable by the app that receives it.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this, "telmelia.bikephotoframe.photoeditor2018", filePath));
                // Without this flag the receiving app could not open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The chooser title is the literal "Share via". A chooser appears even when a
                // default share target exists.
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        ((ImageView) findViewById(R.id.more)).setOnClickListener(new OnClickListener() {
            // Shows the overflow menu as a PopupWindow anchored to the more icon. Its privacy,
            // contact and rate entries each get a listener built around this activity.
            public void onClick(View view) {
                MainActivity activity = MainActivity.this;
                Objects.requireNonNull(activity);
                PopupWindow pw = new PopupWindow(activity);
                // Inflating with a null root means no parent layout params apply to the inflated
                // view. The popup's own size settings below decide its dimensions.
                View inflate = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_pop, null);
                inflate.findViewById(R.id.txtPrivacy).setOnClickListener(new PrivacyMenuClickListener(activity));
                inflate.findViewById(R.id.txtContact).setOnClickListener(new FeedbackClickListener(activity));
                inflate.findViewById(R.id.txtRate).setOnClickListener(new RateAppClickListener2(activity));

                // A focusable popup receives key events, so Back closes it before reaching
                // onBackPressed.
                pw.setFocusable(true);
                // The popup sizes to the inflated menu.
                pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set, and the popup draws tran behind its content.
                pw.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tran));
                pw.setContentView(inflate);


                // The offsets are raw pixels, not dp, so the on-screen shift relative to the
                // anchor varies with screen density.
                pw.showAsDropDown(view, -18, -23);
            }
        });
        this.bgOption1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a photo loaded, the tile prepares its background and leaves. Otherwise it
                // falls through to building the photo chooser.
                if (AppState.overlayBitmap != null) {
                    // Clears the internal cache before a large bitmap is decoded.
                    MainActivity.clearCache(MainActivity.this);
                    // Background options set AppState.mainBitmap and open ColorsView. Filter
                    // options set AppState.frameBitmap and open ColorsView1 instead.
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v1);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    // An identity Matrix with filtering on produces a bitmap of the same width and
                    // height as the decoded one, so nothing is scaled or rotated. Its size is
                    // whatever decodeResource returned for this screen's density.
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    // AppState.cropY is set to 1 on every tile path, background or filter, before
                    // the next screen is reached.
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    // The target intent is handed to Admob_Interstitial instead of being started
                    // here, so any ad and the move to ColorsView both go through that helper.
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }

                // Each click builds a fresh chooser and stores it in the static field that
                // launchCamera and pickFromGallery dismiss.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                // The title feature has to be requested before setContentView, or the dialog
                // throws.
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A ColorDrawable of colour 0 is fully transparent, so only the getphoto layout is
                // visible and not the default dialog frame.
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });

                // The dialog stays open until launchCamera or pickFromGallery dismisses it, or
                // until the user cancels it.
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, but it decodes drawable v2 into AppState.mainBitmap before
        // opening ColorsView.
        this.bgOption2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // This branch replaces AppState.mainBitmap and leaves AppState.frameBitmap as it
                // was.
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v2);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the same camera-or-gallery chooser as bgOption1 is built and
                // shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v3.
        this.bgOption3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v3);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // No photo yet: this builds a fresh chooser and replaces the static photoDialog
                // reference.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v4.
        this.bgOption4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v4);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // The chooser path is identical for all ten background tiles, so a layout change
                // to getphoto affects every one of them.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v5.
        this.bgOption5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v5);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // The chooser path starts here when AppState.overlayBitmap is still null.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v6.
        this.bgOption6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v6);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // The chooser is rebuilt on every click; none of its views are cached between
                // clicks.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v7.
        this.bgOption7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v7);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Same camera-or-gallery chooser as the other background tiles.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v8.
        this.bgOption8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v8);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Same chooser as the other tiles. Either choice ends in onActivityResult with
                // request code 1.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v9.
        this.bgOption9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v9);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Same chooser as the other background tiles.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as bgOption1, using drawable v10, the last of the ten backgrounds.
        this.bgOption10.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.mainBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.v10);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0, AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Same chooser as the other background tiles.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Filter counterpart of the background options. It loads f1 into AppState.frameBitmap and
        // goes to ColorsView1. Without a photo it shows the same chooser.
        this.filterOption1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch replaces AppState.frameBitmap and leaves AppState.mainBitmap as it
                // was.
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f1);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    // The identity Matrix keeps the decoded size, just as on the background tiles.
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    // Filter tiles go to ColorsView1, not ColorsView, which is the only change in
                    // destination from the background tiles.
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // The chooser path is identical to the background tiles'.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f2.
        this.filterOption2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f2);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f3.
        this.filterOption3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f3);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f4.
        this.filterOption4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f4);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f5.
        this.filterOption5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f5);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f6.
        this.filterOption6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f6);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f7.
        this.filterOption7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f7);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f8.
        this.filterOption8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f8);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        // Same steps as filterOption1, using drawable f9.
        this.filterOption9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f9);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });

        // Same steps as filterOption1, using drawable f10, the last of the ten filters.
        this.filterOption10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    MainActivity.clearCache(MainActivity.this);
                    AppState.frameBitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.f10);
                    float density = MainActivity.this.getResources().getDisplayMetrics().density;
                    AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0, AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
                    AppState.cropY = 1;
                    Intent intent = new Intent(MainActivity.this, ColorsView1.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    return;
                }
                // Without a photo, the shared chooser is shown.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        this.moreBackgroundsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Unlike the tiles, this path neither clears the cache nor goes through
                // Admob_Interstitial. It sets one flag and starts offbgActivity directly.
                if (AppState.overlayBitmap != null) {
                    // A value of 0 selects the background list in offbgActivity. moreFiltersButton
                    // sets 1 for the same activity.
                    AppState.pickerListsFrames = 0;
                    MainActivity.this.startActivity(new Intent(MainActivity.this, offbgActivity.class));
                    return;
                }
                // Without a photo it shows the same chooser as the tiles, not the "Please Add
                // Photo." popup used by the tools.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });
        this.moreFiltersButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (AppState.overlayBitmap != null) {
                    // A value of 1 selects the filter list. The flag is overwritten on every
                    // click, so whichever button was tapped last decides the list.
                    AppState.pickerListsFrames = 1;
                    MainActivity.this.startActivity(new Intent(MainActivity.this, offbgActivity.class));
                    return;
                }
                // Without a photo it shows the same chooser as the tiles.
                MainActivity.photoDialog = new Dialog(MainActivity.this);
                MainActivity.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                MainActivity.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                MainActivity.photoDialog.setContentView(R.layout.getphoto);
                MainActivity.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.camera)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainActivity.this.launchCamera();
                    }
                });

                ((ImageView) MainActivity.photoDialog.findViewById(R.id.gallery)).setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        MainActivity.this.pickFromGallery();
                    }
                });
                MainActivity.photoDialog.show();
            }
        });

        this.cropButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Opens Crop on the current edit. Memory and cache are cleared first, and the crop
                // flags are reset before the intent is handed to the interstitial helper.
                if (AppState.overlayBitmap != null) {
                    MainActivity.this.runGarbageCollection();
                    MainActivity.clearCache(MainActivity.this);
                    // Reset so Crop hands its result back home.
                    AppState.cropCaller = 0;
                    AppState.cropToMainBitmap = 0;
                    Intent intent = new Intent(MainActivity.this, Crop.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    // The zoom transition is requested right after the intent is handed over, the
                    // same way as on the other tool buttons.
                    MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    return;
                }
                // The popup is local and final so the button listener below can cancel it. No
                // field keeps it after it closes.
                final Dialog dialog = new Dialog(MainActivity.this);
                // It has to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup);
                TextView textView = (TextView) dialog.findViewById(R.id.textView);
                // The message text is fixed here in code, not taken from a string resource.
                textView.setText("Please Add Photo.");
                textView.setGravity(Gravity.CENTER);
                // A cancelable dialog also closes on Back, without the button.
                dialog.setCancelable(true);
                ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        this.cutButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same order as the crop button, memory and cache first and then the interstitial
                // helper, but without resetting AppState.cropCaller or cropToMainBitmap.
                if (AppState.overlayBitmap != null) {
                    MainActivity.this.runGarbageCollection();
                    MainActivity.clearCache(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, Cut.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    return;
                }
                // With no photo, the same "Please Add Photo." popup as the crop button is shown.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup);
                TextView textView = (TextView) dialog.findViewById(R.id.textView);
                textView.setText("Please Add Photo.");
                textView.setGravity(Gravity.CENTER);
                dialog.setCancelable(true);
                ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        this.effectButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same pattern as cutButton, with EffectActivity3 as the target.
                if (AppState.overlayBitmap != null) {
                    MainActivity.this.runGarbageCollection();
                    MainActivity.clearCache(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, EffectActivity3.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    return;
                }
                // With no photo, the same prompt popup is shown.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup);
                TextView textView = (TextView) dialog.findViewById(R.id.textView);
                textView.setText("Please Add Photo.");
                textView.setGravity(Gravity.CENTER);
                dialog.setCancelable(true);
                ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        this.eraseButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same pattern as cutButton, with Erase as the target.
                if (AppState.overlayBitmap != null) {
                    MainActivity.this.runGarbageCollection();
                    MainActivity.clearCache(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, Erase.class);
                    new Admob_Interstitial(MainActivity.this).showInterstitial(intent, false);
                    MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    return;
                }
                // With no photo, the same prompt popup is shown.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup);
                TextView textView = (TextView) dialog.findViewById(R.id.textView);
                textView.setText("Please Add Photo.");
                textView.setGravity(Gravity.CENTER);
                dialog.setCancelable(true);
                ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        // The preview is filled only here in onCreate. With no photo, campicView keeps the
        // visibility set in the layout.
        if (AppState.overlayBitmap != null) {
            mainImage.setImageBitmap(AppState.overlayBitmap);
            campicView.setVisibility(View.VISIBLE);
        }

        int currentapiVersion = Build.VERSION.SDK_INT;
        // On API 23 and above this only writes a debug log. No permission is requested anywhere in
        // this method.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            Log.d("Permision granted", "permissioon granted");
        }
        this.cameraButton.setOnClickListener(new OnClickListener() {
            // The camera button takes the same capture URI as launchCamera but does not touch
            // photoDialog.
            public void onClick(View v) {
                int currentapiVersion = Build.VERSION.SDK_INT;
                // The camera opens below API 23, or when
                // either permission is granted. Otherwise the click does nothing, and no
                // permission is requested.
                if (currentapiVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 and the fixed capture file match launchCamera, so
                    // onActivityResult handles the result the same way.
                    Uri captureUri = MainActivity.this.createCaptureUri();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    MainActivity.this.startActivityForResult(intent, 1);
                    return;
                }
            }
        });
        this.galleryButton.setOnClickListener(new OnClickListener() {
            // The gate is the same as the camera button's. Example: on API 23 or above with only
            // READ_EXTERNAL_STORAGE granted, the picker opens. With neither permission granted,
            // the tap does nothing.
            public void onClick(View v) {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The result returns through onActivityResult as a gallery pick, with the
                    // chosen image in data.getData().
                    MainActivity.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    return;
                }
            }
        });

    }

    /**
     * Asks the VM to run pending finalizers and then to collect garbage twice. Runtime.gc and
     * System.gc make the same request, and the VM may ignore either. Callers use it before
     * clearing the cache and before opening screens that load large bitmaps.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
