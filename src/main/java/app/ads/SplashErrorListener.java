/*
 * Handles a failed splash request, including the parse failures that AdKeysResponseListener
 * forwards as ParseError. It logs the message, then after one second passes a StartActivity intent
 * to Splash_Admob_Interstitial.showAd.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Splash_Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.SplashActivity;
import telmelia.bikephotoframe.photoeditor2018.StartActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.e("TAG", "onErrorResponse: " + error.getMessage());

        // The Handler binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Splash_Admob_Interstitial(activity).showAd(new Intent(activity, StartActivity.class), false);
            }
        }, 1000);
    }
}
