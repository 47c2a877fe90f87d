/*
 * Parses the subcategory reply into BgsublistActivity's item list, then gives the grid a new
 * adapter over that list.
 */
package app.ads;

import android.util.Log;

import app.editor.model.Movie;
import app.gallery.adapters.BgGalleryAdapter;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds each entry of "app_images" to the activity's items and shows them in its grid.
 */
public class SubcategoryResponseListener implements Response.Listener {
    public final BgsublistActivity activity;

    public SubcategoryResponseListener(BgsublistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        try {
            JSONArray jsonArray;
            JSONObject responseObject = new JSONObject(resp);
            jsonArray = responseObject.getJSONArray("app_images");
            // Items are appended, not replaced, so a second reply adds its entries after those
            // already in the list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                Log.d("subacatagaries " + jsonArray.getJSONObject(i), "I: " + i);
                Log.d("subacat: " + jsonArray.getJSONObject(i), "I: " + jobj.getString("thumb"));
                // Each entry needs both "thumb" and "image". If one is missing, the loop stops
                // there and keeps the entries added before it.
                activity.items.add(new Movie(jobj.getString("thumb"), jobj.getString("image")));
                System.out.println(jobj.getString("image"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so the adapter is set even when parsing fails part way or at
        // once, and it shows whatever items exist.
        activity.recyclerView.setAdapter(new BgGalleryAdapter(activity, activity.items));
    }
}
