/*
 * Works like BgsublistActivity, with these differences: the request is a SubcategoryRequest2 with
 * ImagesResponseListener and VolleyErrorListener, it is sent only when categoryId is not negative,
 * items is not cleared first, and items is replaced by a new empty list at the end of onCreate. As
 * there, the response listeners receive this activity, the retry button recreates the screen, a
 * 5-second Handler loop recreates it if items is null, and onDestroy stops the queue.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.FinishClickListener;
import app.ads.ImagesResponseListener;
import app.ads.SubcategoryRequest2;
import app.ads.VolleyErrorListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class BgsublistActivity1 extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayout noNetworkLayout;
    public Button retryButton;

    public final Context context = this;
    /**
     * Replaced by a fresh empty list at the end of onCreate; the 5-second loop recreates the
     * screen only if this field is null.
     */
    public List<Object> items = new ArrayList<>();
    public String url;

    /**
     * A missing "categoryId" extra gives 0, which still passes the categoryId >= 0 test and sends
     * the request.
     */
    private static final int defaultValue = 0;
    public int categoryId;
    public String categoryName;

    public TextView titleView;
    public RequestQueue queue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getString(R.string.app_images_url);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The title has to be removed before setContentView, because Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        categoryId = getIntent().getIntExtra("categoryId", defaultValue);
        // The results of this read and the other unassigned extra reads are discarded, so those
        // extras change nothing.
        getIntent().getIntExtra("stickcatId", defaultValue);
        categoryName = getIntent().getStringExtra("categoryname");
        getIntent().getIntExtra("oflinecategoryId", defaultValue);
        getIntent().getIntExtra("stickId", defaultValue);

        setContentView(R.layout.my_bgphoto);
        // The string is read and its value discarded.
        getString(R.string.nativeid);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        recyclerView = findViewById(R.id.recycler_view);
        noNetworkLayout = findViewById(R.id.nonet);
        retryButton = findViewById(R.id.retrybtn);
        // The panel starts hidden and is shown on the offline and negative-id branches.
        noNetworkLayout.setVisibility(View.INVISIBLE);

        final ProgressDialog pDialog = new ProgressDialog(this);
        final SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        titleView = findViewById(R.id.txtTitle);
        LinearLayout imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new FinishClickListener(this));

        final Handler handler = new Handler();
        final int delay = 5000; //milliseconds

        // Recreates the activity whenever the item list is missing
        handler.postDelayed(new Runnable() {
            public void run() {
                // The loop ends with its screen, once left or recreated.
                if (isDestroyed()) {
                    return;
                }
                if (items == null) {
                    recreate();
                }
                // Reposting itself keeps the check running every 5000 ms until the isDestroyed
                // test stops it.
                handler.postDelayed(this, delay);
            }
        }, delay);

        boolean networkConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();


        // Only the Wi-Fi and mobile types count as connected; any other active type leaves
        // networkConnected false.
        if (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            networkConnected = true;
        }
        if (!networkConnected) {
            recyclerView.setBackground(null);
            noNetworkLayout.setVisibility(View.VISIBLE);

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recreate();
                }
            });
        } else {
            // Only a negative id skips the request. With categoryId -1, for example, the
            // no-network panel is shown, and retry recreates the screen with the same intent, so
            // the panel comes back.
            if (categoryId >= 0) {
                queue = Volley.newRequestQueue(BgsublistActivity1.this);
                // The listeners are given this activity; Volley delivers their results on the main
                // thread after onCreate returns.
                SubcategoryRequest2 subcategoryRequest = new SubcategoryRequest2(BgsublistActivity1.this, Request.Method.POST, url, new ImagesResponseListener(BgsublistActivity1.this), new VolleyErrorListener(BgsublistActivity1.this));
                queue.add(subcategoryRequest);
            } else {
                recyclerView.setBackground(null);
                noNetworkLayout.setVisibility(View.VISIBLE);

                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recreate();
                    }
                });
            }
        }

        // Title Text Code Here...
        titleView.setText(categoryName);

        Resources resources = getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        int width = metrics.widthPixels;

        // This is the only layout manager set on the list in this class.
        RecyclerView.LayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);

        // With no item animator, items appear and change without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Volley results are delivered on the main thread after onCreate returns, so any listener
        // that reads items sees this new list.
        items = new ArrayList<>();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request queue's threads go with the screen.
        if (queue != null) {
            // The null check covers the offline and negative-id branches, where no queue is
            // created.
            queue.stop();
        }
    }

}
