/*
 * Turns the gallery server's reply into grid items. The Volley string response is read as a JSON
 * object whose "app_images" array holds entries with "thumb" and "image". Each entry becomes a
 * Movie appended to activity.items. A two-column staggered grid backed by BgGalleryAdapter is then
 * installed on the activity's recycler.
 */
package app.ads;

import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity1;

import app.editor.model.Movie;
import app.gallery.adapters.BgGalleryAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesResponseListener implements Response.Listener {
  public final BgsublistActivity1 activity;

  public ImagesResponseListener(BgsublistActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object obj) {
    // The cast holds only for a string request such as SubcategoryRequest2; any other response
    // type throws ClassCastException.
    String response = (String) obj;
    try {
      // A missing key or malformed entry jumps to the catch: items added before it stay, and the
      // grid below is still built.
      JSONArray contacts = new JSONObject(response).getJSONArray("app_images");
      Log.e(null, "contacts.length(): " + contacts.length());
      for (int i = 0; i < contacts.length(); i++) {
        JSONObject item = contacts.getJSONObject(i);
        Log.d("subacatagaries " + contacts.getJSONObject(i), "I: " + i);
        String thumb = item.getString("thumb");
        Log.d("subacat: " + contacts.getJSONObject(i), "I: " + thumb);
        String id = item.getString("image");
        activity.items.add(new Movie(thumb, id));
        System.out.println(item.getString("image"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL, so the columns scroll
    // downward.
    activity.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
    activity.recyclerView.setHasFixedSize(true);
    BgGalleryAdapter adapter = new BgGalleryAdapter(activity, activity.items);
    activity.recyclerView.setAdapter(adapter);
    if(activity.items!=null){
      activity.recyclerView.setBackground(null);
    }
  }
}
