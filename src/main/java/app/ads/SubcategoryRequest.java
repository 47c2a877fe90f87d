/*
 * Volley string request that sends the activity's categoryId as the "subcat_id" form parameter.
 */
package app.ads;

import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SubcategoryRequest extends StringRequest {
    public final BgsublistActivity activity;

    public SubcategoryRequest(BgsublistActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Volley calls getParams when it builds the body, so categoryId is read at send time, not
        // when the request is created. Volley sends these only for methods with a body, such as
        // POST.
        params.put("subcat_id", "" + activity.categoryId);
        Log.d("params: " + params, "params: " + params);
        return params;
    }
}
