/*
 * Shows one sticker category as a two-column staggered grid and, when a sticker is picked, hands
 * it to MainActivity through AppState.stickerBitmap. onCreate reads the category id from the
 * intent, maps it through cats to a sticker array, wraps each drawable in an ItemPosition and
 * binds the list to ColorsGalleryAdapter with OffStickItemListener for clicks.
 * applyStickerAndOpenMain empties the cache directory, decodes the sticker, starts MainActivity
 * with a zoom animation and finishes this screen.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AppState;
import app.ads.FinishClickListener2;
import app.ads.OffStickItemListener;
import app.editor.model.ItemPosition;
import app.gallery.adapters.ColorsGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class offStickActivity extends AppCompatActivity {
    public int[] stickers = new int[]{
            R.drawable.stick01, R.drawable.stick02, R.drawable.stick03, R.drawable.stick04, R.drawable.stick05, R.drawable.stick06, R.drawable.stick07
            , R.drawable.stick08, R.drawable.stick09, R.drawable.stick10
    };
    public int[] stickers2 = new int[]{
            R.drawable.stick11, R.drawable.stick12, R.drawable.stick13, R.drawable.stick14, R.drawable.stick15,
            R.drawable.stick16, R.drawable.stick17, R.drawable.stick18, R.drawable.stick19, R.drawable.stick20
    };
    public int[] stickers3 = new int[]{};
    /**
     * Only the first three ids are compared in onCreate: 71 selects stickers, 95 selects stickers2
     * and 91 selects the empty stickers3. Any other id, 92 to 94 included, leaves the grid empty.
     */
    public static int[] cats = new int[]{71, 95, 91, 92, 93, 94};
    public RecyclerView recyclerView;
    public ColorsGalleryAdapter adapter;
    public final Context context = this;
    public List<Object> items = new ArrayList<>();
    public long delay = 4000;
    public TextView titleView;
    public CountDownTimer countDownTimer;
    public int categoryId;
    public String categoryName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The feature request and fullscreen flags come before setContentView, as Android requires
        // for requestWindowFeature.
        offStickActivity.super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_stickphoto);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.categoryId = getIntent().getIntExtra("categoryId", 0);
        // The category that reaches the cats lookup is the stcatonineId extra, which replaces the
        // value read from categoryId just above; with neither present it is 0 and no stickers are
        // listed.
        categoryId = getIntent().getIntExtra("stcatonineId", 0);
        categoryName = getIntent().getStringExtra("categoryname");
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView recy = (RecyclerView) findViewById(R.id.recycler_view1);
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        SharedPreferences myPreferenceData = getSharedPreferences("MyPrefs", 0);
        titleView = (TextView) findViewById(R.id.txtTitle);
        LinearLayout llBack = (LinearLayout) this.findViewById(R.id.imgBack);
        llBack.setOnClickListener(new FinishClickListener2(this));
        // The title comes straight from the categoryname extra sent by the caller.
        titleView.setText(categoryName);
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int resource_ids;
        if (this.categoryId == cats[0]) {
            currentResIds = stickers;
        } else if (categoryId == cats[1]) {
            currentResIds = stickers2;
        } else if (categoryId == cats[2]) {
            currentResIds = stickers3;
        }


        for (int w = 0; w < currentResIds.length; w++) {
            resource_ids = currentResIds[w];
            int k = currentResIds[w];
            Log.d("contdada " + w, "k:asasas " + k + "");

            // Each item carries its grid index as first and fourth argument with the drawable id
            // between; for category 95, index 0 pairs with stick11.
            ItemPosition itemPosition = new ItemPosition(w, "Stickers", resource_ids, w);
            items.add(itemPosition);
        }
        System.out.println("mainBgId" + categoryId);
        adapter = new ColorsGalleryAdapter(context, items);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(null);
        adapter.listener = new OffStickItemListener(this);


    }

    /**
     * Field initializers run at construction, before onCreate, so this stays empty when no
     * category matches and the loop adds nothing.
     */
    public int[] currentResIds = new int[]{};

    /**
     * Unlike the background pickers, the sticker is stored exactly as decoded, with no full-size
     * copy; a failed cache cleanup is ignored so the pick still goes through.
     */
    public static void applyStickerAndOpenMain(offStickActivity ctx, int res) {
        try {
            File dir = ctx.context.getCacheDir();
            ctx.deleteRecursively(dir);
        } catch (Exception e) {
        }

        AppState.stickerBitmap = BitmapFactory.decodeResource(ctx.getResources(), res);
        float density = ctx.getResources().getDisplayMetrics().density;
        new Matrix();
        AppState.cropY = 1;
        Intent intent = new Intent(ctx.getApplication(), MainActivity.class);
        // finish() runs after startActivity, so this picker leaves the back stack once
        // MainActivity is launched.
        ctx.startActivity(intent, ActivityOptions.makeCustomAnimation(ctx.context, R.anim.zoom_in, R.anim.zoom_out).toBundle());
        ctx.finish();
    }

    /**
     * Depth-first delete: stops and returns false at the first failed delete, true only when the
     * path and everything under it are gone; null or a path that is neither file nor directory
     * gives false. Example: a cache dir holding x.png is emptied, then removed itself.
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
