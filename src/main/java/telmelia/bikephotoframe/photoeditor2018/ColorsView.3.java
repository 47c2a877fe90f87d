package telmelia.bikephotoframe.photoeditor2018;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import b.b.c.j;

import app.editor.core.AppState;
import app.ads.LayerManager;
import app.ads.TouchGestureView;
import app.gallery.adapters.ColorsGalleryAdapter;
import app.editor.listeners.ControlledStickerView;
import app.editor.listeners.StickerView2;
import app.editor.listeners.TextEditDialog;
import app.editor.listeners.TextLayerAlt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Editor screen that builds camera and gallery choosers, adds text stickers to the canvas and
 * saves the canvas as a JPEG. The static sticker and view fields are shared by every instance.
 */
public class ColorsView
        extends j
        implements View.OnTouchListener, View.OnClickListener {

    public static int gridColumns;
    public static ImageView adjustIcon;
    public static TextView adjustLabel;
    public static ImageView backIcon;
    public static TextView backLabel;
    public static ImageView bgColorIcon;
    public static ImageView previewIcon;
    public static ControlledStickerView activeSticker;
    public static FrameLayout canvasLayout2;
    public static StickerView2 activeSticker2;
    public static ArrayList<View> stickerViews;
    public List<Object> redoHistory;
    public float currentScale = 1.0f;
    public float pivotX = 0;
    public LinearLayout canvasLayout;

    public List<Object> backgroundEntries = new ArrayList<>();


    public boolean isSaving = true;
    public long lastTapTime;
    public ColorsGalleryAdapter editorState;
    public HorizontalScrollView colorScroll;
    public LinearLayout optionsPanel;
    public Bitmap filteredBitmap;




    public ViewGroup canvasContainer;


    public ColorsView() {
        new ArrayList<>();
        this.redoHistory = new ArrayList();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>(Arrays.asList("Hair", "Birds", "Love", "Photo Booth", "Smiley", "Women Hair"));
        // Loaded when the screen is constructed so the native library is available before any
        // processing. Repeat loads in the same class loader are ignored.
        System.loadLibrary("NativeImageProcessor");
        lastTapTime = 4000L;
    }

    // Request 1 opens a camera chooser, request 2 opens a gallery chooser.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 1) && (b.v.a_2.D(this, null, grantResults))) {
            Uri outputFileUri = getTempImageUri();
            ArrayList intentList = new ArrayList();
            PackageManager pm = this.getPackageManager();
            Intent captureIntent = new Intent("bikephotoframe.media.action.IMAGE_CAPTURE");
            List resolvedActivities = pm.queryIntentActivities(captureIntent, 0);
            Iterator iterator = resolvedActivities.iterator();
            while (iterator.hasNext()) {
                ResolveInfo res = (ResolveInfo) iterator.next();
                Intent candidate = new Intent(captureIntent);
                candidate.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                candidate.setPackage(res.activityInfo.packageName);
                // The output extra is set only when the external cache directory exists.
                if (outputFileUri != null) {
                    candidate.putExtra("output", outputFileUri);
                }
                intentList.add(candidate);
            }
            // The last resolved handler becomes the main target unless a DocumentsActivity entry
            // is found below. An empty list throws IndexOutOfBoundsException here, so at least one
            // handler must resolve.
            captureIntent = (Intent) intentList.get(intentList.size() - 1);
            iterator = intentList.iterator();
            while (iterator.hasNext()) {
                Intent candidate = (Intent) iterator.next();
                if (candidate.getComponent().getClassName().equals("com.bikephotoframe.documentsui.DocumentsActivity")) {
                    captureIntent = candidate;
                    break;
                }
            }
            // The main target is taken out of the list so it is not offered twice in the chooser.
            intentList.remove(captureIntent);
            Intent chooser = Intent.createChooser(captureIntent, "Select source");
            // The remaining candidates are passed as a Parcelable array under this key.
            chooser.putExtra("bikephotoframe.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentList.toArray(new Parcelable[intentList.size()]));
            startActivityForResult(chooser, 1);
        } else if (requestCode == 2 && b.v.a_2.D(this, this.getWindow().getDecorView(), grantResults)) {
            this.getTempImageUri();

            ArrayList intentList = new ArrayList();
            PackageManager pm = this.getPackageManager();
            Intent pickIntent = new Intent("bikephotoframe.intent.action.GET_CONTENT");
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

            // The same selection as the camera branch: take the last handler, and prefer
            // DocumentsActivity if one is present.
            pickIntent = (Intent) intentList.get(intentList.size() - 1);
            iterator = intentList.iterator();

            while (iterator.hasNext()) {
                Intent candidate = (Intent) iterator.next();
                if (candidate.getComponent().getClassName().equals("com.bikephotoframe.documentsui.DocumentsActivity")) {
                    pickIntent = candidate;
                    break;
                }
            }

            intentList.remove(pickIntent);
            Intent chooser = Intent.createChooser(pickIntent, "Select source");
            chooser.putExtra("bikephotoframe.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentList.toArray(new Parcelable[intentList.size()]));
            // The gallery chooser also uses request code 1, so its result arrives under the same
            // code as the camera chooser.
            this.startActivityForResult(chooser, 1);
        }

    }



    public final void addTextSticker() {


        System.out.println("textview sticker");



        final TextEditDialog dialog = new TextEditDialog(this);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Runs 100 ms later on this thread's looper, after the dialog has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {

                final TextLayerAlt textLayer =  new TextLayerAlt(ColorsView.this);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                textLayer.setControlsVisibility(false);
                textLayer.setOperationListener(new ControlledStickerView.OperationListener() {

                });


                dialog.targetView = textLayer;
                String str =  ControlledStickerView.getmStr();

                if (dialog.emptyText.equals(str))
                {
                    final TextEditDialog editDialog = null;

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
                    Typeface font2 = Typeface.createFromAsset(dialogContext.getAssets(), "fonts/font12.ttf");
                    editDialog.bubbleTextView.setTypeface(font2);
                }
                else {
                    final TextEditDialog editDialog = null;
                    editDialog.inputText.setTextSize(40.0F);
                    editDialog.inputText.setTextColor(Color.BLACK);
                    editDialog.inputText.setHintTextColor(Color.BLACK);


                    editDialog.inputText.getPaint().setShader(null); // Removes gradient
                    editDialog.inputText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                    InputMethodManager imm = (InputMethodManager)editDialog.inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editDialog.inputText.getWindowToken(), 0);
                }

                dialog.callback = new TextEditDialog.EditCallback() {

                };
                int blinkingColorIndex = AppState.cropMode;

                // canvasLayout2 is static and must already be set, or this line throws.
                ColorsView.canvasLayout2.addView((View)textLayer);

                // Only one sticker may be in edit mode at a time, so both earlier selections are
                // cleared before the new layer takes over.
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

    /**
     * Any exception is swallowed, so the cache may be only partly deleted.
     */
    public void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory. Returns false at the first failure, leaving later entries in place, and also
     * returns false for null or missing paths.
     */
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

    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns null when external storage is unavailable, and callers then skip the output extra.
     */
    public final Uri getTempImageUri() {
        File dir = getExternalCacheDir();
        return (dir != null ? Uri.fromFile(new File(dir.getPath(), " img.jpg")) : null);
    }


    public String saveImage() {
        canvasLayout.setDrawingCacheEnabled(true);
        // Creates the Pictures folder under the external storage root if needed, and returns null
        // if that fails.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_PICTURES);
        if(!file.exists()){
            if(!file.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // Names have one-second resolution, for example IMG_yyyyMMdd_HHmmss.jpg. Two saves in the
        // same second share a name, and the second one overwrites the first because
        // FileOutputStream truncates.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File mediaFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg" );
        Log.e("PATH",mediaFile.getAbsolutePath());
        canvasLayout.setDrawingCacheEnabled(true);

        // Captures the canvas as currently drawn, so the saved image matches what is on screen.
        filteredBitmap = canvasLayout.getDrawingCache();

        try {
            // The image is stored twice: once in MediaStore and once as the file written below.
            MediaStore.Images.Media.insertImage(getContentResolver(), filteredBitmap, "IMG_" + Calendar.getInstance().getTime(), null);

            FileOutputStream outStream = new FileOutputStream(mediaFile);
            filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            // Disabling the drawing cache releases the captured bitmap, so this must come after
            // compress.
            canvasLayout.setDrawingCacheEnabled(false);

            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        // The path is returned even when writing failed and the error was only logged.
        return   mediaFile.getAbsolutePath();
    }

    public final void setActiveTextSticker(StickerView2 newSticker) {
        if (activeSticker2 != null) activeSticker2.setInEdit(false);
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
            activeSticker.setControlsVisibility(false);
        }
        activeSticker2 = newSticker;
        // activeSticker keeps its reference but is left hidden and out of edit mode.
        newSticker.setInEdit(true);
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scaling is multiplicative and accumulates across gestures. For example, a scale of 8
            // with a factor of 1.5 gives 12, which is then clamped to 10.
            currentScale *= detector.getScaleFactor();
            // Limit scaling to reasonable values
            currentScale = Math.max(0.1f, Math.min(currentScale, 10.0f));
            return true;
        }
    }

    public class MoveListener extends TouchGestureView.NoOpGestureListener {
    }

    public class AnimationListener extends LayerManager.RotateGestureListener {
    }
}
