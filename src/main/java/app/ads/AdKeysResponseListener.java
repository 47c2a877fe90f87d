/*
 * Handles the successful reply of the splash key request. The reply is parsed as a JSON object
 * whose "json_data" field holds a further JSON string with a "Data" array. The fields of that
 * array's first element are copied into Admob_Key's static fields, where ColorsHolder and
 * InterstitialLoadCallback later read the network flag and the interstitial ids. Once the keys are
 * stored, the splash moves on one second later through SplashNextRunnable. A JSONException is
 * wrapped and passed to SplashErrorListener instead.
 */
package app.ads;

import android.os.Handler;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.SplashActivity;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdKeysResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public AdKeysResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so this cast assumes the request delivers the body as a
        // String.
        String resp = (String) response;
        try {
            JSONObject jobj_data = new JSONObject(resp);
            // json_data carries JSON encoded as a string, so it is read with getString and parsed
            // a second time; Data is unwrapped the same way on the next line.
            JSONObject jobj_main = new JSONObject(jobj_data.getString("json_data"));
            JSONArray jsonArray = new JSONArray(jobj_main.getString("Data"));
            // A missing key throws JSONException. This skips the remaining keys, but fields already
            // assigned keep their new values, and the splash goes on as on a failed request.
            Admob_Key.adNetwork = jsonArray.getJSONObject(0).getString("Adflag");
            Admob_Key.admobInterstitialId = jsonArray.getJSONObject(0).getString("admob-full");
            Admob_Key.admobNativeId = jsonArray.getJSONObject(0).getString("admob-native");
            Admob_Key.admobBannerId = jsonArray.getJSONObject(0).getString("admob-banner");
            Admob_Key.admobOpen = jsonArray.getJSONObject(0).getString("admob-open");
            Admob_Key.admobReward = jsonArray.getJSONObject(0).getString("admob-reward");
            Admob_Key.houseAdType = jsonArray.getJSONObject(0).getString("qureka");
            Admob_Key.adInterval = jsonArray.getJSONObject(0).getString("Adtime");
            Admob_Key.houseAdUrl = jsonArray.getJSONObject(0).getString("qureka-link");
            Admob_Key.adStatus = jsonArray.getJSONObject(0).getString("Adstatus");
            jsonArray.getJSONObject(0).getString("account");

            Admob_Key.facebookInterstitialId = jsonArray.getJSONObject(0).getString("fb-full");
            Admob_Key.facebookNativeId = jsonArray.getJSONObject(0).getString("fb-native");
            Admob_Key.facebookBannerId = jsonArray.getJSONObject(0).getString("fb-banner");

            Admob_Key.adxInterstitialId = jsonArray.getJSONObject(0).getString("adx-full");
            Admob_Key.adxNativeId = jsonArray.getJSONObject(0).getString("adx-native");
            Admob_Key.adxBannerId = jsonArray.getJSONObject(0).getString("adx-banner");
            Admob_Key.adxOpen = jsonArray.getJSONObject(0).getString("adx-open");
            Admob_Key.adxReward = jsonArray.getJSONObject(0).getString("adx-reward");


            // Pick the app-open ad key for the selected ad network.
            if (Admob_Key.adNetwork.equalsIgnoreCase("admob")) {
                Admob_Key.openAdId = Admob_Key.admobOpen;
            } else if (Admob_Key.adNetwork.equalsIgnoreCase("adx")) {
                Admob_Key.openAdId = Admob_Key.adxOpen;
            }
            // new Handler() binds to the current thread's looper; Volley delivers responses on the
            // main thread by default, so SplashNextRunnable runs there after 1000 ms.
            new Handler().postDelayed(new SplashNextRunnable(this), 1000);


        } catch (JSONException e) {
            e.printStackTrace();
            // Wrapping the exception in a ParseError lets the parse failure reuse the error
            // listener, which logs it and continues to the start screen after a delay.
            new SplashErrorListener(activity).onErrorResponse(new ParseError(e));
        }

    }
}
