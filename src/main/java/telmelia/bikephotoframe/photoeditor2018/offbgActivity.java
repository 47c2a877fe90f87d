/*
 * Builds a two-column staggered grid of frame or background drawables for OffbgGalleryAdapter,
 * with OffbgItemListener handling clicks, and carries the picked drawable to the editor through
 * AppState's static bitmaps. onCreate logs the intent extras, empties the app's cache directory,
 * picks the array from AppState.pickerListsFrames and wraps each drawable in a SeedPosition. Each
 * apply method starts with clearCache, then decodes the resource and copies it at full size before
 * handing it on. clearCache wraps deleteRecursively and hides its errors, so cleanup never blocks
 * a pick.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AppState;
import app.ads.CloseClickListener2;
import app.ads.OffbgItemListener;
import app.editor.model.SeedPosition;
import app.gallery.adapters.OffbgGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Offline frame or background picker. applyBackgroundAndOpenColorsView and
 * applyFrameAndOpenColorsView1 open ColorsView or ColorsView1 with the pick, while
 * applyBackgroundAndFinish updates an already open ColorsView in place.
 */
public class offbgActivity extends AppCompatActivity {
    public OffbgGalleryAdapter adapter;
    public final Context context = this;
    /**
     * Twenty-two background drawables; static, so every instance shares them.
     */
    public static int[] backgroundImages = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5,
            R.drawable.v6, R.drawable.v7, R.drawable.v8, R.drawable.v9, R.drawable.v10, R.drawable.v11,
            R.drawable.v12, R.drawable.v13, R.drawable.v14, R.drawable.v15,
            R.drawable.v16, R.drawable.v17, R.drawable.v18, R.drawable.v19, R.drawable.v20, R.drawable.v21,
            R.drawable.v22};
    /**
     * Twenty-three frame drawables, listed when pickerListsFrames is 1.
     */
    public static int[] frameImages = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
            R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11,
            R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15,
            R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21,
            R.drawable.f22, R.drawable.f23};

    public RecyclerView recyclerView;
    public List<Object> items = new ArrayList<>();
    public long delay = 4000;
    List<Integer> ids = new ArrayList<>();
    public int[] currentResIds = new int[]{};
    public TextView titleView;
    public CountDownTimer countDownTimer;
    public int categoryId, bgId, stickerCatId, stickerId;
    public String categoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        offbgActivity.super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Window feature and fullscreen flags are set before setContentView, which Android
        // requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto);
        String nativeid = getResources().getString(R.string.nativeid);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        categoryId = getIntent().getIntExtra("bgcatonineId", 0);
        System.out.println("mainCategoryId" + categoryId);
        // stickerCatId and bgId are both read from the bgcatId extra, so they always hold the same
        // value, while stickerId comes from bgId; in this class all four ids are only logged.
        stickerCatId = getIntent().getIntExtra("bgcatId", 0);
        System.out.println("mainstickerCatId" + stickerCatId);
        categoryName = getIntent().getStringExtra("bgcatname");
        System.out.println("mainbgOFfCatname" + categoryName);
        bgId = getIntent().getIntExtra("bgcatId", 0);
        System.out.println("mainBgId" + bgId);
        stickerId = getIntent().getIntExtra("bgId", 0);
        System.out.println("mainstickerId" + stickerId);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view1);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        // The cache directory is emptied here, before the items are built, and again after the
        // loop; each call swallows its own errors.
        clearCache(this);
        ProgressDialog mProgressDialog = new ProgressDialog(this);

        SharedPreferences myPreferenceData = getSharedPreferences("MyPrefs", 0);

        titleView = (TextView) findViewById(R.id.txtTitle);
        LinearLayout llBack = (LinearLayout) this.findViewById(R.id.imgBack);
        llBack.setOnClickListener(new CloseClickListener2(this));
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A pickerListsFrames of 1 lists frames and 0 lists backgrounds. Any other value keeps the empty
        // default, so the grid shows no items.
        if (AppState.pickerListsFrames == 1) {
            currentResIds = frameImages;
            titleView.setText("Frames");
        } else if (AppState.pickerListsFrames == 0) {
            currentResIds = backgroundImages;
            titleView.setText("Backgrounds");
        }
        int resource_ids;
        for (int w = 0; w < currentResIds.length; w++) {
            resource_ids = currentResIds[w];
            int k = currentResIds[w];
            Log.d("contdada " + w, "k:asasas " + k + "");

            // Every item is labeled "Backgrounds" even in frame mode, with the grid index as first
            // and fourth argument; frame mode gives 23 items, index 0 holding f1.
            SeedPosition seedPosition = new SeedPosition(w, "Backgrounds", resource_ids, w);
            items.add(seedPosition);
        }
        clearCache(this);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        System.out.println("mainBgId" + bgId);

        adapter = new OffbgGalleryAdapter(context, items);
        // The same staggered two-column manager set near the start of onCreate is set again just
        // before the adapter is attached.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Fixed size lets RecyclerView skip resizing itself when adapter content changes, and a
        // null item animator turns off change animations.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(null);
        adapter.listener = new OffbgItemListener(this);
    }

    /**
     * Unlike applyBackgroundAndFinish it leaves pickerFromBackgroundEditor untouched and writes no
     * ColorsView views; the intent carries no extras, so the bitmap reaches ColorsView only
     * through AppState.mainBitmap.
     */
    public static void applyBackgroundAndOpenColorsView(offbgActivity ctx, int res) {
        ctx.clearCache(ctx.context);
        AppState.mainBitmap = BitmapFactory.decodeResource(ctx.getResources(), res);
        float density = ctx.getResources().getDisplayMetrics().density;
        // An identity matrix over the full bitmap gives a same-size copy, e.g. 1080 by 1920 stays
        // 1080 by 1920.
        AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0,
                AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(),
                new Matrix(), true);
        AppState.cropY = 1;
        Intent intent = new Intent(ctx.getApplication(), ColorsView.class);
        ctx.startActivity(intent, ActivityOptions.makeCustomAnimation(ctx.context, R.anim.zoom_in, R.anim.zoom_out).toBundle());
        // Finishing after startActivity removes this picker, so going back from ColorsView does
        // not return here.
        ctx.finish();
    }

    /**
     * Frame counterpart of applyBackgroundAndOpenColorsView: the drawable goes to
     * AppState.frameBitmap and ColorsView1 is started instead.
     */
    public static void applyFrameAndOpenColorsView1(offbgActivity ctx, int res) {
        ctx.clearCache(ctx.context);
        AppState.frameBitmap = BitmapFactory.decodeResource(ctx.getResources(), res);
        float density = ctx.getResources().getDisplayMetrics().density;
        AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0,
                AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(),
                new Matrix(), true);
        AppState.cropY = 1;
        // ColorsView1 is started without extras and gets the frame only through
        // AppState.frameBitmap.
        Intent intent1 = new Intent(ctx.getApplication(), ColorsView1.class);
        ctx.startActivity(intent1, ActivityOptions.makeCustomAnimation(ctx.context, R.anim.zoom_in, R.anim.zoom_out).toBundle());
        ctx.finish();
    }


    /**
     * Starts no activity; it writes straight into ColorsView's static background view, so
     * ColorsView must already be open. pickerFromBackgroundEditor is reset to 0 before the new bitmap is decoded.
     */
    public static void applyBackgroundAndFinish(offbgActivity ctx, int res) {
        ctx.clearCache(ctx.context);
        AppState.pickerFromBackgroundEditor = 0;
        AppState.mainBitmap = BitmapFactory.decodeResource(ctx.getResources(), res);
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float pixel = displayMetrics.density;
        System.out.println("scaleddencity" + displayMetrics.scaledDensity);
        AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0,
                AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(),
                new Matrix(), true);
        AppState.cropY = 1;
        ColorsView.backgroundView.setImageBitmap(AppState.mainBitmap);
        // hasBackground is cleared only after the new bitmap is already showing in backgroundView.
        ColorsView.hasBackground = false;
        ctx.finish();
    }

    /**
     * Empties and removes the app cache directory through deleteRecursively, discarding both its
     * result and any exception, so callers continue even when nothing could be deleted.
     */
    public void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursively(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete that returns true only if the path and everything under it were removed.
     * The first failed delete ends the walk with false, leaving later entries; null or a path that
     * is neither file nor directory also gives false. Example: cache with a.tmp and img/b.png
     * loses a.tmp, b.png, img, then cache.
     */
    public boolean deleteRecursively(File dir) {
        boolean yes;
        if (dir != null) {
            if (dir.isDirectory()) {
                // Recursively delete directory content.
                for (String dirContent : dir.list()) {
                    yes = deleteRecursively(new File(dir, dirContent));
                    if (!yes) {
                        return false;
                    }
                }
                // Done. Delete this directory too.
                yes = dir.delete();
                return yes;
            } else if (dir.isFile()) {
                yes = dir.delete();
                return yes;

            }
        }
        return false;
    }
}
