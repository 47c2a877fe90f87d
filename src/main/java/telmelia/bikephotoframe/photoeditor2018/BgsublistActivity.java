/*
 * Shows one category's images in a two-column vertical staggered grid. onCreate reads the category
 * id and name from the intent and then checks for an active Wi-Fi or mobile connection. If there
 * is one, it clears items and queues a POST to the app_images_url string through a new Volley
 * queue; the response and error listeners are given this activity. With no connection it shows the
 * no-network panel, whose retry button recreates the screen. A Handler loop checks items every 5
 * seconds, and onDestroy stops the queue.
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

import app.ads.FinishOnClickListener;
import app.ads.SubcategoryErrorListener;
import app.ads.SubcategoryRequest;
import app.ads.SubcategoryResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class BgsublistActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayout noNetworkLayout;
    public Button retryButton;
    public final Context context = this;
    /**
     * Starts as an empty list and is cleared before the request is sent; the 5-second loop
     * recreates the screen only if this field has been set to null.
     */
    public List<Object> items = new ArrayList<>();
    public String url;
    /**
     * Used when the intent has no "categoryId" extra, so a missing extra gives category 0.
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
        // The title has to be removed before setContentView below, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        categoryId = getIntent().getIntExtra("categoryId", defaultValue);
        categoryName = getIntent().getStringExtra("categoryname");
        setContentView(R.layout.my_bgphoto);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        recyclerView = findViewById(R.id.recycler_view);
        noNetworkLayout = findViewById(R.id.nonet);
        retryButton = findViewById(R.id.retrybtn);
        // The panel starts hidden and is shown only on the offline branch.
        noNetworkLayout.setVisibility(View.INVISIBLE);

        final ProgressDialog pDialog = new ProgressDialog(this);
        final SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        titleView = findViewById(R.id.txtTitle);
        LinearLayout imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new FinishOnClickListener(this));

        final Handler handler = new Handler();
        // 5000 ms is both the first wait and the gap between each later check.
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
                // Reposting itself keeps the check running every 5 seconds until the isDestroyed
                // test stops it.
                handler.postDelayed(this, delay);
            }
        }, delay);

        boolean networkConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();


        // Only the Wi-Fi and mobile types count as connected; an active Ethernet connection, for
        // example, leaves networkConnected false and shows the no-network panel.
        if (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            networkConnected = true;
        }

        if (networkConnected) {

            items.clear();
            queue = Volley.newRequestQueue(this);

            // Volley runs the request off the main thread and delivers the result to the listeners
            // on the main thread after onCreate returns, so nothing later in this method sees the
            // response.
            SubcategoryRequest subcategoryRequest = new SubcategoryRequest(this, Request.Method.POST, url, new SubcategoryResponseListener(this), new SubcategoryErrorListener(this));

            queue.add(subcategoryRequest);
            List<Object> objects = items;

            // This layout manager is replaced by an identical one at the end of onCreate.
            RecyclerView.LayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setHasFixedSize(true);

            // items.clear() above would already have thrown on a null list, so this test always
            // passes and the background is cleared.
            if (objects != null) {
                recyclerView.setBackground(null);
            }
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

        // Title Text Code Here...
        titleView.setText(categoryName);

        Resources resources = getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        int width = metrics.widthPixels;

        RecyclerView.LayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);

        // With no item animator, items appear and change without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request queue's threads go with the screen.
        if (queue != null) {
            // The null check covers the offline branch, where no queue is created.
            queue.stop();
        }
    }

}
