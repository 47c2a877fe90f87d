/*
 * A Volley string request that asks for one subcategory's images. It sends the activity's
 * categoryId as the form field "subcat_id", and hands the reply and any error to the listeners
 * given at construction.
 */
package app.ads;

import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity1;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SubcategoryRequest2 extends StringRequest {
  public final BgsublistActivity1 activity;

  public SubcategoryRequest2(BgsublistActivity1 activity, int method, String url, Response.Listener
      listener,
                   Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    // Concatenation turns the id into text, so an id of 7 is sent as "7".
    params.put("subcat_id", "" + activity.categoryId);
    Log.d("params: " + params, "params: " + params);
    return params;
  }
}
