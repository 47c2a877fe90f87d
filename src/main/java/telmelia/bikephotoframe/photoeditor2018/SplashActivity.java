/*
 * Shows the splash layout and fetches the ads settings URL with one GET string request. The
 * response goes to AdKeysResponseListener and failures go to SplashErrorListener, both given this
 * activity. onDestroy stops the queue built for that request.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdKeysResponseListener;
import app.ads.SplashErrorListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends AppCompatActivity {
    public RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                getString(R.string.ads_settings_url),
                new AdKeysResponseListener(SplashActivity.this),new SplashErrorListener(SplashActivity.this));
        // This builds a new request queue for this one request, stopped with the screen.
        queue = Volley.newRequestQueue(SplashActivity.this);
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue is always set in onCreate, so it is not null here.
        queue.stop();
    }
}
