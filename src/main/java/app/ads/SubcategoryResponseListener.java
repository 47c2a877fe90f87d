package app.ads;

import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs each entry of "app_images"; nothing from the response is stored.
 */
public class SubcategoryResponseListener implements Response.Listener {

    public SubcategoryResponseListener(BgsublistActivity activity) {
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        try {
            JSONArray jsonArray;
            JSONObject responseObject = new JSONObject(resp);
            // A missing or non-array "app_images" throws and is caught below. Entries before a bad
            // one have already been logged.
            jsonArray = responseObject.getJSONArray("app_images");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                Log.d("subacatagaries " + jsonArray.getJSONObject(i), "I: " + i);
                Log.d("subacat: " + jsonArray.getJSONObject(i), "I: " + jobj.getString("thumb"));
                jobj.getString("image");
                System.out.println(jobj.getString("image"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
