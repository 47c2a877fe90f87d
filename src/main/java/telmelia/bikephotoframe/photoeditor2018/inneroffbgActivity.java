/*
 * Lists frame or background drawables in a two-column staggered grid and applies the one picked to
 * the editor screens. onCreate chooses the array from AppState.pickerFromFrameEditor, wraps each
 * drawable id in a SeedPosition and binds the list to OffbgGalleryAdapter, with an AdClickListener
 * for clicks. applyToColorsView and applyToColorsView1 follow one sequence: empty the cache
 * directory, reset the matching AppState picker flag, decode the drawable into AppState.mainBitmap
 * or AppState.frameBitmap, push it into the static views of ColorsView or ColorsView1, then
 * finish. The pick travels between screens through these static fields rather than through intent
 * extras.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import app.ads.AppState;
import app.ads.AdClickListener;
import app.ads.CloseClickListener;
import app.editor.model.SeedPosition;
import app.gallery.adapters.OffbgGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class inneroffbgActivity extends AppCompatActivity {
    public OffbgGalleryAdapter adapter;
    public final Context context = this;
    /**
     * Twenty-three frame drawables, f1 to f23; an item's grid position w is its index in this
     * array.
     */
    public int[] frameImages = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9,
            R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14,
            R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19,
            R.drawable.f20, R.drawable.f21, R.drawable.f22, R.drawable.f23};
    public List<Object> items;
    public long delay = 500;
    List<Integer> ids = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView titleView;
    public CountDownTimer countDownTimer;
    public int[] currentResIds = new int[0];

    /**
     * Both picker flags go back to 0, so the next opening of this picker lists backgrounds
     * whichever mode it was in before.
     */
    public void onBackPressed() {
        AppState.pickerFromBackgroundEditor = 0;
        AppState.pickerFromFrameEditor = 0;
        AdHelper.onBackPressed();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Twenty-two background drawables, v1 to v22; static, so every instance shares the same array.
     */
    public static int[] backgroundImages = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5,
            R.drawable.v6, R.drawable.v7, R.drawable.v8, R.drawable.v9, R.drawable.v10, R.drawable.v11,
            R.drawable.v12, R.drawable.v13, R.drawable.v14, R.drawable.v15,
            R.drawable.v16, R.drawable.v17, R.drawable.v18, R.drawable.v19, R.drawable.v20, R.drawable.v21,
            R.drawable.v22};
    public int categoryId;

    public void onCreate(Bundle savedInstanceState) {
        inneroffbgActivity.super.onCreate(savedInstanceState);
        // Window format, feature and fullscreen flags are set before setContentView, since Android
        // rejects requestWindowFeature once content has been added.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bgoffline);

        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        new Admob_Native(this).loadAdaptiveBanner((ViewGroup) findViewById(R.id.adaptive_banner));
        items = new ArrayList<>();

        int mainCategoryId = getIntent().getIntExtra("bgcatonineId", 0);
        String categoryname = getIntent().getStringExtra("bgcatname");
        // Of the four extras read here only bgcatId is kept, in categoryId, which is 0 when the
        // intent lacks it; in this class it is only printed below.
        categoryId = getIntent().getIntExtra("bgcatId", 0);
        int mainBgId = getIntent().getIntExtra("bgId", 0);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView recy = (RecyclerView) findViewById(R.id.recycler_view1);
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        SharedPreferences myPreferenceData = getSharedPreferences("MyPrefs", 0);

        titleView = (TextView) findViewById(R.id.txtTitle);
        LinearLayout llBack = (LinearLayout) this.findViewById(R.id.imgBack);
        llBack.setOnClickListener(new CloseClickListener(this));
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // A pickerFromFrameEditor of 1 selects frames. Any other value selects backgrounds, including the 0
        // that applyToColorsView1 writes.
        if (AppState.pickerFromFrameEditor == 1) {
            currentResIds = frameImages;
            titleView.setText("Frames");
        } else {
            currentResIds = backgroundImages;
            titleView.setText("Backgrounds");
        }
        int resource_ids;

        // One item per drawable, so frame mode gives w from 0 to 22 and 23 entries; the fourth
        // SeedPosition argument repeats the drawable id.
        for (int w = 0; w < currentResIds.length; w++) {
            resource_ids = currentResIds[w];
            int k = currentResIds[w];
            Log.d("contdada " + w, "k:asasas " + k + "");

            SeedPosition seedPosition = new SeedPosition(w, "stickers", resource_ids, k);
            items.add(seedPosition);
        }

        System.out.println("mainBgId" + categoryId);


        adapter = new OffbgGalleryAdapter(context, items);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(null);
        adapter.listener = new AdClickListener(this);
        // This staggered two-column vertical manager replaces the GridLayoutManager set above, so
        // the list is laid out as a staggered grid; the adapter and listener are kept across the
        // swap.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        ArrayList<Bitmap> dataList = new ArrayList<Bitmap>();
    }

    /**
     * Cache cleanup errors are swallowed, so they never stop the pick. Because this writes into
     * ColorsView's static backgroundView, backgroundIcon and backgroundLabel instead of starting
     * ColorsView, those fields have to be set before it runs.
     */
    public static void applyToColorsView(inneroffbgActivity ctx, int res) {
        try {
            File dir = ctx.context.getCacheDir();
            ctx.deleteRecursively(dir);
        } catch (Exception e) {
        }
        AppState.pickerFromBackgroundEditor = 0;
        AppState.mainBitmap = BitmapFactory.decodeResource(ctx.getResources(), res);

        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float pixel = displayMetrics.density;
        System.out.println("scaleddencity" + displayMetrics.scaledDensity);
        // An identity matrix over the full width and height yields a same-size copy, e.g. a 720 by
        // 1280 decode stays 720 by 1280.
        AppState.mainBitmap = Bitmap.createBitmap(AppState.mainBitmap, 0, 0,
                AppState.mainBitmap.getWidth(), AppState.mainBitmap.getHeight(), new Matrix(),
                true);
        AppState.cropY = 1;

        ColorsView.backgroundView.setImageBitmap(AppState.mainBitmap);
        // Both apply methods clear ColorsView.hasBackground, the frame one included.
        ColorsView.hasBackground = false;
        // ColorsView's background icon and label are set to the background drawable and white
        // text.
        ColorsView.backgroundIcon.setImageDrawable(ctx.getResources().getDrawable(R.drawable.background));
        ColorsView.backgroundLabel.setTextColor(ctx.getResources().getColor(R.color.white));
        ctx.finish();
    }

    /**
     * Frame counterpart of applyToColorsView: fills AppState.frameBitmap and ColorsView1's effect
     * view. Setting pickerFromFrameEditor to 0 makes the next opening of this picker list backgrounds.
     */
    public static void applyToColorsView1(inneroffbgActivity ctx, int res) {
        try {
            File dir = ctx.context.getCacheDir();
            ctx.deleteRecursively(dir);
        } catch (Exception e) {
        }
        AppState.pickerFromFrameEditor = 0;
        AppState.frameBitmap = BitmapFactory.decodeResource(ctx.getResources(), res);
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        float pixel = displayMetrics.density;
        System.out.println("scaleddencity" + displayMetrics.scaledDensity);
        AppState.frameBitmap = Bitmap.createBitmap(AppState.frameBitmap, 0, 0,
                AppState.frameBitmap.getWidth(), AppState.frameBitmap.getHeight(), new Matrix(), true);
        AppState.cropY = 1;
        // As on the background path, ColorsView1's static effectImage, framesIcon and framesLabel
        // have to be set already, or the call ends before finish().
        ColorsView1.effectImage.setImageBitmap(AppState.frameBitmap);
        ColorsView.hasBackground = false;
        ColorsView1.framesIcon.setImageDrawable(ctx.getResources().getDrawable(R.drawable.framesng));
        ColorsView1.framesLabel.setTextColor(ctx.getResources().getColor(R.color.white));
        ctx.finish();
    }

    /**
     * Deletes a file, or a directory depth-first with everything under it, and returns true only
     * if every delete succeeded. It stops at the first failure, leaving later entries in place,
     * and returns false for null or a path that is neither file nor directory. Example: cache
     * holding a.tmp and img/b.png loses a.tmp, b.png, img and then cache itself.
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
